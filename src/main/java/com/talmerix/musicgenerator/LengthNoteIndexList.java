/*
 * Adds an int array of indices to the durations of LengthList.
 */
package com.talmerix.musicgenerator;

public class LengthNoteIndexList extends LengthList {
	public int[] indices = new int[0];
}
