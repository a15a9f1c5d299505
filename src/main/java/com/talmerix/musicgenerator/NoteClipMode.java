/*
 * Lists two modes for clipping notes: CUT and ALL_OR_NOTHING.
 */
package com.talmerix.musicgenerator;

public enum NoteClipMode 
{
	CUT,
	ALL_OR_NOTHING,
}
