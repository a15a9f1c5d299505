/*
 * Same constant names as SplitStrategy2_4, but a separate type for 4/8.
 */
package com.talmerix.musicgenerator;

public enum SplitStrategy4_8 {
	TWO_QUARTER, DOTTED_QUARTER_AND_EIGHTH, EIGHTH_AND_DOTTED_QUARTER
}
