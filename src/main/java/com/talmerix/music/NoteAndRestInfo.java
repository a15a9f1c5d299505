/*
 * One entry of a note-and-rest sequence: a pitch given as an index into a relative note set plus a
 * chromatic offset, followed by a sounding length and a silent length that together make its total
 * duration. Methods rewrite that duration by clearing, shortening, splitting, tiling a motif or
 * making approach notes, and most return new NRILists rather than changing this entry. Lengths are
 * doubles, so fractional splits are possible, while the text forms draw one character per started
 * unit.
 */
package com.talmerix.music;

import com.talmerix.primitive.Pair;

public class  NoteAndRestInfo {

	
	public RelativeNoteSetInfo noteSet;
	public int noteIndex;
	public int chromaticOffset;
	
	public boolean spansOctaves = true;

	/**
	 * Sounding part of the duration; restLength is the silence that follows it, and getLength is
	 * their sum.
	 */
	public double noteLength;
	public double restLength;
	
	public NoteSemantics semantics = NoteSemantics.NONE;
	
	/**
	 * -1 means no continuation; IDs handed out by NoteContinueUtils start at 1, so they never
	 * clash with it.
	 */
	public int continueID = -1;
	
	public boolean continueToNextMeasure = false;
	
	public NoteLengthSemantics length_semantics = NoteLengthSemantics.UNKNOWN;
	
	/**
	 * Turns the note into a rest of the same total duration: note 3 plus rest 1 becomes note 0
	 * plus rest 4.
	 */
	public void nuke() {
		double totalLength = noteLength+restLength;
		noteLength = 0;
		restLength = totalLength;
	}
	
	public NoteAndRestInfo(RelativeNoteSetInfo info, int noteIndex, double noteLength, double restLength) {
		this(info, noteIndex, noteLength, restLength, 0, true, NoteSemantics.NONE);
		
	}
	
	public NoteAndRestInfo(RelativeNoteSetInfo info, int noteIndex, double noteLength, double restLength, 
			int chromaticOffset, boolean spansOctaves, NoteSemantics semantics) {
		noteSet = info;
		this.noteIndex = noteIndex;
		
		this.noteLength = noteLength;
		this.restLength = restLength;
		
		this.chromaticOffset = chromaticOffset;
		this.spansOctaves = spansOctaves;
		
		this.semantics = semantics;
		
		this.length_semantics = length_semantics;
	}
	
	/**
	 * Compares only index, both lengths and chromatic offset; note set, semantics, octave spanning
	 * and continuation fields are ignored.
	 */
	public boolean equals(NoteAndRestInfo other) {
		return noteIndex == other.noteIndex && noteLength == other.noteLength && restLength == other.restLength &&
				chromaticOffset == other.chromaticOffset; 
	}
	
	public void getNoteLengthString(StringBuilder sb) {
		// One '=' per started unit, so a length of 2.5 draws three characters.
		for(int i = 0; i < noteLength; i++) {
			sb.append("=");
		}
	}
	public void getRestLengthString(StringBuilder sb) {
		for(int i = 0; i < restLength; i++) {
			sb.append(".");
		}
	}
	
	public void getSemanticString(StringBuilder sb) {
		sb.append(semantics.toString());
	}
	
	public String toAbsoluteString() {
		StringBuilder sb = new StringBuilder();
		if(noteLength > 0) {
			sb.append(MusicInfo.getStringFromNote(getAbsoluteNote()));
		}
		getNoteLengthString(sb);
		
		getRestLengthString(sb);
		
		sb.append(noteLength + ":" + restLength);
		return sb.toString();
	}
	
	/**
	 * Index, then '=' per note unit, then '.' per rest unit: index 4 with note 2 and rest 1 gives
	 * "4==.", and a pure rest shows dots only.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		if(noteLength > 0) {
			sb.append(noteIndex);
		}
		getNoteLengthString(sb);
		
		getRestLengthString(sb);
		
		return sb.toString();
	}

	
	
	public double getLength() {
		return this.noteLength + this.restLength;
	}
	
	
	/**
	 * Base note of the set plus the set's increment for this index (octave handling controlled by
	 * spansOctaves), plus the chromatic offset.
	 */
	public int getAbsoluteNote() {
		return noteSet.getBaseNote() + noteSet.getNoteIncrement(noteIndex, spansOctaves) + chromaticOffset;
	}


	/**
	 * The seven-argument constructor is followed by explicit copies of continueID,
	 * continueToNextMeasure and length_semantics so the copy matches this entry in all of those
	 * fields.
	 */
	public NoteAndRestInfo copy() {
		NoteAndRestInfo newOne = new NoteAndRestInfo(noteSet, noteIndex, noteLength, restLength, chromaticOffset, spansOctaves, semantics);
		newOne.continueID = continueID;
		newOne.continueToNextMeasure = continueToNextMeasure;
		newOne.length_semantics = length_semantics;
		return newOne;
	}

	public NRIList embellishRelative(NRIList motif) {
		return embellishRelative(motif, 2);
	}
	
