/*
 * Contract for building an int chord sequence from section info and chord locations.
 */
package com.talmerix.music;

public interface ChordLeadingSequenceBuilder {
	public int[] getChordLeadingSequence(MusicSectionInfo musicInfo, int[] chordLocations, int chordCount);
}
