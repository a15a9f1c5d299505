/*
 * Holds one instrument's settings, each with a default: the MIDI instrument, voice use,
 * measure-count limits and harshness.
 */
package com.talmerix.music;

public class InstrumentInfo {

	
	public MidiInstrument instrument =  MidiInstrument.ACOUSTIC_GRAND_PIANO;
	public Boolean allowMultipleVoices = true;
	public Integer maxMeasuresInRow = 16;
	public Integer minMeasuresInRow = 4;
	public Integer minMeasuresSilentBeforeUseAgain = 8;
	public Double harshness = 0.5;
}
