/*
 * Choice between NONE and SEPARATE_BEAT_AND_INDEX for structural note embellishment.
 */
package com.talmerix.musicgenerator;

public enum StructuralNoteEmbellishMode {
	NONE, SEPARATE_BEAT_AND_INDEX
}
