/*
 * Edits a value picked from a fixed array, showing names[i] in a JComboBox for values[i], so the
 * two arrays must match by index. A selection passes values[index] to setUserValue, and
 * setCurrentVerifiedValue selects the first index whose value equals the new one.
 */
package com.talmerix.swing.valuecomponents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Objects;

import javax.swing.JComboBox;

/**
 * A combobox showing names[i] for values[i]; the value, not its name, is stored and reported.
 */
public class EnumerableComboboxWithLabel extends ValueComponent
{
	Object currentValue;
	Object[] values;
	JComboBox<String> cb;

	public EnumerableComboboxWithLabel(String name, String title, Object value, Object[] values, String[] names)
	{
		super(name);
		this.values = values;
		cb = new JComboBox<String>(names);
		// Shows up to 25 rows before scrolling, and at least 1 even when names is empty.
		cb.setMaximumRowCount(Math.min(25, Math.max(1, names.length)));
		layoutWithLabel(title, cb);
		setCurrentValue(value);
		cb.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				int index = cb.getSelectedIndex();
				if (index >= 0)
					setUserValue(EnumerableComboboxWithLabel.this.values[index], new StringBuilder());
			}
		});
	}

	@Override
	protected void setCurrentVerifiedValue(Object newCurrentVerifiedValue)
	{
		currentValue = newCurrentVerifiedValue;
		int index = -1;
		for (int i = 0; i < values.length && index < 0; i++)
		{
			if (Objects.equals(values[i], newCurrentVerifiedValue))
				index = i;
		}
		// When no value is equal, index stays -1 and the selection is cleared; the listener skips
		// index -1.
		cb.setSelectedIndex(index);
	}

	@Override
	public Object getCurrentValue()
	{
		return currentValue;
	}
}
