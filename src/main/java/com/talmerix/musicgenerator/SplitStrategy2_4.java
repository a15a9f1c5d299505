/*
 * Three ways of dividing in 2/4 time, named by note values.
 */
package com.talmerix.musicgenerator;

public enum SplitStrategy2_4 {
	TWO_QUARTER, DOTTED_QUARTER_AND_EIGHTH, EIGHTH_AND_DOTTED_QUARTER
}
