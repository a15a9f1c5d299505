/*
 * Pairs a note length with the rest after it, defaulting to a quarter note with no rest.
 */
package com.talmerix.musicgenerator;

public class NoteAndRestLength
{
	public NoteLength noteLength = NoteLength.QUARTER;
	public NoteLength restLength = NoteLength.ZERO;
}
