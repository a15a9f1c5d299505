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
		this(name, title, value, false, 0, 0, false, 0, 0);
	}

	/**
	 * With limitValues every element must lie in [minValue, maxValue]; with limitLength the
	 * element count must lie in [minLength, maxLength].
	 */
	public DoubleArrayTextfieldWithLabel(String name, String title, double[] value, final boolean limitValues, final double minValue, final double maxValue, final boolean limitLength, final int minLength, final int maxLength)
	{
		super(name);
		addValueValidator(new ValueValidator()
		{
			public boolean validValue(Object value, StringBuilder errorMsg, StringBuilder warningMsg)
			{
				double[] arr = value == null ? new double[0] : (double[]) value;
				if (limitLength && (arr.length < minLength || arr.length > maxLength))
				{
					errorMsg.append("Needs " + minLength + " to " + maxLength + " values");
					return false;
				}
				for (int i = 0; limitValues && i < arr.length; i++)
				{
					if (arr[i] < minValue || arr[i] > maxValue)
					{
						errorMsg.append("Values must lie in [" + minValue + ", " + maxValue + "]");
						return false;
					}
				}
				return true;
			}
		});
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
