/*
 * Four ways of dividing in 3/2 time, named by note values.
 */
package com.talmerix.musicgenerator;

public enum SplitStrategy3_2 {
	HALF_AND_WHOLE, WHOLE_AND_HALF, TWO_DOTTED_HALF, THREE_HALF
}
