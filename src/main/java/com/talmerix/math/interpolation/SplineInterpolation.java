package com.talmerix.math.interpolation;

/**
 * Uniform Catmull-Rom spline through a row of knots. The first and last knots only shape the
 * ends: x in [0, 1] runs from knots[1] to knots[knots.length - 2], over knots.length - 3 spans.
 * At least 4 knots are needed.
 */
public class SplineInterpolation
{
	/**
	 * Example: knots {0, 0, 1, 1} give 0 at x = 0, 0.5 at x = 0.5 and 1 at x = 1.
	 */
	public static double interpolate( double x, double[] knots )
	{
		int spans = knots.length - 3;
		x = Math.max(0, Math.min(1, x)) * spans;
		int span = Math.min((int) x, spans - 1);
		x -= span;
		double k0 = knots[span];
		double k1 = knots[span + 1];
		double k2 = knots[span + 2];
		double k3 = knots[span + 3];

		double c3 = -0.5 * k0 + 1.5 * k1 - 1.5 * k2 + 0.5 * k3;
		double c2 = k0 - 2.5 * k1 + 2.0 * k2 - 0.5 * k3;
		double c1 = -0.5 * k0 + 0.5 * k2;
		return ((c3 * x + c2) * x + c1) * x + k1;
	}
}
