/*
 * These tests pin down small array helpers with worked inputs. createFilledDoubleArr pads by
 * repeating the last value, and matchLengths cuts 3 and 2 elements down to 2. findClosest picks
 * 0.5 for 1.4, since 0.9 is less than 1.6, and clamps 9 to the last element. indexOf gives -1 for
 * a missing value, and FLOOR turns -2.5 into -3.
 */
package com.talmerix.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.talmerix.math.convert.DoubleToIntConvertMethod;

class ArrayUtilsTest {

	@Test
	void lengthsAndLookups() {
		assertArrayEquals(new double[] { 1, 2, 2, 2 }, ArrayUtils.createFilledDoubleArr(4, new double[] { 1, 2 }), 0);
		double[][] matched = ArrayUtils.matchLengths(new double[][] { { 0, 1, 2 }, { 5, 6 } });
		assertEquals(2, matched[0].length);
		assertEquals(2, matched[1].length);
		double[] sorted = { -1, 0.5, 3 };
		assertEquals(0.5, ArrayUtils.findClosest(sorted, 1.4), 0);
		assertEquals(3, ArrayUtils.findClosest(sorted, 9), 0);
		assertEquals(-1, ArrayUtils.indexOf(new int[] { 4, 5 }, 7));
		assertArrayEquals(new int[] { -3, 2 }, ArrayUtils.convertAllToInt(new double[] { -2.5, 2.4 }, DoubleToIntConvertMethod.FLOOR));
	}

	@Test
	void textForms() {
		// The last separator goes only before the final element; every other gap gets the first
		// separator.
		assertEquals("1, 2 and 3", ArrayUtils.toStringWithoutBrackets(new int[] { 1, 2, 3 }, ", ", " and "));
		assertEquals("0.5, 1.0", ArrayUtils.toStringWithoutBrackets(new double[] { 0.5, 1 }));
		assertEquals("major pentatonic", StringUtils.constantToNormalString("MAJOR_PENTATONIC"));
	}
}
