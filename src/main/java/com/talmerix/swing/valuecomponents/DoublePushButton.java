/*
 * Turns a button into a double value, upValue while released and the pushed value while held. A
 * custom button model reports each press and release to the listeners as a change between the two
 * values and updates currentValue to match.
 */
package com.talmerix.swing.valuecomponents;

import javax.swing.DefaultButtonModel;
import javax.swing.JButton;

public class DoublePushButton extends ValueComponent
{
	double upValue = 0;
	double downValue = 1;
	double currentValue = 0;
	
	public DoublePushButton(String name, String title, final double upValue, final double pushedValue)
	{
		super(name);
		this.upValue = upValue;
		this.downValue = pushedValue;
		this.currentValue = upValue;
		JButton button = new JButton(title);
		
		// Holds the pushed value while the button is pressed and the up value once released
		DefaultButtonModel dbm = new DefaultButtonModel()
		{
			@Override
			public void setPressed(boolean b)
			{
				if (b == true)
				{
					// Listeners are told before currentValue changes, so one that calls
					// getCurrentValue still sees the old value.
					DoublePushButton.this.informAllListeners(upValue, pushedValue);
					DoublePushButton.this.currentValue = pushedValue;
				}
				else
				{
					DoublePushButton.this.informAllListeners(pushedValue, upValue);
					DoublePushButton.this.currentValue = upValue;
				}
				// The override notifies on every call, even when the pressed state stays the same,
				// because only the call to super checks the state.
				super.setPressed(b);
			}
		};
		button.setModel(dbm);
		add(button);
	}

	@Override
	public Object getCurrentValue()
	{
		return currentValue;
	}
}
