/*
 * The same three index kinds, plus a MELODY_FUNCTION option.
 */
package com.talmerix.musicgenerator;

public enum StructuralNoteMode {
	MELODY_FUNCTION, CHORD_INDICES, CHORD_SNAPPED_SCALE_INDICES, SCALE_INDICES
}
