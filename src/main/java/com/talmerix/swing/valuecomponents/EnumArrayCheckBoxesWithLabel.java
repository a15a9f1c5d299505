/*
 * Edits an array of enum constants with one JCheckBox for each constant of enumClass, laid out in
 * three columns. Each click rebuilds the array from the checked boxes in constant order and passes
 * it to setUserValue; setCurrentVerifiedValue checks exactly the boxes whose constants appear in
 * the given array.
 */
package com.talmerix.swing.valuecomponents;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;

/**
 * An array of enum constants, one checkbox per constant; the array lists the checked constants in
 * declaration order, typed as the enum's array (such as ChannelSemantics[]).
 */
public class EnumArrayCheckBoxesWithLabel extends ValueComponent
{
	Object currentValue;
	Class<?> enumClass;
	Object[] constants;
	JCheckBox[] boxes;

	public EnumArrayCheckBoxesWithLabel(String name, String title, Object[] value, Class<?> enumClass)
	{
		super(name);
		this.enumClass = enumClass;
		// enumClass must be an enum type, because getEnumConstants returns null for any other
		// class.
		constants = enumClass.getEnumConstants();
		boxes = new JCheckBox[constants.length];
		setLayout(new GridLayout(0, 3));
		if (title != null && !title.isEmpty())
			setBorder(BorderFactory.createTitledBorder(title));
		ActionListener listener = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				ArrayList<Object> checked = new ArrayList<Object>();
				for (int i = 0; i < boxes.length; i++)
				{
					if (boxes[i].isSelected())
						checked.add(constants[i]);
				}
				// Checking A and C out of A, B, C gives [A, C] whatever the click order; the
				// zero-length array from Array.newInstance gives the result the enum's array type
				// instead of Object[].
				setUserValue(checked.toArray((Object[]) Array.newInstance(EnumArrayCheckBoxesWithLabel.this.enumClass, 0)), new StringBuilder());
			}
		};
		for (int i = 0; i < constants.length; i++)
		{
			boxes[i] = new JCheckBox(constants[i].toString());
			boxes[i].addActionListener(listener);
			add(boxes[i]);
		}
		setCurrentValue(value);
	}

	@Override
	protected void setCurrentVerifiedValue(Object newCurrentVerifiedValue)
	{
		currentValue = newCurrentVerifiedValue;
		// A null value unchecks every box.
		List<Object> checked = newCurrentVerifiedValue == null ? new ArrayList<Object>() : Arrays.asList((Object[]) newCurrentVerifiedValue);
		for (int i = 0; i < boxes.length; i++)
		{
			boxes[i].setSelected(checked.contains(constants[i]));
		}
	}

	@Override
	public Object getCurrentValue()
	{
		return currentValue;
	}
}
