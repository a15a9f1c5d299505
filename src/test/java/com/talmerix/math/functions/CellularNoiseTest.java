/*
 * Checks that periodic 3D cellular noise tiles: moving a point by one whole period on every axis,
 * including a negative step, gives the same two nearest distances.
 */
package com.talmerix.math.functions;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class CellularNoiseTest {

	@Test
	void aPeriodTilesTheNoiseIn3D() {
		CellularNoise noise = new CellularNoise(1);
		int[] period = { 2, 3, 4 };
		double[] here = new double[2], there = new double[2];
		double[][] displacements = new double[2][3];
		long[] indexes = new long[2];
		for (double x = -1.9; x < 2; x += 0.7) {
			noise.getValues3D(new double[] { x, 0.4, 0.5 }, 2, here, displacements, indexes, CellularNoiseDistanceFunctionType.EUCLIDIAN, period);
			// Shifts by +2, -3 and +4, one period on each axis.
			noise.getValues3D(new double[] { x + 2, 0.4 - 3, 0.5 + 4 }, 2, there, displacements, indexes, CellularNoiseDistanceFunctionType.EUCLIDIAN, period);
			assertArrayEquals(here, there, 1e-9);
		}
	}
}
