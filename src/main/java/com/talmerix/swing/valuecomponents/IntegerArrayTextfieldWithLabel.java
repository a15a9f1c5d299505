package com.talmerix.swing.valuecomponents;

import com.talmerix.utils.ParseUtils;

/**
 * Whole numbers separated by spaces or commas; listeners get int[] values.
 */
public class IntegerArrayTextfieldWithLabel extends TextfieldWithLabel
{
	public IntegerArrayTextfieldWithLabel(String name, String title, int[] value)
	{
		this(name, title, value, false, 0, 0, false, 0, 0);
	}

	/**
	 * With limitValues every element must lie in [minValue, maxValue]; with limitLength the
	 * element count must lie in [minLength, maxLength].
	 */
	public IntegerArrayTextfieldWithLabel(String name, String title, int[] value, final boolean limitValues, final int minValue, final int maxValue, final boolean limitLength, final int minLength, final int maxLength)
	{
		super(name);
		addValueValidator(new ValueValidator()
		{
			public boolean validValue(Object value, StringBuilder errorMsg, StringBuilder warningMsg)
			{
				int[] arr = value == null ? new int[0] : (int[]) value;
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
		return ParseUtils.parseIntArr(text);
	}

	@Override
	String format(Object value)
	{
		return DoubleArrayTextfieldWithLabel.formatArray(value);
	}
}
