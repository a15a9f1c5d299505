/*
 * Checks the spline over five knots: t from 0 to 1 runs through the three inner knots, the end
 * knots only shape the curve, and t above 1 clamps to the last inner knot.
 */
package com.talmerix.math.interpolation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SplineInterpolationTest {

	@Test
	void passesThroughInnerKnotsAndClamps() {
		double[] knots = { 3, 0, 2, -1, 5 };
		assertEquals(0, SplineInterpolation.interpolate(0, knots), 1e-12);
		assertEquals(2, SplineInterpolation.interpolate(0.5, knots), 1e-12);
		assertEquals(-1, SplineInterpolation.interpolate(1, knots), 1e-12);
		assertEquals(-1, SplineInterpolation.interpolate(7, knots), 1e-12);
		assertEquals(0.5, SplineInterpolation.interpolate(0.5, new double[] { 0, 0, 1, 1 }), 1e-12);
	}
}
