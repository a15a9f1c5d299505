package com.talmerix.music;

import com.talmerix.objectreader.common.ReadableObjectWithProperties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * Describes the chords played by the instruments accompanying the fundamental melody of the section
 * and how many ticks long the chord is played for.
 */
public class HarmonicRythm extends ReadableObjectWithProperties implements Iterable<ChordLengthInfo>{

	/**
	 * Entries play back to back in list order; the rhythm's length is the sum of their lengths.
	 */
	ArrayList<ChordLengthInfo> list = new ArrayList<ChordLengthInfo>();
	
	public ScaleInfo scale;
	
	public HarmonicRythm (ScaleInfo scale) {
		this.scale = scale;
	}
	
	/**
	 * Builds max(chord_index_pattern.length, length_pattern.length) entries and wraps the shorter
	 * pattern. Example: indices {0,1,2} with lengths {96} give three 96-tick chords. One empty
	 * pattern makes the modulo throw ArithmeticException; two empty patterns give an empty rhythm.
	 */
	public HarmonicRythm (ScaleInfo scale, ChordSet cs, int[] chord_index_pattern, int[] length_pattern) {
		this.scale = scale;
		int maxlen = Math.max(chord_index_pattern.length,length_pattern.length);
		
		for (int c = 0; c < maxlen; c++) {
			add (new ChordLengthInfo(scale,cs.getChord(chord_index_pattern[c%chord_index_pattern.length]),length_pattern[c%length_pattern.length],chord_index_pattern[c%chord_index_pattern.length]));
		}
	}
	
	/**
	 * Chords are picked by entry position, not by the index pattern value, which is only stored in
	 * each entry. The chords array also wraps.
	 */
	public HarmonicRythm (ScaleInfo scale, ChordInfo[] chords, int[] chord_index_pattern, int[] length_pattern) {
		this.scale = scale;
		int maxlen = Math.max(chord_index_pattern.length,length_pattern.length);
		
		for (int c = 0; c < maxlen; c++) {
			add (new ChordLengthInfo(scale,chords[c%chords.length],length_pattern[c%length_pattern.length],chord_index_pattern[c%chord_index_pattern.length]));
		}
	}
	
	public ChordType[] getChordTypePattern() {
		ChordType[] arr = new ChordType[list.size()];
		int c = 0;
		for (ChordLengthInfo info : list) {
			arr[c] = info.chord.type;
			c++;
		}
		return arr;
	}
	
	public int[] getIndexPattern() {
		int[] arr = new int[list.size()];
		int c = 0;
		for (ChordLengthInfo info : list) {
			arr[c] = info.index;
			c++;
		}
		return arr;
	}
	
	public int[] getLengthPattern() {
		int[] arr = new int[list.size()];
		int c = 0;
		for (ChordLengthInfo info : list) {
			arr[c] = info.length;
			c++;
		}
		return arr;
	}
	
	/**
	 * Entries are copied, so the copy can be shifted or cut without changing this rhythm. The
	 * scale object is shared.
	 */
	public HarmonicRythm copy () {
		HarmonicRythm hr = new HarmonicRythm (scale);
		for (ChordLengthInfo cli : list) {
			hr.list.add(cli.copy());
		}
		
		return hr;
	}
	
	/**
	 * Rotates left by num_ticks and keeps the total length. Whole entries move from the front to
	 * the back. An entry longer than the ticks left is split: num_ticks of it go to the back and
	 * the rest stays in front. Example: [96, 96] shifted by 48 becomes [48, 96, 48]. Zero or
	 * negative num_ticks does nothing.
	 */
	public void shiftLeft (int num_ticks) {
		while (num_ticks > 0) {
			ChordLengthInfo cli  = list.get(0);
			if (cli.length > num_ticks) {
				ChordLengthInfo cli_copy = cli.copy();
				
				cli.length -= num_ticks;
				cli_copy.length = num_ticks;
				list.add(cli_copy);
				//now all lengths are fixed.
				break;
			} else {
				list.remove(0);
				list.add(cli);
				num_ticks -= cli.length; // continue to while loop if there are more ticks left in the num_ticks variable
			}
		}
	}
	
	public void add (ChordLengthInfo cli) {
		list.add(cli);
	}
	
	public int size () {
		return list.size();
	}
	
	public ChordLengthInfo get (int i) {
		return list.get(i);
	}
	
