/*
 * Checks ParseUtils on literal text: int and double arrays, whether space-separated or bracketed
 * with commas, nested arrays split by semicolons or brackets, string lists and enum constants by
 * name. Text that is not a literal of the expected type throws NumberFormatException, while an
 * unknown enum name or a Boolean expression gives null.
 */
package com.talmerix.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.talmerix.music.SpecificInterval;

class ParseUtilsTest {

	@Test
	void arraysInWrittenAndBracketedForms() {
		assertArrayEquals(new int[] { 1, 2, 3 }, ParseUtils.parseIntArr("1 2 3"));
		// Empty items from doubled commas are skipped, so this gives three values, not four.
		assertArrayEquals(new int[] { 1, 2, 3 }, ParseUtils.parseIntArr("[1, 2,, 3]"));
		assertArrayEquals(new double[] { 1.5, -2 }, ParseUtils.parseDoubleArr(" 1.5  -2 "), 0);
		assertArrayEquals(new int[0], ParseUtils.parseIntArr(""));
		assertArrayEquals(new int[][] { { 1, 2 }, { 3, 4 } }, ParseUtils.parseIntIntArr("1 2;3 4"));
		assertArrayEquals(new int[][] { { 1, 2 }, { 3 } }, ParseUtils.parseIntIntArr("[[1, 2], [3]]"));
		// A trailing semicolon keeps an empty second row instead of dropping it.
		assertArrayEquals(new double[][] { { 0.5 }, {} }, ParseUtils.parseDoubleDoubleArr("0.5;"));
		assertEquals(Arrays.asList("mp3", "ogg"), ParseUtils.parseStringVector("[mp3, ogg]"));
	}

	@Test
	void nonLiteralsThrowSoCallersFallBackToScript() {
		assertThrows(NumberFormatException.class, () -> ParseUtils.parseIntArr("1.5 2"));
		assertThrows(NumberFormatException.class, () -> ParseUtils.parseDoubleArr("x*2"));
		assertThrows(NumberFormatException.class, () -> ParseUtils.parseObjectFromString("x*2", 1.0));
		assertNull(ParseUtils.parseObjectFromString("x > 2", Boolean.TRUE));
	}

	@Test
	void enumsByName() {
		assertEquals(SpecificInterval.MAJOR_THIRD, ParseUtils.parseEnum("MAJOR_THIRD", SpecificInterval.class));
		assertNull(ParseUtils.parseEnum("NO_SUCH", SpecificInterval.class));
		// The type of the second argument, here the enum class, decides what the text is parsed
		// into.
		assertEquals(SpecificInterval.MINOR_TENTH, ParseUtils.parseObjectFromString("MINOR_TENTH", SpecificInterval.PERFECT_FIRST));
	}
}
