/*
 * Ways a note may be divided, as chosen per SplitZone.
 */
package com.talmerix.musicgenerator;

public enum SplitStrategy {
	NEVER, HALVE, DOT_FIRST, DOT_SECOND, TRIPLET, DOT_NORMAL_DOT, NORMAL_DOT_DOT, DOT_DOT_NORMAL
}
