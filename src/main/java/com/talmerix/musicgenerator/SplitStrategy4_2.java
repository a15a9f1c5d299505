/*
 * Three ways of dividing in 4/2 time, named by note values.
 */
package com.talmerix.musicgenerator;

public enum SplitStrategy4_2 {
	TWO_WHOLE, DOTTED_WHOLE_AND_HALF, HALF_AND_DOTTED_WHOLE
}
