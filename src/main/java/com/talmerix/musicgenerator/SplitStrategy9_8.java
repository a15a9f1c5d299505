/*
 * Three ways of dividing in 9/8 time, named by dotted values.
 */
package com.talmerix.musicgenerator;

public enum SplitStrategy9_8 {
	THREE_DOTTED_QUARTER, DOTTED_QUARTER_AND_DOTTED_HALF, DOTTED_HALF_AND_DOTTED_QUARTER
}
