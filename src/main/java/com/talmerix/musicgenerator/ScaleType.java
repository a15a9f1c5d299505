/*
 * Names a set of scales and maps each one to an array of semitone offsets held as static fields of
 * MusicInfo. getEnumDescription turns the constant name and those offsets into a readable
 * description.
 */
package com.talmerix.musicgenerator;

import com.talmerix.music.MusicInfo;
import com.talmerix.utils.ArrayUtils;
import com.talmerix.utils.StringUtils;

public enum ScaleType {

	 MAJOR, NATURAL_MINOR, MELODIC_MINOR, HARMONIC_MINOR, IONIAN, DORIAN, PHRYGIAN, LYDIAN, MIXOLYDIAN, AEOLIAN, LOCRIAN, WHOLE_TONE, DIMINISHED, ORIENTAL, ARABIAN, ALGERIAN, EGYPTIAN, PERSIAN, JEWISH, HUNGARIAN_MAJOR, HUNGARIAN_MINOR, GYPSY_1, GYPSY_2;
	 
	 /**
	  * Some constants share arrays: IONIAN returns the same array as MAJOR, and AEOLIAN the same
	  * as NATURAL_MINOR. The static array is returned directly, so writing into it changes the
	  * steps for every scale that uses it.
	  */
	 public int[] getAbsSteps() {
		 
		 switch (this) {
		 	case MAJOR : return MusicInfo.majorAbsSteps;
		 	case NATURAL_MINOR : return MusicInfo.naturalMinorAbsSteps;
		 	case MELODIC_MINOR : return MusicInfo.melodicMinorAbsSteps;
		 	case HARMONIC_MINOR : return MusicInfo.harmonicMinorAbsSteps;
		 	case IONIAN: return MusicInfo.majorAbsSteps;
		 	case DORIAN: return MusicInfo.dorianAbsSteps;
		 	case PHRYGIAN: return MusicInfo.phrygianAbsSteps;
		 	case LYDIAN: return MusicInfo.lydianAbsSteps;
		 	case MIXOLYDIAN: return MusicInfo.mixolydianAbsSteps;
		 	case AEOLIAN: return MusicInfo.naturalMinorAbsSteps;
		 	case LOCRIAN: return MusicInfo.locrianAbsSteps;
		   	case WHOLE_TONE : return MusicInfo.wholeToneAbsSteps;
		   	case DIMINISHED : return MusicInfo.diminishedAbsSteps;
		   	case ORIENTAL : return MusicInfo.orientalAbsSteps;
		   	case ARABIAN : return MusicInfo.arabianAbsSteps;
		   	case ALGERIAN : return MusicInfo.algerianAbsSteps;
		   	case EGYPTIAN : return MusicInfo.egyptianAbsSteps;
		   	case PERSIAN : return MusicInfo.persianAbsSteps;
		   	case JEWISH : return MusicInfo.jewishAbsSteps;
		   	case HUNGARIAN_MAJOR : return MusicInfo.hungarianMajorAbsSteps;
		   	case HUNGARIAN_MINOR : return MusicInfo.hungarianMinorAbsSteps;
		   	case GYPSY_1 : return MusicInfo.gypsy1AbsSteps;
		   	case GYPSY_2 : return MusicInfo.gypsy2AbsSteps;
		 	// Reached only for a constant added to the enum without its own case; it falls back to
		 	// the major steps.
		 	default: return MusicInfo.majorAbsSteps;
		 }
	 }
	 	 
	/**
	 * Combines the constant name, converted by StringUtils.constantToNormalString, with the
	 * offsets joined by ", " through ArrayUtils.
	 */
	public String getEnumDescription() {
		return "The "+StringUtils.constantToNormalString(toString())+" scale. Semi step offsets: "+ArrayUtils.toStringWithoutBrackets(getAbsSteps(), ", ");
	}
}
