/*
 * Named intervals within one octave, each holding its size in semitones from 0 (unison) to 12
 * (octave). The reverse lookup builds its map on first use.
 */
package com.talmerix.music;

import java.util.LinkedHashMap;

/**
 *
 *Intervals from the octave perspective
 *
 */

public enum NormalizedSpecificInterval {
	UNISON(0),
	MINOR_SECOND(1),
	MAJOR_SECOND(2),
	MINOR_THIRD(3),
	MAJOR_THIRD(4),
	PERFECT_FOURTH(5),
	TRITONE(6),
	PERFECT_FIFTH(7),
	MINOR_SIXTH(8),
	MAJOR_SIXTH(9),
	MINOR_SEVENTH(10),
	MAJOR_SEVENTH(11),
	OCTAVE(12);
	
	private int interval;
	
	NormalizedSpecificInterval(int interval) {
		this.interval = interval;
	}
	public int getIntervalLength() {
		return interval;
	}
	
	static LinkedHashMap<Integer, NormalizedSpecificInterval> map = null;
	/**
	 * Looks up by absolute semitone count, so -7 and 7 both give PERFECT_FIFTH; sizes beyond 12
	 * are not reduced modulo 12, so 14 gives null.
	 */
	public static NormalizedSpecificInterval getFromIntervalLength(int interval) {
		if(map == null) {
			map = new LinkedHashMap<Integer, NormalizedSpecificInterval>();
			for(NormalizedSpecificInterval sci : NormalizedSpecificInterval.values()) {
				map.put(sci.getIntervalLength(),sci);
			}
		}
		
		return map.get(Math.abs(interval));
	}
	
}
