/*
 * Adds an int array of indices to a length and rest list.
 */
package com.talmerix.musicgenerator;

public class LengthRestNoteIndexList extends LengthRestList {
	public int[] indices = new int[0];
}
