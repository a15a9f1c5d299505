/*
 * Declares access to a section's harmonic rhythm sequence at an absolute measure, its length in
 * measures and the current offset into it.
 */
package com.talmerix.music;

public interface HarmonicRythmSequenceContainer {
	public HarmonicRythmSequence getHarmonicRythmSequence (MusicSectionInfo msInfo, int current_absolute_measure);
	/**
	 * @return Length of the HarmonicRythmSequenceContainers sequence in measures
	 */
	public int getLengthInMeasures (MusicSectionInfo msInfo, int current_absolute_measure);
	
	public int getCurrentMeasureOffset (MusicSectionInfo msInfo, int current_absolute_measure);
}
