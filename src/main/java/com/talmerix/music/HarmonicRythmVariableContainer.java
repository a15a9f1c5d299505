/*
 * Declares access to the harmonic rhythm variable used for a section.
 */
package com.talmerix.music;

public interface HarmonicRythmVariableContainer {
	public HarmonicRythmVariable getHarmonicRythmVariable (MusicSectionInfo ms);
}
