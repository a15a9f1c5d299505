/*
 * Splitting options tied to 12/16 time; only one exists.
 */
package com.talmerix.musicgenerator;

public enum SplitStrategy12_16 {
	TWO_DOTTED_QUARTER
}
