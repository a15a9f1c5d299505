/*
 * Ties a chord to a scale, a length and an index, and derives notes from them.
 * getAccompanimentNotes lays a pattern of chord tones over the length. Both matchWithChord methods
 * move a note to the nearest allowed pitch class, taken from the chord itself or from scale steps
 * above the chord's base note.
 */
package com.talmerix.music;

import com.talmerix.primitive.Pair;
import com.talmerix.utils.StringUtils;

public class ChordLengthInfo {
	
	public ChordInfo chord;
	public int length;
	public ScaleInfo scale;
	public int index;
	
	public ChordLengthInfo(ScaleInfo s, ChordInfo ch, int l, int ind) {
		scale = s;
		chord = ch;
		length = l;
		index = ind;
	}
	
	/**
	 * The copy shares the same ScaleInfo and ChordInfo objects.
	 */
	public ChordLengthInfo copy() {
		return new ChordLengthInfo(scale, chord, length, index);
	}
	
	public int getLength() {
		return length;
	}
	
	public void toString(StringBuilder builder) {
		builder.append(this.chord.toString());
		StringUtils.appendMany(builder, this.length, "=");
	}
	
	public String toString() {
		StringBuilder builder = new StringBuilder();
		toString(builder);
		return builder.toString();
	}
	
	/**
	 * Cycles both length arrays by step index and stops when length is used up; without repeat the
	 * pattern runs once. Example: length 8, lengths {2} and {1}, two steps, repeat on: 8 drops to
	 * 5, then 2, then the next step takes 2 and clips its second length to 0.
	 */
	public NRIList getAccompanimentNotes(int octave, int[] pattern, double[] patternLengths1, double[] patternLengths2, boolean repeat) {
		int length = this.getLength();
		NRIList chordPlacements = new NRIList();
		
		int timeRemaining = length;
		while (timeRemaining > 0) {
			for (int i = 0; i < pattern.length; i++) {
				if (timeRemaining <= 0) {
					break;
				}
				double l1 = patternLengths1[i % patternLengths1.length];
				// A first length that does not fit ends the span with an entry built from 0, 0.0
				// and the remaining time.
				if (l1 > timeRemaining && timeRemaining > 0) {
					NoteAndRestInfo finalNote = new NoteAndRestInfo(scale, 0, 0.0, timeRemaining);
					chordPlacements.add(finalNote);
					timeRemaining = 0;
					break;
				}
				// timeRemaining is an int, so this truncates: 10 minus 1.5 leaves 8.
				timeRemaining -= l1;

				double l2 = patternLengths2[i % patternLengths2.length];
				if (l2 > timeRemaining) {
					l2 = timeRemaining;
				}
				timeRemaining -= l2;
				
				int j = pattern[i];
				j = chord.getNoteIncrement(j, true);
				int note = chord.getBaseNote() + j + 12 * octave;
				
				int note2 = scale.getIndexForAbsoluteNote(note);
				NoteAndRestInfo fNote = new NoteAndRestInfo(scale, note2, l1, l2);
				fNote.semantics=NoteSemantics.CHORD_OTHER;
				chordPlacements.add(fNote);
			}
			//Get out of the loop if the notes are not set to repeat
			if (!repeat) {
				break;
			}
		}
		
		return chordPlacements;
	}
	
	/**
	 * Ties keep the earlier chord pitch class; a chord with no pitch classes leaves the note's
	 * own.
	 */
	public void matchWithChord(NoteAndRestInfo note) {
		int pitchClass = note.getAbsoluteNote() % 12;
		int[] chordPitchClasses = chord.getPitchClasses();
		int minDistance = Integer.MAX_VALUE;
		int nearestPitchClass = pitchClass;
		for (int i = 0; i < chordPitchClasses.length; i++) {
			int distance = MidiUtils.pitchClassDistance(chordPitchClasses[i], pitchClass);
			if (distance < minDistance) {
				minDistance = distance;
				nearestPitchClass = chordPitchClasses[i];
			}
		}
		note.adjustToPitchClass(nearestPitchClass);
	}
	
	/**
	 * otherNotes are scale steps above the chord's base note; they are shifted by its scale index
	 * on a clone, so the caller's array stays unchanged.
	 */
	public void matchWithChord(NoteAndRestInfo note, int[] otherNotes) {
		int pitchClass = note.getAbsoluteNote() % 12;
		int baseNote = chord.getBaseNote();
		Pair<Integer> baseNoteIndexAndOffset = scale.getIndexAndChromaticOffsetForAbsoluteNote(baseNote);
		// An off-scale base note is only reported; its index is still used.
		if (baseNoteIndexAndOffset.second != 0) {
			System.out.println(this + " the chord's base note was not part of the scale");
		}
		int[] allowedNotesRelativeBaseNote = otherNotes.clone();
		for (int i = 0; i < allowedNotesRelativeBaseNote.length; i++) {
			allowedNotesRelativeBaseNote[i] += baseNoteIndexAndOffset.first;
		}
		int[] allowedNotesPitchClasses = this.scale.getPitchClasses(allowedNotesRelativeBaseNote);
		
		int minDistance = Integer.MAX_VALUE;
		int nearestPitchClass = pitchClass;
		for (int i = 0; i < allowedNotesPitchClasses.length; i++) {
			int distance = MidiUtils.pitchClassDistance(allowedNotesPitchClasses[i], pitchClass);
			if (distance < minDistance) {
				minDistance = distance;
				nearestPitchClass = allowedNotesPitchClasses[i];
			}
		}
		note.adjustToPitchClass(nearestPitchClass);
	}
	
	public static void main(String[] args) {
		ScaleInfo scl = ScaleInfo.getMajorScale(MusicInfo.C4);
		ChordInfo ch = ChordInfo.getMajorTriad(MusicInfo.F4, 0);
		ChordLengthInfo chordLength = new ChordLengthInfo(scl, ch, 64, 0);
		NoteAndRestInfo note = new NoteAndRestInfo(scl, 6, 64, 0);
		System.out.println("Note before: " + note.getAbsoluteNote());
		chordLength.matchWithChord(note);
		System.out.println("Note after: " + note.getAbsoluteNote());
	}
}
