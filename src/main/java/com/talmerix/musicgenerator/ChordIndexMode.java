/*
 * Maps scale degrees to absolute note numbers by adding a whole-octave shift of 12 per wrap of the
 * scale to the key, plus one scale offset; a static helper reduces root-plus-offset sums modulo
 * 12.
 */
package com.talmerix.musicgenerator;

import com.talmerix.utils.MathUtils;

public enum ChordIndexMode {
	RESTART_INDEX; 
	static public int[] getPitchClasses(int rootPitchClass, int[] scaleNoteOffsets){
		int[] scaleNotePitchClasses = new int[scaleNoteOffsets.length];
		for(int n = 0; n < scaleNoteOffsets.length; n++){
			scaleNotePitchClasses[n] = (rootPitchClass + scaleNoteOffsets[n]) % 12;
		}//end of n loop - each note in the scale.
		return scaleNotePitchClasses;
	}
	public int getAbsoluteNote(int key, int[] scaleToUse, int degreeWithinChord){
		switch(this){
		case RESTART_INDEX:
			
			int octavesOffsetFromGlobalKey = 0;

			int noteIndexPositive = degreeWithinChord;
			int modeMinInputResult = MathUtils.positiveMod(degreeWithinChord, scaleToUse.length);
			// Negative degrees round the octave down: with seven offsets, degree -1 gives (1 + 6)
			// / 7 = 1, so one octave down, and degree -8 gives (8 + 6) / 7 = 2, so two down; a
			// non-negative degree 9 gives 9 / 7 = 1 octave up.
			if(noteIndexPositive < 0){
				//round the octave offset down for negative degrees
				noteIndexPositive = -noteIndexPositive + (scaleToUse.length - 1);
				octavesOffsetFromGlobalKey = -(noteIndexPositive / scaleToUse.length);
			} else {
				octavesOffsetFromGlobalKey = degreeWithinChord / scaleToUse.length;
			}
			return key + octavesOffsetFromGlobalKey * 12 + scaleToUse[modeMinInputResult];	
		}
		return key;
	}
}//end of ChordIndexMode enum
