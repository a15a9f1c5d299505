/*
 * Holds a section's measure length in ticks, key and time signature, and keeps the derived scale
 * in step with the base note and scale type. Both constructors build the scale, and init rebuilds
 * it from the fields as they stand when it is called.
 */
package com.talmerix.music;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.ReadableObjectWithProperties;

import java.util.HashMap;

public class MusicSectionInfo extends ReadableObjectWithProperties {

	public int measure_length = 96;
	/**
	 * 4/4 at 120 bpm: the measure lasts 4 / 2 = 2 seconds, so 96 ticks give 48 ticks per second.
	 */
	public double getMeasureTicksPerSecond(double bpm) {
		// seconds per measure
		double spb = (double) time_signature.getBeatCount() / (bpm / 60.0);
		return measure_length / spb;
	}
	public ScaleType scale_type = ScaleType.MAJOR;
	public int scale_base_note = MusicInfo.C4;
	public ScaleInfo scale = ScaleInfo.getMajorScale(MusicInfo.C4);
	public TimeSignature time_signature = TimeSignature.TS_4_4;
	
	public MusicSectionInfo() {
		createScale();
	}
	
	public MusicSectionInfo(int scale_base_note, ScaleType scale_type) {
		this.scale_base_note = scale_base_note;
		this.scale_type = scale_type;
		createScale();
	}
	
	/**
	 * The copy gets a freshly built scale but shares the same time signature object.
	 */
	public MusicSectionInfo copy() {
		MusicSectionInfo other = new MusicSectionInfo(scale_base_note, scale_type);
		other.measure_length = measure_length;
		other.time_signature = time_signature;
		return other;
	}
	
	public void createScale() {
		this.scale = ScaleInfo.getScale(scale_base_note, scale_type);
	}
	
	/**
	 * Two sections are equal when length, base note and scale type match; time signature and scale
	 * are ignored.
	 */
	public boolean equals(Object o) {
		if (o instanceof MusicSectionInfo == false) {
			return false;
		}
		MusicSectionInfo other = (MusicSectionInfo) o;
		if (other.measure_length != measure_length || other.scale_base_note != scale_base_note || other.scale_type != scale_type) {
			return false;
		}
		return true;
	}
	
	@Override
	public void init(HashMap<String, ReadableObject> map, ObjectReader reader) throws Exception {
		createScale();
	}

	/*
	 * Setters
	 */
	
	public MusicSectionInfo setMeasureLength(int measure_length) {
		this.measure_length = measure_length;
		return this;
	}
}
