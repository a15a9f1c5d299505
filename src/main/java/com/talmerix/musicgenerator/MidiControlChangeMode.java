/*
 * Chooses when MIDI control changes are emitted: never, at measure start, every beat, or every n
 * ticks, where getModulus gives n. Constants without an argument keep modulus 1.
 */
package com.talmerix.musicgenerator;

public enum MidiControlChangeMode {
	NO_CHANGE, 
	EVERY_TICK(1),
	EVERY_SECOND_TICK(2),
	EVERY_THIRD_TICK(3),
	EVERY_FOURTH_TICK(4),
	EVERY_FIFTH_TICK(5),
	EVERY_SIXTH_TICK(6),
	EVERY_SEVENTH_TICK(7),
	EVERY_EIGHTH_TICK(8),
	EVERY_NINTH_TICK(9),
	EVERY_TENTH_TICK(10),
	MEASURE_START,
	EVERY_BEAT(1);

	private int modulus = 1;

	private MidiControlChangeMode() {
	}
	private MidiControlChangeMode(int modulus) {
		this.modulus = modulus;
	}

	public int getModulus() {
		return modulus;
	}

	/**
	 * True only for EVERY_BEAT; NO_CHANGE and MEASURE_START fall in neither this nor ticksMode.
	 */
	public boolean beatsMode() {
		switch(this) {
		case EVERY_BEAT:
			return true;
		default:
			return false;
		}
	}

	public boolean ticksMode() {
		switch(this) {
		case EVERY_TICK:
		case EVERY_SECOND_TICK:
		case EVERY_THIRD_TICK:
		case EVERY_FOURTH_TICK:
		case EVERY_FIFTH_TICK:
		case EVERY_SIXTH_TICK:
		case EVERY_SEVENTH_TICK:
		case EVERY_EIGHTH_TICK:
		case EVERY_NINTH_TICK:
		case EVERY_TENTH_TICK:
			return true;
		default:
			return false;
		}
	}

}
