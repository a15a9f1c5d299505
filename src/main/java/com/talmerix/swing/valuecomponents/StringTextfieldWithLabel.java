package com.talmerix.swing.valuecomponents;

/**
 * One-line text; a null value shows as an empty field.
 */
public class StringTextfieldWithLabel extends TextfieldWithLabel
{
	public StringTextfieldWithLabel(String name, String title, String value)
	{
		super(name);
		init(title, value, null);
	}

	@Override
	Object parse(String text)
	{
		return text;
	}

	@Override
	public String getCurrentValue()
	{
		return (String) currentValue;
	}
}
