/*
 * Reads the text with Double.parseDouble, which accepts forms such as 1e3 or -0.5 and throws
 * NumberFormatException on malformed text.
 */
package com.talmerix.swing.valuecomponents;

/**
 * Decimal numbers; listeners get Double values.
 */
public class DoubleTextfieldWithLabel extends TextfieldWithLabel
{
	public DoubleTextfieldWithLabel(String name, String title, Double value)
	{
		super(name);
		init(title, value, null);
	}

	@Override
	Object parse(String text)
	{
		return Double.parseDouble(text);
	}
}
