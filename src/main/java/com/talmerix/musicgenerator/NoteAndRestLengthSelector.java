/*
 * Declares a choice of one index into the note or rest length lists, given the measure.
 */
package com.talmerix.musicgenerator;

import java.util.ArrayList;

public interface NoteAndRestLengthSelector
{
	public NoteAndRestLengthSelectorInfo selectNoteOrRestIndex(ArrayList<NoteLength> noteUnits,ArrayList<NoteLength> restUnits,MeasureInfo measureInfo);
}
