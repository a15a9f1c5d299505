/*
 * Lookup contract that returns a Tuning for a given frequency value.
 */
package com.talmerix.music;

public interface TuningContainer {

	public Tuning getTuning(double nameFreq);
	
}
