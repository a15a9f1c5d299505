/*
 * Represents a set of notes as a base note plus semitone increments, and converts between scale
 * degrees, absolute note numbers and pitch classes. The object reader fills base_note and
 * increments through the property-field association, and init then turns the base_note string into
 * the numeric theBaseNote. The conversions read theBaseNote and increments, so init or the
 * protected constructor must run before them. Degree lookups go through getNoteIncrement, which
 * wraps a degree into the increments array and adds 12 per octave. The reverse lookups bring a
 * note into one octave above the base and then search the increments.
 */
package com.talmerix.music;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.objectreader.common.ReadableObjectWithProperties;
import com.talmerix.primitive.Pair;
import com.talmerix.utils.ArrayUtils;
import com.talmerix.utils.MathUtils;

import java.util.HashMap;
import java.util.LinkedHashSet;

public class RelativeNoteSetInfo extends ReadableObjectWithProperties
{
	public String base_note;
	public int[] increments;
	
	public int theBaseNote;
	
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();	// specifies which properties are loaded into which object fields
	static String[][] propertyFieldAssociations =	// entries plugged in to the above
		PropertyFieldAssociation.getDefaultAssociations("base_note", "increments");

	
	static
	{
		for (String[] association : propertyFieldAssociations)
			pfa.addAssociation(association[0], association[1]);
	}
	
	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		return pfa;
		}

	/**
	 * Walks the pitch classes in stored order, pairing each with the next and the last with the
	 * first, moves noteToChange (compared as a pitch class) by change, and returns the widest gap.
	 * When the first of a pair is higher, it drops an octave so the gap is measured upward across
	 * the wrap. Example with pitch classes 0,2,4,5,7,9,11, noteToChange 4 and change -1: the gaps
	 * are 2,1,2,2,2,2,1 (the pair 11 to 0 becomes -1 to 0), so it returns 2. An empty set returns
	 * 0, and a single note pairs with itself for 0.
	 */
	public int getLargestIntervalLengthAfterChange(int noteToChange,int change)
	{
		int toret = 0;
		
		int[] pitchClasses = getPitchClasses();
		for (int i=0; i < pitchClasses.length; i++)
		{
			int n1 = pitchClasses[i];
			int n2 = pitchClasses[(i+1) % pitchClasses.length];
			
			if (n1 == noteToChange)
				n1 += change;
			if (n2 == noteToChange)
				n2 += change;
			
			if (n1 > n2)
				n1 -= 12;
			
			int thisLength = n2-n1;
			if (thisLength > toret)
				toret = thisLength;
		}
		
		return toret;
	}
	
	/**
	 * Same walk as the single-change version, but each pitch class is looked up in notesToChange
	 * and shifted by the entry at the same position in the parallel changes array; if a pitch
	 * class appears twice there, only the first position counts.
	 */
	public int getLargestIntervalLengthAfterChanges(int[] notesToChange, int[] changes)
	{
		int toret = 0;
		
		int[] pitchClasses = getPitchClasses();
		for (int i=0; i < pitchClasses.length; i++)
		{
			int n1 = pitchClasses[i];
			int n2 = pitchClasses[(i+1) % pitchClasses.length];
			
			int index = ArrayUtils.indexOf(notesToChange, n1);
			if (index != -1)
				n1 += changes[index];
			
			index = ArrayUtils.indexOf(notesToChange, n2);
			if (index != -1)
				n2 += changes[index];
			
			if (n1 > n2)
				n1 -= 12;
			
			int thisLength = n2-n1;
			if (thisLength > toret)
				toret = thisLength;
		}
		
		return toret;
	}
	
	/**
	 * Java's % keeps the sign, so an absolute note below 0 gives a negative pitch class, such as
	 * -1 rather than 11.
	 */
	public int[] getPitchClasses()
	{
		int[] absNotes = getAllAbsoluteNotes();
		int[] toret = new int[absNotes.length];
		
		for (int i=0; i < toret.length; i++)
			toret[i] = absNotes[i] % 12;
		
		return toret;
	}
	
	/**
	 * Unlike getPitchClasses, duplicates collapse: increments 0 and 12 both give pitch class 0,
	 * which appears once, at the position where it was first seen.
	 */
	public LinkedHashSet<Integer> getPitchClassesSet()
	{
		int[] absNotes = getAllAbsoluteNotes();
		LinkedHashSet<Integer> toret = new LinkedHashSet<>();
		
		for (int i=0; i < absNotes.length; i++)
			toret.add(absNotes[i] % 12);
		
		return toret;
	}
	
	public LinkedHashSet<Integer> getPitchClassesSet(int[] notes)
	{
		int[] absNotes = getAbsoluteNotes(notes);
		LinkedHashSet<Integer> toret = new LinkedHashSet<>();
		
		for (int i=0; i < absNotes.length; i++)
			toret.add(absNotes[i] % 12);
		
		return toret;
	}
	
	public int[] getPitchClasses(int[] notes)
	{
		int[] absNotes = getAbsoluteNotes(notes);
		int[] toret = new int[absNotes.length];
		
		for (int i=0; i < toret.length; i++)
			toret[i] = absNotes[i] % 12;
		
		return toret;
	}

	public int[] getAbsoluteNotes(int[] notes)
	{
		int[] toret = new int[notes.length];
		
		for (int i=0; i < notes.length; i++)
			toret[i] = getAbsoluteNote(notes[i]);
		
		return toret;
	}
	
	public int[] getAllAbsoluteNotes()
	{
		int[] toret = new int[increments.length];
		
		for (int i=0; i < increments.length; i++)
			toret[i] = theBaseNote + getNoteIncrement(i,true);
		
		return toret;
	}
	
	public int getAbsoluteNote(int i)
	{
		return theBaseNote + getNoteIncrement(i,true);
	}
	
	public Pair<Integer> getIndexAndChromaticOffsetForAbsoluteNote(int absNote)
	{
		return getIndexAndChromaticOffsetForAbsoluteNote(absNote,theBaseNote,increments);
	}
	
	/**
	 * Shifts absNote into 0..11 above the base while counting octaves, then takes an exact
	 * increment with offset 0, or else the nearest one; ties go to the earlier increment because
	 * the comparison is strict. Example with base 60, increments 0,2,4,5,7,9,11 and absNote 75:
	 * normalized 3 and octave 1; increments 2 and 4 are both 1 away, so the result is index 1 + 7
	 * = 8 with offset +1. Distances do not wrap, so 11 against increment 0 counts as 11. Empty
	 * increments give (0,0).
	 */
	public static Pair<Integer> getIndexAndChromaticOffsetForAbsoluteNote(int absNote, int scaleSetBaseNote, int[] scaleSetIncrements)
	{
		int index=0, offset = 0;
		
		int normalizedNote = absNote - scaleSetBaseNote;
		int diffOctave = 0;
		
		while (normalizedNote < 0)
		{
			normalizedNote += 12;
			diffOctave--;
		}
		
		while (normalizedNote > 11)
		{
			normalizedNote -= 12;
			diffOctave++;
		}
		
		int smallestDiff = Integer.MAX_VALUE;
		for (int i=0; i < scaleSetIncrements.length; i++)
		{
			if (scaleSetIncrements[i] == normalizedNote)
			{
				index = i + diffOctave * scaleSetIncrements.length;
				offset = 0;
				break;
			}
			else
			{
				int thisOffset = normalizedNote - scaleSetIncrements[i];
				if (Math.abs(thisOffset) < smallestDiff)
				{
					smallestDiff = Math.abs(thisOffset);
					index = i + diffOctave * scaleSetIncrements.length;
					offset = thisOffset;
				}
			}
		}
		
		return new Pair<Integer>(index,offset);
	}

	/**
	 * Exact-match form of the lookup above, returning the degree in the numbering that
	 * getAbsoluteNote takes; a note outside the set is logged with its normalized values and gives
	 * 0.
	 */
	public int getIndexForAbsoluteNote (int _note)
	{
		int normalizedNote = _note - theBaseNote;
		int diffOctave = 0;
		
		while (normalizedNote < 0)
		{
			normalizedNote += 12;
			diffOctave--;
		}
		
		while (normalizedNote > 11)
		{
			normalizedNote -= 12;
			diffOctave++;
		}
		
		for (int i=0; i < increments.length; i++)
		{
			if (increments[i] == normalizedNote)
				return i + diffOctave * increments.length;
		}
		
		println(this + " failed to get the index for absolute note. Abs note: " + _note + " base note: " + theBaseNote + " increments: " + toString(increments) + " normalizedNote: " + normalizedNote + " diffOctave: " + diffOctave);
		
		return 0;
	}
	
	/**
	 * Compares only the base note and the increments, so a ScaleInfo equals any note set with the
	 * same numbers, whatever its scale type.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof RelativeNoteSetInfo)
		{
			RelativeNoteSetInfo n = (RelativeNoteSetInfo)obj;
			
			if (n.getBaseNote() == getBaseNote() && ArrayUtils.equals(n.getIncrements(), getIncrements()))
				return true;
			else
				return false;
		}
		else
			return false;
	}
	
	/**
	 * Clones increments so the copy can change without touching this set; the result is always a
	 * plain RelativeNoteSetInfo, so a ScaleInfo copy loses its scale type, and base_note is not
	 * carried over.
	 */
	public RelativeNoteSetInfo copy()
	{
		return new RelativeNoteSetInfo(theBaseNote,increments.clone());
	}

	public RelativeNoteSetInfo() {}

	@Override
	public void init(HashMap<String, ReadableObject> stuff,
					ObjectReader reader)
			throws Exception 
	{
		if (base_note != null)
			theBaseNote = MusicInfo.getNoteFromString(base_note);
	}
	
	protected RelativeNoteSetInfo(int theNoteBase, int[] _increments)
	{
		theBaseNote = theNoteBase;
		increments = _increments;
	}

	
	public int getSize()
	{
		return increments.length;
	}
	
	public int getNoteIncrement(int degree)
	{
		return increments[MathUtils.positiveMod(degree, increments.length)];
	}
	
	/**
	 * Wraps degree into the increments array and, when withOctaves is set, adds 12 per whole
	 * octave; negative degrees use ceiling division, so they drop an octave as soon as they go
	 * below 0. With 7 increments, degree -1 gives -12*((1+6)/7) = -12, and degree 9 gives 12*(9/7)
	 * = +12.
	 */
	public int getNoteIncrement(int degree, boolean withOctaves)
	{
		int noteset_size = increments.length;
		int octave_offset = 0; // no octave-dependent offset unless withOctaves is true
		
		if (withOctaves)
		{
			if (degree < 0)
				octave_offset = -12 * ((-degree+noteset_size-1)/noteset_size);
			else octave_offset = 12 * (degree/noteset_size);
		}
		
		return increments[MathUtils.positiveMod(degree, noteset_size)] + octave_offset;
		
	}
	
	/**
	 * Counts octaves the same way as getNoteIncrement: with 7 increments, degree -8 gives
	 * -((8+6)/7) = -2 and degree 6 gives 0.
	 */
	public int getOctaveIncrement(int degree)
	{
		int noteset_size = increments.length;
		int octaveIncrement = 0;
		
		if (degree < 0)
			octaveIncrement = -((-degree+noteset_size-1)/noteset_size);
		else octaveIncrement = (degree/noteset_size);
		
		return octaveIncrement;
	}

	/**
	 * Removes whole octaves; truncating division leaves a negative base note negative, so -1 stays
	 * -1.
	 */
	public int getGeneralBaseNote()
	{
		int octave = theBaseNote / 12;
		return theBaseNote - 12 * octave;
	}
	
	/*
	 * So, if your base note is, say, 60: getGeneralBaseNote() would return 0, while getGeneralBaseNoteOctave() would return 4 (60 / 12 - 1)
	 */
	public int getGeneralBaseNoteOctave()
	{
		return theBaseNote / 12 - 1;
	}
	
	public int getBaseNote()
	{
		return theBaseNote;
	}
	
	/**
	 * Returns the live array, so writes through it change this set.
	 */
	public int[] getIncrements()
	{
		return increments;
	}

	public int size() {
		return increments.length;
	}
}
