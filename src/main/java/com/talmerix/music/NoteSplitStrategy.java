package com.talmerix.music;

/**
 * <p>Use to specify how to split a note</p>
 */
public enum NoteSplitStrategy {
	/**
	 * <p>One note becomes two of half the length</p>
	 */
	HALVE,
	/**
	 * <p>A note becomes a dotted note followed by the remainder</p>
	 */
	DOT_FIRST,
	/**
	 * <p>A note becomes the remainder followed by a dotted note</p>
	 */
	DOT_SECOND,
	/**
	 * Splits a note into three equal notes of the triplet value one step shorter.
	 */
	TRIPLET
}
