/*
 * Edits an integer within [min, max] through a slider and a spinner placed side by side after the
 * label. setCurrentVerifiedValue sets both inputs together, and while ValueComponent does so
 * updatingDisplay is true, so neither input listener acts. A slider move is copied to the spinner.
 * The spinner's listener then moves the slider and passes the value to setUserValue, so every user
 * edit reaches the value listeners through the spinner.
 */
package com.talmerix.swing.valuecomponents;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A slider and a spinner over [min, max] that follow each other.
 */
public class IntegerSliderSpinnerWithLabel extends ValueComponent
{
	Integer currentValue;
	JSlider slider;
	JSpinner spinner;

	public IntegerSliderSpinnerWithLabel(String name, String title, Integer value, int min, int max, int step)
	{
		super(name);
		slider = new JSlider(min, max);
		slider.setPreferredSize(new Dimension(120, 25));
		spinner = new JSpinner(new SpinnerNumberModel(min, min, max, step));
		JPanel input = new JPanel();
		input.setLayout(new BoxLayout(input, BoxLayout.X_AXIS));
		input.add(slider);
		input.add(spinner);
		layoutWithLabel(title, input);
		setPreferredSize(new Dimension(300, 30));
		// Runs before the input listeners are attached and before any value listener can be
		// registered, so showing the starting value reports nothing.
		setCurrentValue(value);
		slider.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				if (!updatingDisplay)
					spinner.setValue(slider.getValue());
			}
		});
		spinner.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				if (!updatingDisplay)
				{
					slider.setValue((Integer) spinner.getValue());
					setUserValue((Integer) spinner.getValue(), new StringBuilder());
				}
			}
		});
	}

	@Override
	protected void setCurrentVerifiedValue(Object newCurrentVerifiedValue)
	{
		currentValue = (Integer) newCurrentVerifiedValue;
		// A null value is stored, but both inputs keep their last position.
		if (currentValue != null)
		{
			slider.setValue(currentValue);
			spinner.setValue(currentValue);
		}
	}

	@Override
	public Object getCurrentValue()
	{
		return currentValue;
	}
}
