/*
 * Same constant names as SplitStrategy2_2, but a separate type for 4/4.
 */
package com.talmerix.musicgenerator;

public enum SplitStrategy4_4 {
	TWO_HALF, DOTTED_HALF_AND_QUARTER, QUARTER_AND_DOTTED_HALF
}