	/**
	 * Tiles the motif over this entry's total length, each motif entry's index taken as an offset
	 * from this note's index; the last piece is cut to fit. Example: entry index 2, length 4;
	 * motif (+0, note 1, rest 0), (+2, note 1, rest 1): result (2,1,0), (4,1,1), (2,1,0), total 4.
	 */
	public NRIList embellishRelative(NRIList motif, int minTailLength) {
		NRIList embellishedNotes = new NRIList();
		
		// A motif with no sounding length is refused with a message, and the result is built from
		// this note's index and its total length truncated to an int.
		if(motif.getTotalNoteLength() < .001) { //Not allowed to have empty motif
			System.out.println(this.getClass() + " is trying to embellish with an empty motif");
			return new NRIList(noteSet, new int[] { noteIndex }, new int[] { 0 }, new int[] { (int) getLength() }); //The result is simply this note
		}
		
		double remaining = this.getLength(); //Keep track of how much of this note we have used
		
		int i = 0;
		while(remaining > 0.0) {
			NoteAndRestInfo motifinfo = motif.get(i % motif.size());

			double motifNoteDiff = motifinfo.noteLength;

			double thisNoteRestDiff; 

			if(motifNoteDiff > remaining) {
				NoteAndRestInfo lastUnmodified = new NoteAndRestInfo(noteSet, noteIndex + motifinfo.noteIndex, remaining, 0);
				
				embellishedNotes.add(lastUnmodified);
				remaining = 0.0;
				break;
			}
			remaining = remaining - motifNoteDiff;
			// Motif rests are cut to what remains, so the embellished notes never run past this
			// note's total length.
			thisNoteRestDiff = Math.min(remaining,  motifinfo.restLength);
			remaining = remaining - thisNoteRestDiff;

			//We are sure that this note is less in length than the total note length, so there should be no need
			//to reduce length

			NoteAndRestInfo newNote = new NoteAndRestInfo(noteSet, noteIndex + motifinfo.noteIndex, motifNoteDiff, thisNoteRestDiff);
			embellishedNotes.add(newNote);
			i++;

		}
		return embellishedNotes;
	}
	
	/**
	 * Shortens the total duration by diff, taking from the rest first and then from the note.
	 * Example: note 3, rest 1, diff 2, minTail 2 gives note 2, rest 0; with minTail 3 the leftover
	 * note of 2 is too short and the entry becomes a rest of length 2.
	 */
	public void reduceLength(double diff, double minTailLength) {
		double actualDiff = diff;
		double finalLength = getLength();
		if(restLength >= diff) {
			restLength -= diff;
		}else {
			diff = actualDiff - restLength;
			restLength = 0;
			double tail = noteLength-diff;
			if(tail < minTailLength) { //We cut off too much, might just as well not have note
				tail = 0;
				noteLength = tail;
				//But note still take up same length, all rest
				restLength = finalLength - actualDiff;
			}else {
				noteLength -= diff;
			}
		}
		
	}
	
	
	/**
	 * Splits the total length into numApproachNotes equal pieces whose indices step toward this
	 * note. Example: index 5, count 3, increment -1 gives indices 2, 3, 4, each a third of the
	 * length; a count of 0 gives an empty list.
	 */
	public NRIList createApproachNotes(int numApproachNotes, int increment) {
		NRIList list = new NRIList();
		double thisLength = getLength();
		double secLength = thisLength/(double) numApproachNotes;
		double totalLength = thisLength;
		for(int i = 0; i < numApproachNotes; i++) {
			NoteAndRestInfo apprHit = new NoteAndRestInfo(noteSet, noteIndex + (numApproachNotes-i) * increment, secLength, 0);
			apprHit.semantics = NoteSemantics.APPROACH;
			totalLength-=secLength;
			// Only the last piece's rest absorbs the floating-point remainder, so the pieces add
			// up to the original length.
			if(i == numApproachNotes - 1) { //Last one add any lost rounding fraction. Could assert it is close to 0, but it only
				//becomes a little bit more/less precise, player does not notice.
				apprHit.restLength = totalLength;
				totalLength = 0;
				
			}
			list.add(apprHit);
		}
		
		return list;
	}

	/**
	 * Moves the index within the note set only; the chromatic offset is kept.
	 */
	public void transpose(int offset) {
		noteIndex+=offset;
		
	}

	/**
	 * Utility function to handle split when index is unknown
	 */
	public NRIList splitNoteKeepNoteIndex(double noteLengthMultiplyer, double restLengthMultiplyer) {
		return splitNote(noteLengthMultiplyer, restLengthMultiplyer, this.noteIndex, this.noteIndex);
	}
	public NRIList splitNoteIncrementNoteIndex(double noteLengthMultiplyer, double restLengthMultiplyer, int increment1, int increment2) {
		return splitNote(noteLengthMultiplyer, restLengthMultiplyer, this.noteIndex + increment1, this.noteIndex + increment2);
	}

