package com.talmerix.music;

import com.talmerix.nodesystem.variables.GeneralPurposeVariable;

/**
 * Container for a HarmonicRythmSequence object which can be passed into nodes
 * which update Container objects.  The returned HarmonicRythmSequence is always
 * the one stored in the contained value.
 */
public class HarmonicRythmSequenceVariable extends GeneralPurposeVariable implements HarmonicRythmSequenceContainer {

	public HarmonicRythmSequence value;
	public int lastSetMeasure = 0;
	
	/**
	 * Offsets are counted from lastSetMeasure, which setHarmonicRythmSequence records.
	 */
	public HarmonicRythmSequenceVariable(String id) {
		super(id);
	}

	public Object getCurrentValue() {
		return value;
	}

	public void setCurrentValue(Object value) {
		this.value = (HarmonicRythmSequence)value;
	}
	
	public void setHarmonicRythmSequence (HarmonicRythmSequence hrs, int absolute_measure) {
		this.value = hrs;
		this.lastSetMeasure = absolute_measure;
	}

	@Override
	public int getLengthInMeasures(MusicSectionInfo msInfo, int current_absolute_measure) {
		return value.getLengthInMeasures(msInfo);
	}

	@Override
	public int getCurrentMeasureOffset(MusicSectionInfo msInfo, int current_absolute_measure) {
		// Counts measures since lastSetMeasure and wraps at the sequence length. Java % keeps the
		// sign, so a measure before lastSetMeasure gives a negative offset. A sequence shorter
		// than one measure throws ArithmeticException.
		return (current_absolute_measure - lastSetMeasure)%value.getLengthInMeasures(msInfo);
	}


	/**
	 * Returns the HarmonicRythmSequence stored in the variable that contains this container.
	 */
	@Override
	public HarmonicRythmSequence getHarmonicRythmSequence(MusicSectionInfo msInfo,
			int current_absolute_measure) {
		return value;
	}

}
