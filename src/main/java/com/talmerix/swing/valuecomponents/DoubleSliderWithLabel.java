/*
 * Edits a Double with a JSlider whose integer positions 0 to STEPS map linearly onto [min, max],
 * and a label that shows the value to three decimals. Slider movement is turned into a value and
 * passed to setUserValue, and setCurrentVerifiedValue maps a stored value back to the nearest
 * position.
 */
package com.talmerix.swing.valuecomponents;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A slider over [min, max] in 1000 steps, with the value shown beside it.
 */
public class DoubleSliderWithLabel extends ValueComponent
{
	static final int STEPS = 1000;

	double min, max;
	Double currentValue;
	JSlider slider = new JSlider(0, STEPS);
	JLabel valueLabel = new JLabel();

	public DoubleSliderWithLabel(String name, String title, Double value, double min, double max)
	{
		super(name);
		this.min = min;
		this.max = max;
		JPanel input = new JPanel();
		input.setLayout(new BoxLayout(input, BoxLayout.X_AXIS));
		slider.setPreferredSize(new Dimension(120, 25));
		valueLabel.setPreferredSize(new Dimension(50, 25));
		input.add(slider);
		input.add(Box.createHorizontalStrut(5));
		input.add(valueLabel);
		layoutWithLabel(title, input);
		setPreferredSize(new Dimension(300, 30));
		setCurrentValue(value);
		slider.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				// Position to value: with min 0, max 2 and position 250, v = 0 + 2 * 250 / 1000 =
				// 0.5.
				double v = DoubleSliderWithLabel.this.min + (DoubleSliderWithLabel.this.max - DoubleSliderWithLabel.this.min) * slider.getValue() / STEPS;
				setUserValue(v, new StringBuilder());
				// The label shows currentValue as it stands after setUserValue, not v itself.
				valueLabel.setText(String.format("%.3f", currentValue));
			}
		});
	}

	@Override
	protected void setCurrentVerifiedValue(Object newCurrentVerifiedValue)
	{
		currentValue = (Double) newCurrentVerifiedValue;
		if (currentValue != null)
		{
			// Value to rounded position: 0.5 in [0, 2] gives 250; when max is not above min,
			// position 0 avoids a division by zero.
			slider.setValue(max > min ? (int) Math.round((currentValue - min) / (max - min) * STEPS) : 0);
			valueLabel.setText(String.format("%.3f", currentValue));
		}
	}

	@Override
	public Object getCurrentValue()
	{
		return currentValue;
	}
}
