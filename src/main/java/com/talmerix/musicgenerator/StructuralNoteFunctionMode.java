/*
 * Three index kinds: chord, scale, or chord-snapped scale indices.
 */
package com.talmerix.musicgenerator;

public enum StructuralNoteFunctionMode {
	CHORD_SNAPPED_SCALE_INDICES, CHORD_INDICES, SCALE_INDICES
}