	/**
	 * Cuts or stretches the rhythm to exactly length ticks. The entry that crosses the limit is
	 * cut to the remainder, and everything after it is removed; that entry is removed too if the
	 * remainder is zero. Too short a rhythm stretches its last entry. With [96, 96]: 144 gives
	 * [96, 48], 96 gives [96], and 300 gives [96, 204].
	 */
	public void setLength (int length) {
		if (length < 0) {
			// delete everything.
			list.clear();
			return;
		}
		
		int offset = 0;
		int iterate_above = -1;
		for (int c = 0; c < list.size();c++) {
			ChordLengthInfo cli  = list.get(c);
			
			if (offset + cli.getLength() <= length) {
				// This chord is below the length of what is required.  Just add it intact.
				offset += cli.getLength();
				continue;
			}
			
			cli.length = length - offset;
			
			offset += cli.getLength();
			
			if (cli.getLength() > 0 ) {
				iterate_above = c+1; // still have to delete stuff past this point.
			} else {
				iterate_above = c; 
			}
			break;
		}
		
		//If c was set, then there's more chords to remove.  Iterate above the cut off point of the loop to remove the chords and set the HarmonicRythm length:
		if (iterate_above >= 0) {
			while (list.size() > iterate_above) {
				list.remove(list.size()-1);
			}
		}
		
		// Reached only when every entry fit. The list must not be empty here, or get(-1) throws.
		if (offset < length) {
			// If there is any space left:
			ChordLengthInfo cli_last = list.get(list.size()-1);
			cli_last.length += length - offset;
		}
	}
	
	public int getLength () {
		int ret = 0;
		for (ChordLengthInfo cli: list) {
			ret += cli.getLength();
		}
		return ret;
	}
	
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		for (int c = 0; c < size(); c++) {
			sb.append(get(c).toString());
			if (c != size()-1) {
				sb.append(", ");
			}
		}
		
		sb.append("]");
		
