/*
 * Measures a list by its number of entries, with notes and rests each counting as one, so search
 * by this measure steers toward a target entry count.
 */
package com.talmerix.music;

public class NoteCountNRIListMeasureFunction implements NRIListMeasureFunctionInterface{

	@Override
	public double getMeasure(NRIList nriList) {
		return nriList.size();
	}

}
