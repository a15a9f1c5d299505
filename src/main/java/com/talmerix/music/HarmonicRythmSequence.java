package com.talmerix.music;

import java.util.ArrayList;

/**
 * Contains a sequence of HarmonicRythm objects, normally one for each measure in the sequence.
 *
 */
public class HarmonicRythmSequence {
	
	public ArrayList<HarmonicRythm> sequence = new ArrayList<HarmonicRythm>();
	
	/**
	 * Returns the length of this HarmonicRythmSequence in terms of the number of measures the MusicSection parameter has.
	 * @param msInfo The MusicSection parameter. Measure length used to calculate number of measures is taken from this MusicSection parameter.
	 */
	public int getLengthInMeasures (MusicSectionInfo msInfo) {
		// Integer division drops a partial measure: 200 ticks with measure_length 96 give 2. A
		// zero measure_length throws ArithmeticException.
		return getLengthInTicks() / msInfo.measure_length;
	}
	
	/**
	 * Returns the length of this HarmonicRythmSequence in ticks.
	 */
	public int getLengthInTicks () {
		int ret = 0;
		for (HarmonicRythm hr : sequence) {
			ret += hr.getLength();
		}
		
		return ret;
	}
}