		return sb.toString();
	}
	
	/**
	 * Returns a NRIList representing accompaniment notes that fill out this harmonic rhythm.
	 */
	public NRIList getAccompanimentNotes (int octave, int[] ntcombinations_index_pattern, double[] length_pattern, double[] rest_pattern,  boolean check_ntcombination_exists) {
		return getAccompanimentNotes (octave,ntcombinations_index_pattern,length_pattern,rest_pattern, check_ntcombination_exists, 0, false);
	}
	
	/**
	 * Fills each chord's ticks with notes, cycling the length and rest patterns. Without
	 * preserve_index the pattern restarts at 0 for every chord. Without check_ntcombination_exists
	 * as well, at most ntcombinations_index_pattern.length notes are placed per chord. Example: 96
	 * ticks with length 32 and rest 8 give 32+8, 32+8, then 16+0.
	 */
	public NRIList getAccompanimentNotes (int octave, int[] ntcombinations_index_pattern, double[] length_pattern, double[] rest_pattern, boolean check_ntcombination_exists, int initial_index, boolean preserve_index) {
		NRIList ret = new NRIList();
		
		int rhythm_index = 0;
		
		int index = initial_index;
		while (rhythm_index < size()) { // for each ChordLengthInfo in the HarmonicRythm list
			ChordLengthInfo cli = get(rhythm_index);
			
			// ticks of the current chord still to be filled, truncated to whole ticks after each note
			int remaining_length = cli.getLength();
			
			while (remaining_length > 0) {
				if (!preserve_index) {
					index = 0; //reset index
				}
				while (( preserve_index || index < ntcombinations_index_pattern.length || check_ntcombination_exists ) // loop condition
						) {
					double length = length_pattern[index%length_pattern.length];
					double rest = rest_pattern[index%rest_pattern.length];
					// A zero note length emits a pure rest of the full rest value, not clipped to
					// the ticks left.
					if (length == 0) {
						ret.add(new NoteAndRestInfo (scale,0,0,rest));
						remaining_length = (int) (remaining_length - rest);
						index++;
						continue;
					}

					// Clipping shrinks the rest first, then the note, so the note keeps as much
					// time as fits.
					if (length+rest > remaining_length) {
						rest -= Math.min( rest, length+rest - remaining_length);
					}

					if (length > remaining_length) {
						length -= (length - remaining_length);
					}
					// A note clipped to nothing means this chord's ticks are used up.
					if (length <= 0) {
						break;
					}
					
					remaining_length = (int) (remaining_length - (length+rest));
					int n1 = cli.chord.getNoteIncrement (ntcombinations_index_pattern[index%ntcombinations_index_pattern.length], true) ;
					int midi_note = cli.chord.getBaseNote() + n1 + 12*octave;
					int index2 = scale.getIndexForAbsoluteNote(midi_note);
					NoteAndRestInfo nri = new NoteAndRestInfo(scale, index2,length,rest);
					nri.semantics = NoteSemantics.CHORD_OTHER;
					ret.add( nri);
					index++;
				}
				// Without the check flag, ticks left after the pattern runs out stay unfilled for
				// this chord.
				if (!check_ntcombination_exists) break;
			}

			
			rhythm_index++;
		}
		
		
		
		return ret;
	}
	
	public NRIList getAccompanimentNotes (int octave, NRIList nri_list_other_part, boolean check_ntcombination_exists) {
		return getAccompanimentNotes(octave, nri_list_other_part.getNoteIndexPattern(), nri_list_other_part.getNoteLengthPattern(), nri_list_other_part.getRestLengthPattern(), check_ntcombination_exists, 0, false);
	}
	
	public void lengthMult (int mult) {
		for (int c = 0; c < size(); c++) {
			get(c).length *= mult;
		}
	}
	
	/**
	 * Returns a set of notes representing the lengths of the chords played by the accompaniment.
	 * 
	 * This is a good place to start if you want to represent the chords vertically.
	 */
	public NRIList getStructuralNotes (int octave, int[] index_times_note_increment_pattern) {
		NRIList ret = new NRIList();
		
		for (int c = 0; c < size(); c++) {
			ChordLengthInfo cli =  get (c);
			ChordInfo chord = cli.chord;
			int midi_note = chord.getBaseNote() + chord.getNoteIncrement(index_times_note_increment_pattern[c % index_times_note_increment_pattern.length],  true);
			int index = scale.getIndexForAbsoluteNote(midi_note + 12*octave);
			NoteAndRestInfo nri = new NoteAndRestInfo(scale, index,cli.length,0);
			nri.semantics = NoteSemantics.STRUCTURAL;
			ret.add(nri);
		}
		
		return ret;
	}
	
	/**
	 * Returns a set of notes representing the lengths of the chords played by the accompaniment.  Each note is chosen,
	 * moving from the chord note towards the note of the note set at the given index, as the pitch class shared by the
	 * chord and the note set that is closest in pitch to that note.
	 * 
	 * This is a good place to start if you want to represent the chords vertically.
	 */
	public NRIList getStructuralNotesClosestToScale (RelativeNoteSetInfo note_set_to_scale, int octave, int[] note_set_indices, int[] index_times_note_increment_pattern) {
		NRIList ret = new NRIList();

		if (note_set_to_scale == null) {
			note_set_to_scale = scale;
		}

		LinkedHashSet<Integer> scale_set = note_set_to_scale.getPitchClassesSet();
		int mod_index = 0;
		if (index_times_note_increment_pattern.length > 0)
			mod_index = index_times_note_increment_pattern[0];

		for (int c = 0; c < size(); c++) {
			ChordLengthInfo cli =  get (c);
			ChordInfo chord = cli.chord;
			
			LinkedHashSet<Integer> pcnotes = null;
			final int increment_pattern_len = index_times_note_increment_pattern.length;
			if (increment_pattern_len > 0)
				pcnotes = chord.getPitchClassesSet (index_times_note_increment_pattern);
			else 
				pcnotes = chord.getPitchClassesSet ();

			int note_abs = note_set_to_scale.getAbsoluteNote(note_set_indices[c]);


			int it = chord.getAbsoluteNote(mod_index);
			int up_or_down = 0;
			int min_note_dist = Math.abs(note_abs-it);
			if (it > note_abs) {
				up_or_down = -1;
			} else if (it < note_abs) {
				up_or_down = 1;
			}

			int min_note_abs = it;
			while (up_or_down != 0) {
				it += up_or_down;
				int it2 = it % 12;
				if (scale_set.contains(it2) && pcnotes.contains(it2)) {
					int new_note_dist = Math.abs(note_abs-it);

					if (new_note_dist < min_note_dist) {
						min_note_dist = new_note_dist;
						min_note_abs = it;
					} else {
						break;
					}
				}
			}

			int index = note_set_to_scale.getIndexForAbsoluteNote(min_note_abs + 12*octave);
			NoteAndRestInfo nri = new NoteAndRestInfo(note_set_to_scale, index,cli.length,0);
			nri.semantics = NoteSemantics.STRUCTURAL;
			ret.add(nri);
		}

		return ret;
	}
	
	/**
	 * num_measures counts entries, copied cyclically: three entries and 5 give entries 0,1,2,0,1.
	 * An empty rhythm throws ArithmeticException for a positive count.
	 */
	public HarmonicRythm getCopyWithLength (int num_measures) {
		HarmonicRythm ret = new HarmonicRythm(this.scale);
		for (int count = 0; count < num_measures;count++) {
			ChordLengthInfo cli  = get (count % size());
			ret.add(cli.copy());
		}
		
		return ret;
	}
	
	/**
	 * len_counter is the end tick of the current entry. Each note that starts before it is matched
	 * with that entry. Note start ticks drop fractional parts.
	 */
	public void matchChordNotes (NRIList ret) {
		int len_counter = 0;
		for (ChordLengthInfo cli : list) {
			len_counter += cli.getLength();
			int len_counter_2 = 0;
			for (NoteAndRestInfo nti2 : ret) {
				if (len_counter_2 < len_counter) { // Don't go beyond the current measure
					cli.matchWithChord(nti2);
				}

				len_counter_2 = (int) (len_counter_2 + nti2.getLength());
			}
		}
	}
	
	public void matchChordNotes (NRIList ret, int[] chord_noteset_indexes) {
		int len_counter = 0;
		for (ChordLengthInfo cli : list) {
			len_counter += cli.getLength();
			int len_counter_2 = 0;
			for (NoteAndRestInfo nti2 : ret) {
				if (len_counter_2 < len_counter) { // Don't go beyond the current measure
					cli.matchWithChord(nti2,chord_noteset_indexes);
				}

				len_counter_2 = (int) (len_counter_2 + nti2.getLength());
			}
		}
	}

	@Override
	public Iterator<ChordLengthInfo> iterator() {
		return list.iterator();
	}

}
