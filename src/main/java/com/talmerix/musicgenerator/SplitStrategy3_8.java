/*
 * Four ways of dividing in 3/8 time, named by note values.
 */
package com.talmerix.musicgenerator;

public enum SplitStrategy3_8 {
	EIGHTH_AND_QUARTER, QUARTER_AND_EIGHTH, TWO_DOTTED_EIGHTH, THREE_EIGHTH
}
