package com.talmerix.math.interpolation;

/**
 * Order 2 because evaluation needs only the two knots bracketing x; the curvature comes from the
 * precomputed y2.
 */
public class CubicSplineInterpolator extends DoubleBaseInterpolator {

	/**
	 * Double array of second derivatives of input values
	 */
	double[] y2;

	public CubicSplineInterpolator(double[] xs, double[] ys,
			double yPrimeStart, double yPrimeEnd) {
		super(xs, ys, 2);
		y2 = new double[xs.length];
		sety2(xs, ys, yPrimeStart, yPrimeEnd);
	}

	public CubicSplineInterpolator(double[] xs, double[] ys) {
		super(xs, ys, 2);
		y2 = new double[xs.length];
		// 1e99 at both ends selects natural boundaries with zero second derivative.
		sety2(xs, ys, 1e99, 1e99);
	}

	/**
	 * Solves the tridiagonal system for the second derivative at each knot. Needs at least two
	 * points, since u[0] is always written, and distinct xs to avoid division by zero. A
	 * derivative above 0.99e99 means a natural boundary.
	 */
	private void sety2(double[] x, double[] y, double yPrimeStart,
			double yPrimeEnd) {
		int n = y2.length;
		double p, qn, sig, un;
		double u[] = new double[n - 1];

		if (yPrimeStart > 0.99e99) // The lower bound condition is set to be a
									// "natural spline", with zero
			// second derivative on that boundary.
			y2[0] = u[0] = 0.0;
		else {
			// The lower bound condition is a "clamp", with prescribed
			// first derivative.
			y2[0] = -0.5;
			u[0] = (3.0 / (x[1] - x[0]))
					* ((y[1] - y[0]) / (x[1] - x[0]) - yPrimeStart);

		}

		for (int i = 1  ; i < n - 1; i++) {
			// Decomposition loop of the tridiagonal algorithm. y2 
			// and u are used
			// for temporary storage of the decomposed factors.
			sig = (x[i] - x[i - 1]) / (x[i + 1] - x[i - 1]);
			p = sig * y2[i - 1] + 2.0;
			y2[i] = (sig - 1.0) / p;
			u[i] = (y[i + 1] - y[i]) / (x[i + 1] - x[i]) - (y[i] - y[i - 1])
					/ (x[i] - x[i - 1]);
			u[i] = (6.0 * u[i] / (x[i + 1] - x[i - 1]) - sig * u[i - 1]) / p;
		}
		if (yPrimeEnd > 0.99e99) { // The upper bound condition is set to be a 
									// “natural spline”, with zero
			// second derivative on that boundary.
			qn = un = 0.0;
		} else { // The upper bound condition is a “clamp”, with prescribed 
					// first derivative.
			qn = 0.5;
			un = (3.0 / (x[n - 1] - x[n - 2]))
					* (yPrimeEnd - (y[n - 1] - y[n - 2])
							/ (x[n - 1] - x[n - 2]));
		}
		y2[n - 1] = (un - qn * u[n - 2]) / (qn * y2[n - 2] + 1.0);
		for (int i = n - 2; i >= 0; i--) { // This is the backsubstitution loop
											// of the tridiagonal algorithm.
			y2[i] = y2[i] * y2[i + 1] + u[i];
		}
	}

	@Override
	public double rawInterpolate(int locationIndex, double x){
		double a, b, h, output;
		int lowerIndex = locationIndex, upperIndex = locationIndex + 1;
		h = xs[upperIndex] - xs[lowerIndex];
		// Two knots with equal x print a message and return 0.
		if (h == 0) {
			System.out.println(this+" bad input");
			return 0.0;
		}

		// a and b weight the lower and upper knot and sum to 1. The cubic term is zero at both
		// knots, so the curve passes through ys.
		a = (xs[upperIndex] - x) / h;
		b = (x - xs[lowerIndex]) / h;

		output = a * ys[lowerIndex]+b * ys[upperIndex]
				+ ((a * a * a - a) * y2[lowerIndex] + (b * b * b - b)
						* y2[upperIndex]) * (h * h) / 6.0;
		return output;
	}

	public static void main(String[] args) {
		CubicSplineInterpolator d = new CubicSplineInterpolator(new double[] {
				0, 1.2, 3.0, 5.0 }, new double[] { 5, 2.0, -11, 7 });
		for (int i = 0; i < 300; i++) {
			double input = 0.01 * i;
			double output = d.interpolate(input);
			System.out.println("input: " + input + " output: " + output);
		}
	}

}
