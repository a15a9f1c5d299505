/*
 * Checks MathUtils with fixed inputs: the modulo helpers return a non-negative result for negative
 * operands, and the file also covers interpolation, clamped smoothstep, range clamping and
 * flooring of negatives.
 */
package com.talmerix.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MathUtilsTest {

	@Test
	void modulosAreFlooredOnNegatives() {
		// -0.5 mod 6 gives 5.5, where Java's % gives -0.5; positiveMod(-12, 12) gives 0, not 12.
		assertEquals(5.5, MathUtils.mod(-0.5, 6), 1e-12);
		assertEquals(1.5, MathUtils.mod(7.5, 6), 1e-12);
		assertEquals(11, MathUtils.positiveMod(-1, 12));
		assertEquals(0, MathUtils.positiveMod(-12, 12));
		assertEquals(3, MathUtils.intMod(-7, 5));
	}

	@Test
	void interpolationHelpers() {
		// t comes first in lerp
		assertEquals(12.5, MathUtils.lerp(0.25, 10, 20), 1e-12);
		// smoothStep clamps before shaping
		assertEquals(0.0, MathUtils.smoothStep(-3), 0);
		assertEquals(1.0, MathUtils.smoothStep(4), 0);
		assertEquals(0.5, MathUtils.smoothStep(2, 4, 3), 1e-12);
		// minMax takes the bounds first
		assertEquals(1.0, MathUtils.minMax(0, 1, 7), 0);
		assertEquals(-3, MathUtils.floorInt(-2.5));
	}
}
