/*
 * Scans the note and rest lengths in pairs and returns the position of the longest one in ticks,
 * and whether it is a note or a rest.
 */
package com.talmerix.musicgenerator;

import java.util.ArrayList;

public class LongestNoteOrRestSelector implements NoteAndRestLengthSelector {

	@Override
	public NoteAndRestLengthSelectorInfo selectNoteOrRestIndex(
			ArrayList<NoteLength> notes, ArrayList<NoteLength> rests,
			MeasureInfo measureInfo) {
		// If every entry is null or no longer than 0 ticks, the result is index -1 with
		// selectedNote true.
		int index = -1;
		double length = 0;
		boolean selectedNote = true;
		// rests is read at the same index as notes, so it must hold at least as many entries.
		// Because the comparisons are strict, a tie keeps the earlier choice, and the note at the
		// same index wins a tie with its rest. For notes [480, null] and rests [null, 960], the
		// result is index 1, a rest.
		for (int j = 0; j < notes.size(); j++) {
			NoteLength lNote = notes.get(j);
			NoteLength lRest = rests.get(j);

			if (lNote != null) {
				double actualValue = lNote.toTicks(measureInfo);
				
				if (actualValue > length) {
					selectedNote = true;
					index = j;
					length = actualValue;
				}
			}
			if (lRest != null) {
				double actualValue = lRest.toTicks(measureInfo);

				if (actualValue > length) {
					selectedNote = false;
					index = j;
					length = actualValue;
				}
			}

		}

		NoteAndRestLengthSelectorInfo info = new NoteAndRestLengthSelectorInfo();
		info.index = index;
		info.selectedNote = selectedNote;
		return info;
	}

}
