/*
 * Edits a whole number in a one-line field. Integer.parseInt throws on any other text, and
 * TextfieldWithLabel then shows that text as invalid.
 */
package com.talmerix.swing.valuecomponents;

/**
 * Whole numbers; listeners get Integer values.
 */
public class IntegerTextfieldWithLabel extends TextfieldWithLabel
{
	public IntegerTextfieldWithLabel(String name, String title, int value)
	{
		super(name);
		init(title, value, null);
	}

	@Override
	Object parse(String text)
	{
		return Integer.parseInt(text);
	}
}
