package com.talmerix.utils;

/**
 * Static math helpers: clamping, floored modulo, interpolation, hashing and small min/max forms.
 */
public class MathUtils
{
	public static double clamp( double v, double lo, double hi )
	{
		if (v < lo)
			return lo;
		if (v > hi)
			return hi;
		return v;
	}

	/**
	 * Clamps, then casts. Example: clampInt(7.9, 0, 5) gives 5, clampInt(2.7, 0, 5) gives 2.
	 */
	public static int clampInt( double v, int lo, int hi )
	{
		return (int) clamp(v, lo, hi);
	}

	public static int clampIntToInt( int v, int lo, int hi )
	{
		if (v < lo)
			return lo;
		if (v > hi)
			return hi;
		return v;
	}

	/**
	 * Same as clamp, with the bounds first.
	 */
	public static double minMax( double lo, double hi, double v )
	{
		return clamp(v, lo, hi);
	}

	public static int floorInt( double v )
	{
		return (int) Math.floor(v);
	}

	public static long floorLong( double v )
	{
		return (long) Math.floor(v);
	}

	/**
	 * Mixes the bits of an int (an integer finalizer); chained calls hash several coordinates.
	 */
	public static int hash( int x )
	{
		x ^= x >>> 16;
		x *= 0x7feb352d;
		x ^= x >>> 15;
		x *= 0x846ca68b;
		x ^= x >>> 16;
		return x;
	}

	/**
	 * Floored modulo in [0, n). Example: positiveMod(-1, 12) gives 11.
	 */
	public static int positiveMod( int a, int n )
	{
		return Math.floorMod(a, n);
	}

	public static int intMod( int a, int n )
	{
		return Math.floorMod(a, n);
	}

	/**
	 * Floored modulo in [0, b). Example: mod(-0.5, 6) gives 5.5.
	 */
	public static double mod( double a, double b )
	{
		double r = a - b * Math.floor(a / b);
		// Rounding can give exactly b for tiny negative a.
		return r >= b ? 0.0 : r;
	}

	/**
	 * a + t(b - a); t comes first.
	 */
	public static double lerp( double t, double a, double b )
	{
		return a + t * (b - a);
	}

	/**
	 * Clamps t to [0, 1], then 3t^2 - 2t^3.
	 */
	public static double smoothStep( double t )
	{
		t = clamp(t, 0, 1);
		return t * t * (3 - 2 * t);
	}

	/**
	 * 0 below a, 1 above b, smooth in between.
	 */
	public static double smoothStep( double a, double b, double x )
	{
		return smoothStep((x - a) / (b - a));
	}

	/**
	 * Edge at 0: 1 for x >= 0, else 0.
	 */
	public static double step( double x )
	{
		return x >= 0 ? 1.0 : 0.0;
	}

	public static double max( double a, double b, double c )
	{
		return Math.max(a, Math.max(b, c));
	}

	public static double max( double a, double b, double c, double d )
	{
		return Math.max(Math.max(a, b), Math.max(c, d));
	}

	public static int maxInt( int a, int b, int c )
	{
		return Math.max(a, Math.max(b, c));
	}

	public static double min( double a, double b, double c )
	{
		return Math.min(a, Math.min(b, c));
	}

	/**
	 * Maximum of v; its index goes to idxOut[0].
	 */
	public static double max( double[] v, int[] idxOut )
	{
		return max(v, idxOut, 0, v.length - 1);
	}

	/**
	 * Maximum of v[from..to] (both inclusive); its index goes to idxOut[0].
	 */
	public static double max( double[] v, int[] idxOut, int from, int to )
	{
		int best = from;
		for (int i = from + 1; i <= to; i++)
		{
			if (v[i] > v[best])
				best = i;
		}
		idxOut[0] = best;
		return v[best];
	}

	public static double sum( double[] v )
	{
		double s = 0;
		for (double d : v)
			s += d;
		return s;
	}
}
