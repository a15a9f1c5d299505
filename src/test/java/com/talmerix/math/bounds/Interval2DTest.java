/*
 * Checks Interval2D containment, overlap and clipping against one interval from 10 to 20.
 */
package com.talmerix.math.bounds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class Interval2DTest {

	@Test
	void regionRules() {
		Interval2D region = new Interval2D(10, 20);
		assertTrue(region.within(new Interval2D(12, 20)));
		assertFalse(region.within(new Interval2D(5, 15)));
		assertTrue(region.contains(10));
		assertFalse(region.contains(20));
		assertTrue(region.intersects(new Interval2D(5, 15)));
		// Intervals that only touch at 20 do not intersect, since the upper end is excluded.
		assertFalse(region.intersects(new Interval2D(20, 30)));
		Interval2D clip = new Interval2D(5, 15).intersectCopy(region);
		assertEquals(10, clip.lower, 0);
		assertEquals(15, clip.upper, 0);
		// Disjoint intervals clip to a negative length rather than failing.
		assertTrue(new Interval2D(0, 5).intersectCopy(region).getLength() < 0);
	}
}
