package com.talmerix.utils;

import java.awt.Component;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

import javax.script.ScriptEngine;
import javax.script.ScriptException;
import javax.swing.JOptionPane;

/**
 * Evaluates script expressions and converts their results to the Java types of properties.
 */
public class JavascriptUtils
{
	/**
	 * Evaluates the expression and converts the result to the given class where a conversion
	 * exists: numbers and booleans to Double, Integer (rounded) or Boolean, script arrays to
	 * double[], int[] (rounded) or their 2-D forms, names to enum constants. Anything else is
	 * returned as the script gave it.
	 */
	public static Object evalExpressionAndConvertWithJS( ScriptEngine engine, String expression, Class<?> clazz ) throws ScriptException
	{
		return convert(engine.eval(expression), clazz);
	}

	static Object convert( Object value, Class<?> clazz )
	{
		if (value == null || clazz.isInstance(value))
			return value;
		Double d = toDouble(value);
		if (d != null && (clazz == Double.class || clazz == double.class))
			return d;
		if (d != null && (clazz == Integer.class || clazz == int.class))
			return Integer.valueOf((int) Math.round(d));
		if ((clazz == Boolean.class || clazz == boolean.class) && value instanceof Number)
			return ((Number) value).doubleValue() != 0;
		if (clazz == String.class)
			return value.toString();
		if (clazz.isEnum() && value instanceof String)
			return ParseUtils.parseEnum((String) value, clazz);
		if (clazz.isArray())
		{
			Object[] elements = toElements(value);
			if (elements == null)
				return value;
			Class<?> component = clazz.getComponentType();
			Object out = Array.newInstance(component, elements.length);
			for (int i = 0; i < elements.length; i++)
			{
				Object element = convert(elements[i], component);
				if (element == null || !(component.isPrimitive() ? element instanceof Number || element instanceof Boolean : component.isInstance(element)))
					return value;
				Array.set(out, i, element);
			}
			return out;
		}
		return value;
	}

	static Double toDouble( Object value )
	{
		if (value instanceof Number)
			return ((Number) value).doubleValue();
		if (value instanceof Boolean)
			return (Boolean) value ? 1.0 : 0.0;
		return null;
	}

	/**
	 * The elements of a Java array or of a script array (whose values come in index order), or
	 * null for anything else.
	 */
	static Object[] toElements( Object value )
	{
		if (value.getClass().isArray())
		{
			Object[] out = new Object[Array.getLength(value)];
			for (int i = 0; i < out.length; i++)
				out[i] = Array.get(value, i);
			return out;
		}
		if (value instanceof Map)
		{
			Collection<?> values = ((Map<?, ?>) value).values();
			return values.toArray();
		}
		return null;
	}

	/**
	 * Evaluates the script. On an error it shows the message in a dialog over parent and returns
	 * false; otherwise it stores the result in resultOut[0] (when resultOut is given) and returns
	 * true.
	 */
	public static boolean evaluateShowProblems( ScriptEngine engine, String script, Component parent, Object[] resultOut )
	{
		try
		{
			Object result = engine.eval(script);
			if (resultOut != null)
				resultOut[0] = result;
			return true;
		}
		catch (ScriptException e)
		{
			JOptionPane.showMessageDialog(parent, e.getMessage(), "Script error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
}
