/*
 * Lays out a two-column table of strings. Keys go on the left in map order, with values beside
 * them, and each row is as tall as the taller of its two strings. getSimpleStringForValue turns a
 * value of one of the supported simple types into display text.
 */
package com.talmerix.rml.editor;

import com.talmerix.utils.ArrayUtils;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Set;

public class GraphicalNameValueTable extends GraphicalObjectList
{
	public GraphicalNameValueTable(LinkedHashMap<String, String> values)
	{
		GraphicalObjectList names = new GraphicalObjectList();
		GraphicalObjectList valuesList = new GraphicalObjectList();
		double verticalPosition = 0;
		Set<String> keys = values.keySet();
		for (String key : keys)
		{
			String value = values.get(key);
			PositionedString name = new PositionedString(key, 0, (int)verticalPosition);
			PositionedString val = new PositionedString(value, 0, (int)verticalPosition);
			verticalPosition += name.getGraphicalObjectBounds().createUnion(val.getGraphicalObjectBounds()).getHeight();
			names.addGraphicalObject(name);
			valuesList.addGraphicalObject(val);
		}
		// Both columns start at x 0, so shifting the values by the name column's width plus 5
		// leaves a 5-unit gap; for example, names 60 wide put the values at x 65.
		double valuesOffsetX = names.getGraphicalObjectBounds().getWidth() + 5;
		valuesList.translate(valuesOffsetX, 0);
		this.addGraphicalObject(names);
		this.addGraphicalObject(valuesList);
	}
	/**
	 * Returns null for unsupported types. A null value is returned as the string "null".
	 */
	public static String getSimpleStringForValue(Object value)
	{
		// The null test comes first, so getClass is never called on null.
		if ((value == null) || (value instanceof String) || (value instanceof Double) || (value instanceof Integer) || (value instanceof Boolean) || (value.getClass().isEnum()))
		{
			return String.valueOf(value);
		}
		if (value instanceof int[])
		{
			return Arrays.toString((int[])value);
		}
		if (value instanceof double[])
		{
			return Arrays.toString((double[])value);
		}
		// Two-dimensional int and double arrays go to ArrayUtils.toString, while one-dimensional
		// ones use Arrays.toString.
		if (value instanceof int[][])
		{
			return ArrayUtils.toString((int[][])value);
		}
		if (value instanceof double[][])
		{
			return ArrayUtils.toString((double[][])value);
		}
		return null;
	}
}
