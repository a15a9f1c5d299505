package com.talmerix.music;

import com.talmerix.nodesystem.nodes.music.DefaultHarmonicRythmNode;
import com.talmerix.nodesystem.variables.GeneralPurposeVariable;

/**
 * Contains information which is sufficient to create a HarmonicRythm object. (Chord set, lengths, and index patterns.)
 * Also, this object can return the HarmonicRythm itself, or a shifted copy of the HarmonicRythm stored internally.
 *
 */
public class HarmonicRythmVariable extends GeneralPurposeVariable implements HarmonicRythmContainer {
	public HarmonicRythmVariable (String id) {
		super(id);
	}
	
	public int[] index_pattern = {0,1,2};
	public int[] length_pattern = {96};
	public DiatonicChordType chord_types = DiatonicChordType.TRIADS;
	
	public MusicSectionInfo msInfo;
	public HarmonicRythm value;
	public int measureLength = 96;
	public int lastSetMeasure = 0;
	
	public Object getCurrentValue() {
		return value;
	}

	public void setCurrentValue(Object value) {
		this.value = (HarmonicRythm)value;
	}
	
	/**
	 * Only the patterns are stored, as clones. An existing value is cleared, so it is rebuilt
	 * from the new patterns on next use.
	 */
	public void setHarmonicRythm (int[] index_pattern, int[] length_pattern, DiatonicChordType chord_types,int absolute_measure) {
		this.index_pattern = index_pattern.clone();
		this.length_pattern = length_pattern.clone();
		this.chord_types = chord_types;
		this.lastSetMeasure = absolute_measure;
		this.value = null;
	}
	
	public void setHarmonicRythm (HarmonicRythm hythm) {
		this.value = hythm;
	}
	
	public void setHarmonicRythm (HarmonicRythm hythm,int absolute_measure) {
		this.value = hythm;
		this.lastSetMeasure = absolute_measure;
	}
	
	/**
	 * Sums one length per index-pattern entry, the same count the building constructor uses.
	 * Example: {0,1,2} with {96} gives 288 / 96 = 3. measureLength stays 96 until createValue
	 * runs.
	 */
	public int getLengthInMeasures () {
		int ret = 0;
		for (int c = 0; c < index_pattern.length; c++) {
			ret += length_pattern[c%length_pattern.length];
		}
		return ret / measureLength;
	}
	
	@Override
	public int getAbsolutePeriod (MusicSectionInfo msInfo, int current_relative_measure) {
		createValueIfNeccessary (msInfo, current_relative_measure);
		return value.getLength();
	}
	
	/**
	 * The value is built once, from the first msInfo passed in. Later calls reuse it.
	 */
	void createValueIfNeccessary (MusicSectionInfo msInfo, int current_relative_measure) {
		if (this.value == null) {
			createValue(msInfo);
		}
	}
	
	void createValue (MusicSectionInfo msInfo) {
		ChordSet cs = DefaultHarmonicRythmNode.buildChordSet(msInfo.scale, chord_types);
		this.value = new HarmonicRythm (msInfo.scale, cs,index_pattern,length_pattern);
		this.measureLength = msInfo.measure_length;
		this.msInfo = msInfo;
	}
	
	@Override
	public HarmonicRythm getCompleteHarmonicRythm (MusicSectionInfo msInfo, int current_relative_measure) {
		createValueIfNeccessary(msInfo, current_relative_measure); // create a HarmonicRythm if it is not already created
		return value;
	}
	
	@Override
	public HarmonicRythm getHarmonicRythm(MusicSectionInfo msInfo, int current_relative_measure) {
		createValueIfNeccessary(msInfo, current_relative_measure);

		// The stored rhythm is copied so that the shift and cut below leave it intact.
		HarmonicRythm ret = value.copy();
		ret.scale = msInfo.scale;
		// The shift is ticks since lastSetMeasure, wrapped at the rhythm length. Example: 288
		// ticks long, 4 measures of 96 later: 384 % 288 = 96, so the measure starts at the second
		// chord. An empty rhythm makes the modulo throw.
		ret.shiftLeft ((current_relative_measure - lastSetMeasure) * msInfo.measure_length % ret.getLength());
		ret.setLength(msInfo.measure_length);
		return ret;
	}

	@Override
	public int getCurrentMeasureOffset(MusicSectionInfo msInfo, int current_absolute_measure) {
		createValueIfNeccessary (msInfo, current_absolute_measure);
		return (current_absolute_measure - lastSetMeasure) * msInfo.measure_length % value.getLength();
	}
}
