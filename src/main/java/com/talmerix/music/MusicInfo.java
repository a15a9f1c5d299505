package com.talmerix.music;

/**
 * Note numbers, scale step tables and note names. MIDI note 60 is C4. Each xxxAbsSteps table holds
 * the semitone offsets (0 to 11) of a scale from its root. The exotic scales follow one common
 * reading of their names; other sources spell some of them differently.
 */
public class MusicInfo
{
	public static final int C1 = 24;
	public static final int C2 = 36;
	public static final int C3 = 48;
	public static final int C4 = 60;
	public static final int Cis4 = 61;
	public static final int F4 = 65;
	public static final int C6 = 84;
	public static final int C7 = 96;
	public static final int C8 = 108;

	public static final int[] majorAbsSteps = { 0, 2, 4, 5, 7, 9, 11 };
	public static final int[] naturalMinorAbsSteps = { 0, 2, 3, 5, 7, 8, 10 };
	public static final int[] harmonicMinorAbsSteps = { 0, 2, 3, 5, 7, 8, 11 };
	/** The ascending form. */
	public static final int[] melodicMinorAbsSteps = { 0, 2, 3, 5, 7, 9, 11 };
	public static final int[] chromaticAbsSteps = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 };
	public static final int[] dorianAbsSteps = { 0, 2, 3, 5, 7, 9, 10 };
	public static final int[] phrygianAbsSteps = { 0, 1, 3, 5, 7, 8, 10 };
	public static final int[] lydianAbsSteps = { 0, 2, 4, 6, 7, 9, 11 };
	public static final int[] mixolydianAbsSteps = { 0, 2, 4, 5, 7, 9, 10 };
	public static final int[] locrianAbsSteps = { 0, 1, 3, 5, 6, 8, 10 };
	public static final int[] wholeToneAbsSteps = { 0, 2, 4, 6, 8, 10 };
	/** Whole step, half step, alternating. */
	public static final int[] diminishedAbsSteps = { 0, 2, 3, 5, 6, 8, 9, 11 };
	public static final int[] bluesAbsSteps = { 0, 3, 5, 6, 7, 10 };
	public static final int[] neapolitanMinorAbsSteps = { 0, 1, 3, 5, 7, 8, 11 };
	public static final int[] neapolitanMajorAbsSteps = { 0, 1, 3, 5, 7, 9, 11 };
	/** Dorian with a flat second. */
	public static final int[] neapolitanDorianAbsSteps = { 0, 1, 3, 5, 7, 9, 10 };
	/** Mixolydian with a flat second. */
	public static final int[] neapolitanMixolydianAbsSteps = { 0, 1, 4, 5, 7, 9, 10 };
	public static final int[] orientalAbsSteps = { 0, 1, 4, 5, 6, 9, 10 };
	/** Major with a flat fifth, sixth and seventh. */
	public static final int[] arabianAbsSteps = { 0, 2, 4, 5, 6, 8, 10 };
	public static final int[] algerianAbsSteps = { 0, 2, 3, 6, 7, 8, 11 };
	/** Pentatonic. */
	public static final int[] egyptianAbsSteps = { 0, 2, 5, 7, 10 };
	public static final int[] persianAbsSteps = { 0, 1, 4, 5, 6, 8, 11 };
	/** Double harmonic. */
	public static final int[] syrianAbsSteps = { 0, 1, 4, 5, 7, 8, 11 };
	/** Phrygian with a major third. */
	public static final int[] jewishAbsSteps = { 0, 1, 4, 5, 7, 8, 10 };
	public static final int[] hungarianMajorAbsSteps = { 0, 3, 4, 6, 7, 9, 10 };
	public static final int[] hungarianMinorAbsSteps = { 0, 2, 3, 6, 7, 8, 11 };
	public static final int[] gypsy1AbsSteps = { 0, 2, 3, 6, 7, 8, 10 };
	public static final int[] gypsy2AbsSteps = { 0, 1, 4, 5, 7, 8, 11 };

	static final String[] DEGREE_NAMES = { "FIRST", "SECOND", "THIRD", "FOURTH", "FIFTH", "SIXTH",
			"SEVENTH", "EIGHTH", "NINTH", "TENTH" };

	static final NormalizedSpecificInterval[] DEGREE_STEPS = { NormalizedSpecificInterval.UNISON,
			NormalizedSpecificInterval.MAJOR_SECOND, NormalizedSpecificInterval.MAJOR_THIRD,
			NormalizedSpecificInterval.PERFECT_FOURTH, NormalizedSpecificInterval.PERFECT_FIFTH,
			NormalizedSpecificInterval.MAJOR_SIXTH, NormalizedSpecificInterval.MAJOR_SEVENTH };

	/**
	 * The interval's size in semitones. The major or perfect size of the degree comes from
	 * NormalizedSpecificInterval; minor is one less, augmented one more, and diminished one less
	 * than perfect or two less than major. Examples: DIMINISHED_THIRD 2, AUGMENTED_SIXTH 10,
	 * MINOR_TENTH 15. PERFECT_NINTH counts as the major ninth, 14.
	 */
	public static int getIndexFor( SpecificInterval interval )
	{
		String name = interval.name();
		int split = name.indexOf('_');
		String quality = name.substring(0, split);
		String degreeName = name.substring(split + 1);
		int degree = 0;
		while (!DEGREE_NAMES[degree].equals(degreeName))
			degree++;
		int semis = DEGREE_STEPS[degree % 7].getIntervalLength() + 12 * (degree / 7);
		boolean perfectKind = degree % 7 == 0 || degree % 7 == 3 || degree % 7 == 4;
		switch (quality)
		{
			case "MINOR":
				return semis - 1;
			case "AUGMENTED":
				return semis + 1;
			case "DIMINISHED":
				return semis - (perfectKind ? 1 : 2);
			default:
				return semis;
		}
	}

	/**
	 * The pitch class name, from ScaleKeyType. Example: 61 gives "C#".
	 */
	public static String getStringFromNoteGeneral( int note )
	{
		return ScaleKeyType.values()[Math.floorMod(note, 12)].name().replace("_SHARP", "#");
	}

	/**
	 * The name with its octave. Example: 61 gives "C#4", 0 gives "C-1".
	 */
	public static String getStringFromNote( int note )
	{
		return getStringFromNoteGeneral(note) + (Math.floorDiv(note, 12) - 1);
	}

	/**
	 * Parses "C#4", "Cis4", "Db4", "Des4" or a plain MIDI number such as "60". Without an octave,
	 * octave 4 is used.
	 */
	public static int getNoteFromString( String s )
	{
		String t = s.trim();
		if (t.matches("-?\\d+"))
			return Integer.parseInt(t);
		int pitchClass = ScaleKeyType.valueOf(t.substring(0, 1).toUpperCase()).getNoteClass();
		int i = 1;
		while (i < t.length())
		{
			if (t.charAt(i) == '#')
				pitchClass++;
			else if (t.startsWith("is", i))
				pitchClass++;
			else if (t.startsWith("es", i))
				pitchClass--;
			else if (t.charAt(i) == 'b' || t.charAt(i) == 's')
				pitchClass--;
			else
				break;
			i += t.startsWith("is", i) || t.startsWith("es", i) ? 2 : 1;
		}
		int octave = i < t.length() ? Integer.parseInt(t.substring(i)) : 4;
		return (octave + 1) * 12 + pitchClass;
	}

	/**
	 * The absolute note nearest to note whose pitch class is in pitchClasses (taken modulo 12, so
	 * negative classes work). On a tie the lower note wins; with no classes note is returned.
	 */
	public static int getClosestNoteWithPitchClasses( int note, int[] pitchClasses )
	{
		if (pitchClasses.length == 0)
			return note;
		for (int d = 0; d <= 6; d++)
		{
			for (int pc : pitchClasses)
			{
				if (Math.floorMod(note - d - pc, 12) == 0)
					return note - d;
			}
			for (int pc : pitchClasses)
			{
				if (Math.floorMod(note + d - pc, 12) == 0)
					return note + d;
			}
		}
		return note;
	}
}
