/*
 * Four ways of dividing in 3/4 time, named by note values.
 */
package com.talmerix.musicgenerator;

public enum SplitStrategy3_4 {
	QUARTER_AND_HALF, HALF_AND_QUARTER, TWO_DOTTED_QUARTER, THREE_QUARTER
}
