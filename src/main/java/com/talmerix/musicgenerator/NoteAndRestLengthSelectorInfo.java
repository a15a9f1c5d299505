/*
 * Holds a selection: an index defaulting to -1, and whether it refers to notes (the default) or
 * rests.
 */
package com.talmerix.musicgenerator;

public class NoteAndRestLengthSelectorInfo 
{
	public int index = -1;
	public boolean selectedNote = true;
}
