/*
 * Three ways of dividing in 6/4 time, named by note values.
 */
package com.talmerix.musicgenerator;

public enum SplitStrategy6_4 {
	THREE_HALF, HALF_AND_WHOLE, WHOLE_AND_HALF
}
