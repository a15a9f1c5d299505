/*
 * Lists four modes for transforming note and rest lengths.
 */
package com.talmerix.musicgenerator;

public enum NoteRestTransformMode 
{
	NONE,
	FRACTION_CONSTANT,
	ABSOLUTE_CONSTANT,
	MAX_LENGTH,
}
