/*
 * Contract for checking a chord index against ChordInfo and supplying one that passes.
 */
package com.talmerix.music;

public interface ChordIndexValidator {
	public boolean isChordIndexValid(ChordInfo ci, int chordIndex);
	public int getAValidIndex(ChordInfo ci);
}
