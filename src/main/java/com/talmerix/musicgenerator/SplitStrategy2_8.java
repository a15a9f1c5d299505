/*
 * Three ways of dividing in 2/8 time, named by note values.
 */
package com.talmerix.musicgenerator;

public enum SplitStrategy2_8 {
	TWO_EIGHTH, DOTTED_EIGHTH_AND_SIXTEENTH, SIXTEENTH_AND_DOTTED_EIGHTH
}
