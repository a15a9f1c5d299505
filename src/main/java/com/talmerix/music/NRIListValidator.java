/*
 * Configurable validator that accepts or rejects an NRIList by comparing figures the list computes
 * about itself against bounds read as properties. The figures are: longest run of a repeated note
 * index, shortest and longest note, beat intensity, note index change intensity, largest index
 * jump, and highest and lowest index. isValid stops at the first failing check.
 * getValidationString runs the same checks in the same order and reports the first failure as
 * text, so the two methods must be changed together.
 */
package com.talmerix.music;

import com.talmerix.objectreader.common.ReadableObjectWithProperties;

public class NRIListValidator extends ReadableObjectWithProperties implements NRIListValidatorInterface {
	//Settable parameters from file
	public int min_note_length = 1;
	public int max_note_length = Integer.MAX_VALUE;
	public int max_same_ni_in_row = Integer.MAX_VALUE;
	public double min_beat_intensity = 0;
	public double max_beat_intensity = 1;
	public double min_ni_change_intensity = 0;
	public double max_ni_change_intensity = 1;
	public int max_ni_change = Integer.MAX_VALUE;
	public int max_note_index = Integer.MAX_VALUE;
	public int min_note_index = Integer.MIN_VALUE;
	
	
	/**
	 * Rhythm-aware variant; a list that fails the single-list checks is rejected before the rhythm
	 * is looked at.
	 */
	public boolean isValid(NRIList newList, HarmonicRythm rythm) {
		if(!isValid(newList)) {
			return false;
		}
		
		// Past the first check this method always returns true, whatever the rhythm holds.
		double lengthFraction = 0;
		for(int i = 0; i < rythm.size(); i++) {
			ChordLengthInfo info = rythm.get(i);
			for(int j = 0; j < info.chord.size(); j++) {
				int absNote = info.chord.getAbsoluteNote(j);
			}
			
			lengthFraction += info.getLength();
		}
		
		return true;
	}
	
	/**
	 * Diagnostic twin of isValid: the checks come in the same order, and the text names the first
	 * bound that failed with its limit and the actual value, or is "Valid!" when every check
	 * passes.
	 */
	public String getValidationString(NRIList newList) {
		StringBuilder sb = new StringBuilder();
		int maxSameNI = newList.getMaxSameNoteIndexInRowCount();
		if(maxSameNI > max_same_ni_in_row) {
			sb.append("To many same note index in row. Max was " + max_same_ni_in_row + " current value: " + maxSameNI);
			return sb.toString();
		}
		
		double minNoteLength = newList.getMinNoteLength();
		if(minNoteLength < min_note_length) {
			sb.append("To short note. Min note length: " + min_note_length + " current value: " + minNoteLength);
			return sb.toString();
		}
		
		double maxNoteLength = newList.getMaxNoteLength();
		if(maxNoteLength > max_note_length) {
			sb.append("To long note. Max note length: " + max_note_length + " current value: " + maxNoteLength);
			return sb.toString();
		}
		
		double noteBeatIntensity = newList.getBeatIntensity();
		// Both ends of the range are tested here, so this message also appears when the intensity
		// is below the minimum.
		if(noteBeatIntensity > max_beat_intensity || noteBeatIntensity < min_beat_intensity) {
			sb.append("To large beat intensity. Max : " + max_beat_intensity + " current value: " + noteBeatIntensity);
			return sb.toString();
		}
		double noteIndexChangeIntensity = newList.getNoteIndexChangeIntensity();
		
		if(noteIndexChangeIntensity > max_ni_change_intensity || noteIndexChangeIntensity < min_ni_change_intensity) {
			sb.append("To large note index change intensity. Max : " + max_ni_change_intensity + " current value: " + noteIndexChangeIntensity);
			return sb.toString();
		}
		
		int maxNoteIndexChange = newList.getMaxNoteIndexChange();
		if(maxNoteIndexChange > max_ni_change) {
			sb.append("To large note index change. Max : " + max_ni_change + " current value: " + maxNoteIndexChange);
			return sb.toString();
		}
		
		int maxNoteIndex = newList.getMaxNoteIndex();
		if(maxNoteIndex > max_note_index) {
			sb.append("To large note index. Max : " + max_note_index + " current value: " + maxNoteIndex);
			return sb.toString();
		}
		
		int minNoteIndex = newList.getMinNoteIndex();
		if(minNoteIndex < min_note_index) {
			sb.append("To small note index. Min : " + min_note_index + " current value: " + minNoteIndex);
			return sb.toString();
		}
		
		
		sb.append("Valid!");
		return sb.toString();
	}
	
	/**
	 * Checks run from cheapest to broadest and return false on the first bound exceeded; a list
	 * passing every check returns true.
	 */
	@Override
	public boolean isValid(NRIList newList) {
		
		
		int maxSameNI = newList.getMaxSameNoteIndexInRowCount();
		if(maxSameNI > max_same_ni_in_row) {
			return false;
		}
		
		double minNoteLength = newList.getMinNoteLength();
		// The list's shortest note length is a double compared against an int bound, so a length
		// of 0.5 fails the default minimum of 1.
		if(minNoteLength < min_note_length) {
			return false;
		}
		
		double maxNoteLength = newList.getMaxNoteLength();
		if(maxNoteLength > max_note_length) {
			return false;
		}
		
		double noteBeatIntensity = newList.getBeatIntensity();
		if(noteBeatIntensity > max_beat_intensity || noteBeatIntensity < min_beat_intensity) {
			return false;
		}
		double noteIndexChangeIntensity = newList.getNoteIndexChangeIntensity();
		
		if(noteIndexChangeIntensity > max_ni_change_intensity || noteIndexChangeIntensity < min_ni_change_intensity) {
			return false;
		}
		
		int maxNoteIndexChange = newList.getMaxNoteIndexChange();
		if(maxNoteIndexChange > max_ni_change) {
			return false;
		}
		
		int maxNoteIndex = newList.getMaxNoteIndex();
		if(maxNoteIndex > max_note_index) {
			return false;
		}
		
		int minNoteIndex = newList.getMinNoteIndex();
		if(minNoteIndex < min_note_index) {
			return false;
		}
		
		
		return true;
	}

}
