package com.talmerix.swing.valuecomponents;

import com.talmerix.utils.ParseUtils;

import java.lang.reflect.Array;

/**
 * Decimal numbers separated by spaces or commas; listeners get double[] values.
 */
public class DoubleArrayTextfieldWithLabel extends TextfieldWithLabel
{
	public DoubleArrayTextfieldWithLabel(String name, String title, double[] value)
	{
		super(name);
		init(title, value, null);
	}

	@Override
	Object parse(String text)
	{
		return ParseUtils.parseDoubleArr(text);
	}

	@Override
	String format(Object value)
	{
		return formatArray(value);
	}

	/**
	 * Space-separated elements, the form the parsers read back.
	 */
	static String formatArray(Object array)
	{
		if (array == null)
			return "";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < Array.getLength(array); i++)
		{
			sb.append(i > 0 ? " " : "").append(Array.get(array, i));
		}
		return sb.toString();
	}
}
