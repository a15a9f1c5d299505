/*
 * Declares access to the variable object holding a harmonic rhythm sequence.
 */
package com.talmerix.music;

public interface HarmonicRythmSequenceVariableContainer {
	
	public HarmonicRythmSequenceVariable getHarmonicRythmSequenceVariable ();
}
