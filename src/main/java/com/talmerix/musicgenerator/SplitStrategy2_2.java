/*
 * Three ways of dividing in 2/2 time, named by note values.
 */
package com.talmerix.musicgenerator;

public enum SplitStrategy2_2 {
	TWO_HALF, DOTTED_HALF_AND_QUARTER, QUARTER_AND_DOTTED_HALF
}
