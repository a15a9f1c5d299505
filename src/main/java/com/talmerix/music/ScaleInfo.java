/*
 * Specializes the note set to named scale types, taking the increments from MusicInfo's step
 * arrays by ScaleType rather than from the input. Its property association loads only scale and
 * base_note. init first lets the parent parse base_note, then fills increments for the chosen
 * type. It does so either through an instance set method, which changes this object and returns
 * it, or by taking the increments of a temporary scale built by getScale. The static factories
 * build new instances around those same step arrays, and getScale sends each ScaleType to its
 * factory.
 */
package com.talmerix.music;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;

import java.util.HashMap;

public class ScaleInfo extends RelativeNoteSetInfo
{
	/**
	 * Defaults to MAJOR, so init fills major increments when the input names no scale.
	 */
	public ScaleType scale = ScaleType.MAJOR;
	
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();	// specifies which properties are loaded into which object fields
	/**
	 * This static table hides the parent's field of the same name, and the override below returns
	 * it, so the reader fills scale and base_note but never increments.
	 */
	static
	{
		for (String[] association : PropertyFieldAssociation.getDefaultAssociations("scale", "base_note"))
			pfa.addAssociation(association[0], association[1]);
	}
	
	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		return pfa;
		}
	
	public ScaleInfo()
	{
		super();
	}
	
	@Override
	public String toString()
	{
		return MusicInfo.getStringFromNoteGeneral(getBaseNote()) + " " + scale + " scale";
	}
		
		@Override
		public void init(HashMap<String, ReadableObject> stuff,
						ObjectReader reader)
				throws Exception 
		{
			// Must come first, because every branch below reads the theBaseNote that the parent
			// parses from base_note.
			super.init(stuff, reader);
			// these scale types get their increments from their own set methods
			switch (scale)
			{
				case MAJOR:
					setMajorScale(theBaseNote);
					break;
				case NATURAL_MINOR:
					setNaturalMinorScale(theBaseNote);
					break;
				case HARMONIC_MINOR:
					setHarmonicMinorScale(theBaseNote);
					break;
				case MELODIC_MINOR:
					setMelodicMinorScale(theBaseNote);
					break;
				case CHROMATIC:
					setChromaticScale(theBaseNote);
					break;
				// Types without a case here take their increments from getScale, which covers
				// every type.
				default:
					// getScale builds a temporary instance only to lend its increments array; a
					// type getScale does not handle returns null and fails here on .increments.
					setData(theBaseNote, getScale(theBaseNote, scale).increments, scale);
					break;
			}
		}
	
	/**
	 * Stores the given array itself, not a copy.
	 */
	protected ScaleInfo(int baseNote, int[] _increments, ScaleType scaleType)
	{
		super(baseNote,_increments);
		
		scale = scaleType;
	}
	
	/**
	 * Replaces the base note, increments and type in place, and returns this so calls can be
	 * chained. The array is kept by reference, so every scale built from the same MusicInfo steps
	 * shares one array, and a write through getIncrements shows up in all of them; copy() gives an
	 * independent array.
	 */
	public ScaleInfo setData(int baseNote, int[] _increments, ScaleType scaleType)
	{
		theBaseNote = baseNote;
		increments = _increments;	// this also sets the scale size via the array length
		
		scale = scaleType;
		
		return this;
	}
	
	/**
	 * The set methods reuse this instance, while the static get factories allocate a new one; only
	 * the five types that init handles directly have a set method.
	 */
	public ScaleInfo setMajorScale(int baseNote)
	{
		return setData(baseNote,MusicInfo.majorAbsSteps, ScaleType.MAJOR);
	}

	public ScaleInfo setChromaticScale(int baseNote)
	{
		return setData(baseNote,MusicInfo.chromaticAbsSteps, ScaleType.CHROMATIC);
	}
	
	
	/**
	 * Each factory wraps the matching MusicInfo step array in a new instance of that type;
	 * base_note stays unset, so the conversions and toString use theBaseNote alone.
	 */
	public static ScaleInfo getMajorScale(int baseNote)
	{
		return new ScaleInfo(baseNote, MusicInfo.majorAbsSteps, ScaleType.MAJOR);
	}

	public ScaleInfo setNaturalMinorScale(int baseNote)
	{
	return setData(baseNote, MusicInfo.naturalMinorAbsSteps, ScaleType.NATURAL_MINOR);
	}

	public static ScaleInfo getNaturalMinorScale(int baseNote)
	{
		return new ScaleInfo(baseNote, MusicInfo.naturalMinorAbsSteps, ScaleType.NATURAL_MINOR);
	}
	
	public ScaleInfo setHarmonicMinorScale(int baseNote)
	{
		return setData(baseNote, MusicInfo.harmonicMinorAbsSteps, ScaleType.HARMONIC_MINOR);
	}
	
	public static ScaleInfo getHarmonicMinorScale(int baseNote)
	{
		return new ScaleInfo(baseNote, MusicInfo.harmonicMinorAbsSteps, ScaleType.HARMONIC_MINOR);
	}
	
	public ScaleInfo setMelodicMinorScale(int baseNote)
	{
		return setData(baseNote, MusicInfo.melodicMinorAbsSteps, ScaleType.MELODIC_MINOR);
	}
	
	public static ScaleInfo getMelodicMinorScale(int baseNote)
	{
		return new ScaleInfo(baseNote, MusicInfo.melodicMinorAbsSteps, ScaleType.MELODIC_MINOR);
	}

	public static ScaleInfo getChromaticScale(int baseNote)
	{
		return new ScaleInfo(baseNote, MusicInfo.chromaticAbsSteps, ScaleType.CHROMATIC);
	}
	
	public static ScaleInfo getDorianScale(int baseNote)
	{
		return new ScaleInfo(baseNote, MusicInfo.dorianAbsSteps, ScaleType.DORIAN);
	}

	public static ScaleInfo getPhrygianScale(int baseNote)
	{
		return new ScaleInfo(baseNote, MusicInfo.phrygianAbsSteps, ScaleType.PHRYGIAN);
	}

	public static ScaleInfo getLydianScale(int baseNote)
	{
		return new ScaleInfo(baseNote, MusicInfo.lydianAbsSteps, ScaleType.LYDIAN);
	}

	public static ScaleInfo getMixolydianScale(int baseNote)
	{
		return new ScaleInfo(baseNote, MusicInfo.mixolydianAbsSteps, ScaleType.MIXOLYDIAN);
	}

	public static ScaleInfo getLocrianScale(int baseNote)
	{
		return new ScaleInfo(baseNote, MusicInfo.locrianAbsSteps, ScaleType.LOCRIAN);
	}

	public static ScaleInfo getWholeToneScale(int baseNote)
	{
		return new ScaleInfo(baseNote, MusicInfo.wholeToneAbsSteps, ScaleType.WHOLE_TONE);
	}

	public static ScaleInfo getDiminishedScale(int baseNote)
	{
		return new ScaleInfo(baseNote, MusicInfo.diminishedAbsSteps, ScaleType.DIMINISHED);
	}

	public static ScaleInfo getBluesScale(int baseNote)
	{
		return new ScaleInfo(baseNote, MusicInfo.bluesAbsSteps, ScaleType.BLUES);
	}

	public static ScaleInfo getNeapolitanMinorScale(int baseNote)
	{
		return new ScaleInfo(baseNote, MusicInfo.neapolitanMinorAbsSteps, ScaleType.NEAPOLITAN_MINOR);
	}

	public static ScaleInfo getNeapolitanMajorScale(int baseNote)
	{
		return new ScaleInfo(baseNote, MusicInfo.neapolitanMajorAbsSteps, ScaleType.NEAPOLITAN_MAJOR);
	}

	public static ScaleInfo getNeapolitanDorianScale(int baseNote)
	{
		return new ScaleInfo(baseNote, MusicInfo.neapolitanDorianAbsSteps, ScaleType.NEAPOLITAN_DORIAN);
	}

	public static ScaleInfo getNeapolitanMixolydianScale(int baseNote)
	{
		return new ScaleInfo(baseNote, MusicInfo.neapolitanMixolydianAbsSteps, ScaleType.NEAPOLITAN_MIXOLYDIAN);
	}

	public static ScaleInfo getOrientalScale(int baseNote)
	{
		return new ScaleInfo(baseNote, MusicInfo.orientalAbsSteps, ScaleType.ORIENTAL);
	}

	public static ScaleInfo getArabianScale(int baseNote)
	{
		return new ScaleInfo(baseNote, MusicInfo.arabianAbsSteps, ScaleType.ARABIAN);
	}

	public static ScaleInfo getAlgerianScale(int baseNote)
	{
		return new ScaleInfo(baseNote, MusicInfo.algerianAbsSteps, ScaleType.ALGERIAN);
	}

	public static ScaleInfo getEgyptianScale(int baseNote)
	{
		return new ScaleInfo(baseNote, MusicInfo.egyptianAbsSteps, ScaleType.EGYPTIAN);
	}

	public static ScaleInfo getPersianScale(int baseNote)
	{
		return new ScaleInfo(baseNote, MusicInfo.persianAbsSteps, ScaleType.PERSIAN);
	}

	public static ScaleInfo getSyrianScale(int baseNote)
	{
		return new ScaleInfo(baseNote, MusicInfo.syrianAbsSteps, ScaleType.SYRIAN);
	}

	public static ScaleInfo getJewishScale(int baseNote)
	{
		return new ScaleInfo(baseNote, MusicInfo.jewishAbsSteps, ScaleType.JEWISH);
	}

	public static ScaleInfo getHungarianMajorScale(int baseNote)
	{
		return new ScaleInfo(baseNote, MusicInfo.hungarianMajorAbsSteps, ScaleType.HUNGARIAN_MAJOR);
	}

	public static ScaleInfo getHungarianMinorScale(int baseNote)
	{
		return new ScaleInfo(baseNote, MusicInfo.hungarianMinorAbsSteps, ScaleType.HUNGARIAN_MINOR);
	}

	public static ScaleInfo getGypsy1Scale(int baseNote)
	{
		return new ScaleInfo(baseNote, MusicInfo.gypsy1AbsSteps, ScaleType.GYPSY_1);
	}

	public static ScaleInfo getGypsy2Scale(int baseNote)
	{
		return new ScaleInfo(baseNote, MusicInfo.gypsy2AbsSteps, ScaleType.GYPSY_2);
	}

	/**
	 * Returns null when no case matches, and a null scaleType makes the switch on the enum throw
	 * NullPointerException.
	 */
	public static ScaleInfo getScale(int baseNote, ScaleType scaleType)
	{
		switch (scaleType)
		{
			case MAJOR:
				return getMajorScale(baseNote);
			case NATURAL_MINOR:
				return getNaturalMinorScale(baseNote);
			case HARMONIC_MINOR:
				return getHarmonicMinorScale(baseNote);
			case MELODIC_MINOR:
				return getMelodicMinorScale(baseNote);
			case CHROMATIC:
				return getChromaticScale(baseNote);
			case DORIAN:
				return getDorianScale(baseNote);
			case PHRYGIAN:
				return getPhrygianScale(baseNote);
			case LYDIAN:
				return getLydianScale(baseNote);
			case MIXOLYDIAN:
				return getMixolydianScale(baseNote);
			case LOCRIAN:
				return getLocrianScale(baseNote);
			case WHOLE_TONE:
				return getWholeToneScale(baseNote);
			case DIMINISHED:
				return getDiminishedScale(baseNote);
			case BLUES:
				return getBluesScale(baseNote);
			case NEAPOLITAN_MINOR:
				return getNeapolitanMinorScale(baseNote);
			case NEAPOLITAN_MAJOR:
				return getNeapolitanMajorScale(baseNote);
			case NEAPOLITAN_DORIAN:
				return getNeapolitanDorianScale(baseNote);
			case NEAPOLITAN_MIXOLYDIAN:
				return getNeapolitanMixolydianScale(baseNote);
			case ORIENTAL:
				return getOrientalScale(baseNote);
			case ARABIAN:
				return getArabianScale(baseNote);
			case ALGERIAN:
				return getAlgerianScale(baseNote);
			case EGYPTIAN:
				return getEgyptianScale(baseNote);
			case PERSIAN:
				return getPersianScale(baseNote);
			case SYRIAN:
				return getSyrianScale(baseNote);
			case JEWISH:
				return getJewishScale(baseNote);
			case HUNGARIAN_MAJOR:
				return getHungarianMajorScale(baseNote);
			case HUNGARIAN_MINOR:
				return getHungarianMinorScale(baseNote);
			case GYPSY_1:
				return getGypsy1Scale(baseNote);
			case GYPSY_2:
				return getGypsy2Scale(baseNote);
		}

		return null;
	}
}
