/*
 * Lists named scales and modes and hands out the step pattern for each one, which is held as an
 * array in MusicInfo. getOffsets picks the array for the constant and returns a clone. Callers may
 * edit what they get without changing the shared table that every other caller reads.
 */
package com.talmerix.music;

public enum ScaleType {
	MAJOR,
	NATURAL_MINOR,
	HARMONIC_MINOR,
	MELODIC_MINOR,
	CHROMATIC,
	DORIAN,
	PHRYGIAN,
	LYDIAN,
	MIXOLYDIAN,
	LOCRIAN,
	WHOLE_TONE,
	DIMINISHED,
	BLUES, 
	NEAPOLITAN_MINOR, 
	NEAPOLITAN_MAJOR, 
	NEAPOLITAN_DORIAN, 
	NEAPOLITAN_MIXOLYDIAN,
	ORIENTAL,
	ARABIAN,
	ALGERIAN,
	EGYPTIAN,
	PERSIAN,
	SYRIAN,
	JEWISH,
	HUNGARIAN_MAJOR,
	HUNGARIAN_MINOR,
	GYPSY_1,
	GYPSY_2, 
	;
	
	
	/**
	 * Each case maps one constant to its own MusicInfo array. A new scale needs both a constant
	 * and a case here, or it falls through to the major pattern below.
	 */
	public int[] getOffsets(){
		switch (this) {
		case MAJOR :
			return MusicInfo.majorAbsSteps.clone() ;
		case NATURAL_MINOR : 
			return MusicInfo.naturalMinorAbsSteps.clone();
		case HARMONIC_MINOR :
			return MusicInfo.harmonicMinorAbsSteps.clone();
		case MELODIC_MINOR :
			return MusicInfo.melodicMinorAbsSteps.clone();
		case CHROMATIC :
			return MusicInfo.chromaticAbsSteps.clone();
		case DORIAN :
			return MusicInfo.dorianAbsSteps.clone();
		case PHRYGIAN :
			return MusicInfo.phrygianAbsSteps.clone();
		case LYDIAN :
			return MusicInfo.lydianAbsSteps.clone();
		case MIXOLYDIAN :
			return MusicInfo.mixolydianAbsSteps.clone();
		case LOCRIAN :
			return MusicInfo.locrianAbsSteps.clone();
		case WHOLE_TONE :
			return MusicInfo.wholeToneAbsSteps.clone();
		case DIMINISHED :
			return MusicInfo.diminishedAbsSteps.clone();
		case BLUES :
			return MusicInfo.bluesAbsSteps.clone();
		case NEAPOLITAN_MINOR :
			return MusicInfo.neapolitanMinorAbsSteps.clone();
		case NEAPOLITAN_MAJOR :
			return MusicInfo.neapolitanMajorAbsSteps.clone();
		case NEAPOLITAN_DORIAN :
			return MusicInfo.neapolitanDorianAbsSteps.clone();
		case NEAPOLITAN_MIXOLYDIAN :
			return MusicInfo.neapolitanMixolydianAbsSteps.clone();
		case ORIENTAL :
			return MusicInfo.orientalAbsSteps.clone();
		case ARABIAN :
			return MusicInfo.arabianAbsSteps.clone();
		case ALGERIAN :
			return MusicInfo.algerianAbsSteps.clone();
		case EGYPTIAN :
			return MusicInfo.egyptianAbsSteps.clone();
		case PERSIAN :
			return MusicInfo.persianAbsSteps.clone();
		case SYRIAN :
			return MusicInfo.syrianAbsSteps.clone();
		case JEWISH :
			return MusicInfo.jewishAbsSteps.clone();
		case HUNGARIAN_MAJOR :
			return MusicInfo.hungarianMajorAbsSteps.clone();
		case HUNGARIAN_MINOR :
			return MusicInfo.hungarianMinorAbsSteps.clone();
		case GYPSY_1 :
			return MusicInfo.gypsy1AbsSteps.clone();
		case GYPSY_2 :
			return MusicInfo.gypsy2AbsSteps.clone();
		}
		// No constant reaches this line today, because each one has a case. Java still needs a
		// return after a switch without a default, and a constant added without a case would get
		// the major pattern.
		return MusicInfo.majorAbsSteps.clone();
	}
}
