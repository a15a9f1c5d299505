/*
 * Two triplet choices: never split, or halve.
 */
package com.talmerix.musicgenerator;

public enum TripletSplitStrategy {
	NEVER, HALVE
}
