/*
 * Selects whether values map to scale, chord or chromatic indices.
 */
package com.talmerix.musicgenerator;

public enum ValueToNoteTransformMode {
	SCALE_INDEX, CHORD_INDEX, CHROMATIC_INDEX
}
