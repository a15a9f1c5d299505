/*
 * Names drum kits, each paired with the MIDI program number that selects it.
 */
package com.talmerix.music;

public enum MidiDrumKit {
	STANDARD (0),
	ROOM (8),
	POWER (16),
	ELECTRONIC (24),
	TR_808 (25),
	JAZZ (32),
	BRUSH (40),
	ORCHESTRA (48),
	SFX (56),
	MT_32 (127);
	
	private int program;
	
	private MidiDrumKit (int program) {
		this.program = program;
	}
	
	public int getProgram () {
		return this.program;
	}
}
