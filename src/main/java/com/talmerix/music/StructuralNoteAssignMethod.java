/*
 * Names two ways of assigning a structural note, with no behavior attached.
 */
package com.talmerix.music;

public enum StructuralNoteAssignMethod {
	
	RELATIVE_CHORD,
	CLOSEST_RELATIVE_SCALE;

}
