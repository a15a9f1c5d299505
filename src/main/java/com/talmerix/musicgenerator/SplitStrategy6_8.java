/*
 * Three ways of dividing in 6/8 time, named by note values.
 */
package com.talmerix.musicgenerator;

public enum SplitStrategy6_8 {
	THREE_QUARTER, QUARTER_AND_HALF, HALF_AND_QUARTER
}
