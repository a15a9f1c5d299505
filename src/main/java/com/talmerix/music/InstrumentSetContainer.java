/*
 * Declares which MIDI instruments a section uses from a given measure.
 */
package com.talmerix.music;

import java.util.ArrayList;

public interface InstrumentSetContainer {
	public ArrayList<MidiInstrument> getInstrumentSet (MusicSectionInfo msInfo, int start_measure);
}
