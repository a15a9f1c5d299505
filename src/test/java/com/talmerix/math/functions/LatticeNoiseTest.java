/*
 * Checks lattice noise in one and three dimensions: the periodic form with period 2 repeats after
 * a shift of 4, three-dimensional samples stay within plus or minus 1.5, and a lattice point
 * returns a value from the table.
 */
package com.talmerix.math.functions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LatticeNoiseTest {

	@Test
	void periodicNoiseRepeatsAndHitsLatticeValues() {
		LatticeNoise noise = new LatticeNoise(10);
		for (double x = -1.9; x < 2; x += 0.3) {
			assertEquals(noise.periodicNoise(x, 2), noise.periodicNoise(x + 4, 2), 1e-9);
			double v = noise.noise(x, 0.7, -3.2);
			assertTrue(v >= -1.5 && v <= 1.5);
		}
		// at a lattice point the spline returns the point's own table value
		double atPoint = noise.noise(3, 0, 0);
		boolean found = false;
		for (double t : noise.valueTab)
			found |= t == atPoint;
		assertTrue(found);
	}
}
