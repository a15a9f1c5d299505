/*
 * Declares lookups for a section's harmonic rhythm, either whole or cut to one measure, along with
 * its period and the current offset into it.
 */
package com.talmerix.music;

public interface HarmonicRythmContainer {
	public HarmonicRythm getCompleteHarmonicRythm (MusicSectionInfo msInfo, int current_absolute_measure);
	public HarmonicRythm getHarmonicRythm (MusicSectionInfo msInfo, int current_relative_measure);
	public int getAbsolutePeriod (MusicSectionInfo msInfo, int current_absolute_measure);
	public int getCurrentMeasureOffset (MusicSectionInfo msInfo, int current_relative_measure);
}