	/**
	 * NoteMultiplyer between 0 and 1, where .5 is split in half
	 */
	public NRIList splitNote(double noteLengthMultiplyer, double restLengthMultiplyer, int indexForOldNote, int indexForNewNote) {
		NRIList list = new NRIList();
		double temp_noteLength = this.noteLength;
		double temp_restLength = this.restLength;
		
		// A note of at most one unit with no rest is returned as a single copy, not split.
		if(this.noteLength <= 1 && temp_restLength == 0) {
			list.add(this.copy());
			return list;
		}
		
		double newNoteLength = temp_noteLength*noteLengthMultiplyer;
		temp_noteLength = temp_noteLength - newNoteLength;
		
		// The first part gets at least 1 of note length, taken from the rest, or from the second part when there is no rest.
		if(newNoteLength == 0.0) {
			if(temp_restLength > 0) {
				temp_restLength-=1;
			}else {
				temp_noteLength-=1.0;
			}
			newNoteLength +=1.0;
		}
		// Likewise, the second part gets 1 unit of note from the rest when it would otherwise be
		// empty: note 2, rest 2, multiplier 1 gives a second note of 1 and leaves a rest of 1 to
		// divide.
		if(temp_noteLength == 0.0 && temp_restLength > 0) {
			temp_restLength-=1;
			temp_noteLength+=1.0;
		}
		
		
		
		double newRestLength = restLengthMultiplyer*temp_restLength;
		temp_restLength = temp_restLength - newRestLength;
		
		// Both parts use the four-argument constructor, so they do not carry this entry's
		// semantics, chromatic offset, octave flag or continuation fields.
		NoteAndRestInfo newOne = new NoteAndRestInfo(this.noteSet, indexForOldNote, newNoteLength, newRestLength);
		NoteAndRestInfo newTwo = new NoteAndRestInfo(this.noteSet, indexForNewNote, temp_noteLength, temp_restLength);
		
		list.add(newOne);
		list.add(newTwo);
		
		return list;
	}

	/**
	 * Scales both the note and the rest by each fraction, all pieces keeping this index: note 3,
	 * rest 1 split by 0.25 and 0.75 gives (0.75, 0.25) and (2.25, 0.75).
	 */
	public NRIList splitDirty(double... percents) {
		NRIList list = new NRIList();
		
		double sum = 0;
		
		for(int i = 0; i < percents.length; i++) {
			sum += percents[i];
			
			double percentNoteLen = noteLength*percents[i];
			double percentRestLen = restLength*percents[i];
			
			list.add(new NoteAndRestInfo(noteSet, noteIndex, percentNoteLen, percentRestLen));
		}
		
		// Fractions that don't add up to 1 only produce a message; the pieces are still returned
		// and their total differs from the original.
		if(Math.abs(1.0 - sum) > 0.0001) { //Weird rounding stuff with 0.033333 etc
			System.out.println(this.getClass().getName() + " got a fraction sum that is " + sum);
		}
		return list;
	}

	/**
	 * Adds both lengths into a new entry that keeps this entry's index and note set; the other's
	 * index is ignored.
	 */
	public NoteAndRestInfo mergeWithCopy(NoteAndRestInfo other) {
		NoteAndRestInfo newOne = new NoteAndRestInfo(noteSet, noteIndex, noteLength+other.noteLength, restLength + other.restLength);
		return newOne;
	}

	/**
	 * Writes "index:note:rest;", for example "3:2.0:1.0;"; chromatic offset and note set are not
	 * included, so entries that differ only there write the same text.
	 */
	public void appendUniqueID(StringBuilder sb) {
		sb.append(noteIndex);
		sb.append(':');
		sb.append(noteLength);
		sb.append(':');
		sb.append(restLength);
		sb.append(';');
	}
	
	public void adjustToPitchClass(int pitchClassToAdjustTowards) {
		int absNote = this.getAbsoluteNote();
		int myPC = absNote % 12;

		// A zero distance means the note is already in the target pitch class and nothing changes.
		int distance = MidiUtils.pitchClassDistance(pitchClassToAdjustTowards, myPC);
		if(distance > 0) {//Only have to do in this simple case. In other case PC is reached with a 12 offset
			int newAbsNote;
			// Tries moving up by the distance first, and moves down by it when that doesn't land
			// on the target class.
			if(MidiUtils.pitchClassDistance(pitchClassToAdjustTowards, myPC + distance) == 0) {
				newAbsNote = absNote + distance;
			}else {
				newAbsNote = absNote - distance;
			}
			
			//We just assume that it should end up on the right pitch class

			Pair<Integer> offset = noteSet.getIndexAndChromaticOffsetForAbsoluteNote(newAbsNote);
			
			// The shifted pitch is mapped back into the note set; a nonzero chromatic offset means
			// the new pitch is not in the set itself and is reported.
			this.noteIndex = offset.first;
			this.chromaticOffset = offset.second;
			if(chromaticOffset != 0) {
				System.out.println(this + " chromatic offset was not 0");
			}
		}
		
	}
	
	/**
	 * Pitch class from 0 to 11 for non-negative notes: absolute note 62 gives 2.
	 */
	public int getPitchClass() {
		return getAbsoluteNote() % 12;
	}


	
	 
}
