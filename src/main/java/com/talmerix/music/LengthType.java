package com.talmerix.music;

/**
 * Type of length specified for a generated musical attribute such as phrase length.
 *
 */
public enum LengthType {
	/** Length is calculated in MIDI ticks */
	TICKS,
	/** Length is calculated in terms of the number of measures in the MusicSection object. */
	MEASURES
}
