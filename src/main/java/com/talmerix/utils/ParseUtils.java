package com.talmerix.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Parses the text forms of values. Arrays are written space-separated ("1 2 3"), 2-D arrays with
 * ";" between rows ("1 2;3 4"); "[1, 2, 3]" and commas are accepted too, and empty tokens are
 * dropped. The array parsers throw NumberFormatException on a non-literal, so callers can fall
 * back to script evaluation.
 */
public class ParseUtils
{
	/**
	 * Example: "[x, y]" and "x y" both give [x, y].
	 */
	public static ArrayList<String> parseStringVector( String s )
	{
		ArrayList<String> out = new ArrayList<String>();
		for (String token : s.replace('[', ' ').replace(']', ' ').split("[\\s,]+"))
		{
			if (!token.isEmpty())
				out.add(token);
		}
		return out;
	}

	/**
	 * Splits on the given separator only; tokens keep their spaces.
	 */
	public static ArrayList<String> parseStringVector( String s, String sep )
	{
		ArrayList<String> out = new ArrayList<String>();
		int from = 0;
		int at;
		while ((at = s.indexOf(sep, from)) >= 0)
		{
			out.add(s.substring(from, at));
			from = at + sep.length();
		}
		out.add(s.substring(from));
		return out;
	}

	public static double[] parseDoubleArr( String s )
	{
		ArrayList<String> tokens = parseStringVector(s);
		double[] out = new double[tokens.size()];
		for (int i = 0; i < out.length; i++)
			out[i] = Double.parseDouble(tokens.get(i));
		return out;
	}

	/**
	 * Example: "1.5 2" throws NumberFormatException.
	 */
	public static int[] parseIntArr( String s )
	{
		ArrayList<String> tokens = parseStringVector(s);
		int[] out = new int[tokens.size()];
		for (int i = 0; i < out.length; i++)
			out[i] = Integer.parseInt(tokens.get(i));
		return out;
	}

	public static int[][] parseIntIntArr( String s )
	{
		String[] rows = splitRows(s);
		int[][] out = new int[rows.length][];
		for (int i = 0; i < rows.length; i++)
			out[i] = parseIntArr(rows[i]);
		return out;
	}

	public static double[][] parseDoubleDoubleArr( String s )
	{
		String[] rows = splitRows(s);
		double[][] out = new double[rows.length][];
		for (int i = 0; i < rows.length; i++)
			out[i] = parseDoubleArr(rows[i]);
		return out;
	}

	/**
	 * Rows of "1 2;3 4" or "[[1, 2], [3, 4]]". Blank text has no rows; an empty row between
	 * separators stays.
	 */
	static String[] splitRows( String s )
	{
		String t = s.trim();
		if (t.isEmpty())
			return new String[0];
		if (t.startsWith("[") && t.indexOf(';') < 0)
		{
			t = t.substring(1, t.lastIndexOf(']') < 0 ? t.length() : t.lastIndexOf(']')).trim();
			if (t.isEmpty())
				return new String[0];
			if (t.startsWith("["))
				return t.split("\\]\\s*,?\\s*\\[", -1);
			return new String[] { t };
		}
		return t.split(";", -1);
	}

	/**
	 * The constant of the enum class with the given name (case is ignored if no exact match),
	 * or null when none matches.
	 */
	@SuppressWarnings("rawtypes")
	public static Enum parseEnum( String s, Class c )
	{
		if (s == null || c == null || !c.isEnum())
			return null;
		String name = s.trim();
		Object[] constants = c.getEnumConstants();
		for (Object o : constants)
		{
			if (((Enum) o).name().equals(name))
				return (Enum) o;
		}
		for (Object o : constants)
		{
			if (((Enum) o).name().equalsIgnoreCase(name))
				return (Enum) o;
		}
		return null;
	}

	/**
	 * Constant names to constants, for messages.
	 */
	public static Object getEnumMap( Class<?> c )
	{
		LinkedHashMap<String, Enum<?>> out = new LinkedHashMap<String, Enum<?>>();
		if (c != null && c.isEnum())
		{
			for (Object o : c.getEnumConstants())
				out.put(((Enum<?>) o).name(), (Enum<?>) o);
		}
		return out;
	}

	/**
	 * Parses s to the class of typeExample. Returns null when that class has no text form here or
	 * a boolean or enum does not match; a bad number throws NumberFormatException.
	 */
	public static Object parseObjectFromString( String s, Object typeExample )
	{
		if (typeExample == null)
			return null;
		String t = s.trim();
		if (typeExample instanceof String)
			return s;
		if (typeExample instanceof Integer)
			return Integer.valueOf(t);
		if (typeExample instanceof Double)
			return Double.valueOf(t);
		if (typeExample instanceof Float)
			return Float.valueOf(t);
		if (typeExample instanceof Long)
			return Long.valueOf(t);
		if (typeExample instanceof Boolean)
		{
			if (t.equalsIgnoreCase("true") || t.equalsIgnoreCase("false"))
				return Boolean.valueOf(t);
			return null;
		}
		if (typeExample instanceof int[])
			return parseIntArr(t);
		if (typeExample instanceof double[])
			return parseDoubleArr(t);
		if (typeExample instanceof int[][])
			return parseIntIntArr(t);
		if (typeExample instanceof double[][])
			return parseDoubleDoubleArr(t);
		if (typeExample instanceof Enum)
			return parseEnum(t, ((Enum<?>) typeExample).getDeclaringClass());
		return null;
	}
}
