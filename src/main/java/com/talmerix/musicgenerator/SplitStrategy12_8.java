/*
 * Splitting options tied to 12/8 time; only one exists.
 */
package com.talmerix.musicgenerator;

public enum SplitStrategy12_8 {
	TWO_DOTTED_HALF
}
