/*
 * Edits a Boolean with a True and a False radio button in one ButtonGroup, so at most one of them
 * is selected. A click passes trueButton.isSelected() to setUserValue, and setCurrentVerifiedValue
 * moves the selection to match a stored value.
 */
package com.talmerix.swing.valuecomponents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * True and false as two radio buttons of one group.
 */
public class BooleanRadioButtonsWithLabel extends ValueComponent
{
	Boolean currentValue;
	JRadioButton trueButton = new JRadioButton("True");
	JRadioButton falseButton = new JRadioButton("False");

	public BooleanRadioButtonsWithLabel(String name, String title, Boolean value)
	{
		super(name);
		ButtonGroup group = new ButtonGroup();
		group.add(trueButton);
		group.add(falseButton);
		JPanel input = new JPanel();
		input.setLayout(new BoxLayout(input, BoxLayout.X_AXIS));
		input.add(trueButton);
		input.add(falseButton);
		layoutWithLabel(title, input);
		setCurrentValue(value);
		// Attached after the initial setCurrentValue; setSelected called from code does not fire
		// ActionListeners, so only user clicks reach setUserValue.
		ActionListener listener = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				setUserValue(trueButton.isSelected(), new StringBuilder());
			}
		};
		trueButton.addActionListener(listener);
		falseButton.addActionListener(listener);
	}

	@Override
	protected void setCurrentVerifiedValue(Object newCurrentVerifiedValue)
	{
		currentValue = (Boolean) newCurrentVerifiedValue;
		// A null value leaves the buttons as they were.
		if (currentValue != null)
			(currentValue ? trueButton : falseButton).setSelected(true);
	}

	@Override
	public Object getCurrentValue()
	{
		return currentValue;
	}
}
