package com.talmerix.utils;

import com.talmerix.math.convert.DoubleToIntConvertMethod;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Static helpers for primitive and boxed arrays.
 */
public class ArrayUtils
{
	public static boolean contains( int[] arr, int v )
	{
		return indexOf(arr, v) >= 0;
	}

	/**
	 * Index of the first v in arr, or -1 when it is absent.
	 */
	public static int indexOf( int[] arr, int v )
	{
		for (int i = 0; i < arr.length; i++)
		{
			if (arr[i] == v)
				return i;
		}
		return -1;
	}

	public static boolean equals( int[] a, int[] b )
	{
		return Arrays.equals(a, b);
	}

	public static int[] convertAllToInt( double[] arr, DoubleToIntConvertMethod method )
	{
		int[] out = new int[arr.length];
		for (int i = 0; i < arr.length; i++)
			out[i] = DoubleUtils.convertToInt(arr[i], method);
		return out;
	}

	/**
	 * A copy of length n; slots past the end of src repeat its last value. Example: (4, {1, 2})
	 * gives {1, 2, 2, 2}.
	 */
	public static double[] createFilledDoubleArr( int n, double[] src )
	{
		double[] out = Arrays.copyOf(src, n);
		for (int i = src.length; i < n; i++)
			out[i] = src.length > 0 ? src[src.length - 1] : 0;
		return out;
	}

	/**
	 * The value of the sorted array nearest to v; the lower one on a tie.
	 */
	public static double findClosest( double[] sorted, double v )
	{
		int i = Arrays.binarySearch(sorted, v);
		if (i >= 0)
			return sorted[i];
		int above = -i - 1;
		if (above == 0)
			return sorted[0];
		if (above == sorted.length)
			return sorted[sorted.length - 1];
		double lo = sorted[above - 1];
		double hi = sorted[above];
		return v - lo <= hi - v ? lo : hi;
	}

	/**
	 * Cuts all rows to the length of the shortest, so x and y values pair up one to one.
	 */
	public static double[][] matchLengths( double[][] rows )
	{
		int n = Integer.MAX_VALUE;
		for (double[] row : rows)
			n = Math.min(n, row.length);
		double[][] out = new double[rows.length][];
		for (int i = 0; i < rows.length; i++)
			out[i] = Arrays.copyOf(rows[i], n);
		return out;
	}

	public static String[] getToStringArray( Object[] arr )
	{
		String[] out = new String[arr.length];
		for (int i = 0; i < arr.length; i++)
			out[i] = String.valueOf(arr[i]);
		return out;
	}

	public static <T> void swap( T[] arr, int i, int j )
	{
		T temp = arr[i];
		arr[i] = arr[j];
		arr[j] = temp;
	}

	public static double[] toDoubleArr( ArrayList<Double> list )
	{
		double[] out = new double[list.size()];
		for (int i = 0; i < out.length; i++)
			out[i] = list.get(i);
		return out;
	}

	public static Double[] toDoubleArr( double[] arr )
	{
		Double[] out = new Double[arr.length];
		for (int i = 0; i < arr.length; i++)
			out[i] = arr[i];
		return out;
	}

	public static double[] toDoubleArr( int[] arr )
	{
		double[] out = new double[arr.length];
		for (int i = 0; i < arr.length; i++)
			out[i] = arr[i];
		return out;
	}

	public static int[] toIntArr( ArrayList<Integer> list )
	{
		int[] out = new int[list.size()];
		for (int i = 0; i < out.length; i++)
			out[i] = list.get(i);
		return out;
	}

	public static int[][] toIntIntArr( ArrayList<int[]> list )
	{
		return list.toArray(new int[list.size()][]);
	}

	public static Integer[] toIntegerArr( int[] arr )
	{
		Integer[] out = new Integer[arr.length];
		for (int i = 0; i < arr.length; i++)
			out[i] = arr[i];
		return out;
	}

	public static String toString( int[][] arr )
	{
		return Arrays.deepToString(arr);
	}

	public static String toString( double[][] arr )
	{
		return Arrays.deepToString(arr);
	}

	/**
	 * Example: {1, 2, 3} gives "1, 2, 3".
	 */
	public static String toStringWithoutBrackets( int[] arr )
	{
		return toStringWithoutBrackets(arr, ", ");
	}

	public static String toStringWithoutBrackets( double[] arr )
	{
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < arr.length; i++)
		{
			if (i > 0)
				out.append(", ");
			out.append(arr[i]);
		}
		return out.toString();
	}

	public static String toStringWithoutBrackets( int[] arr, String sep )
	{
		return toStringWithoutBrackets(arr, sep, sep);
	}

	/**
	 * lastSep goes before the last value. Example: ({1, 2, 3}, ", ", " and ") gives "1, 2 and 3".
	 */
	public static String toStringWithoutBrackets( int[] arr, String sep, String lastSep )
	{
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < arr.length; i++)
		{
			if (i > 0)
				out.append(i == arr.length - 1 ? lastSep : sep);
			out.append(arr[i]);
		}
		return out.toString();
	}
}
