package com.talmerix.music;

/**
 * The role a note plays in a chord or melodic line; NONE means no role is assigned.
 */
public enum NoteSemantics {
	NONE,
	
	/**
	 * <p>The 1 note in a chord</p>
	 */
	CHORD_ROOT,
	
	/**
	 * <p>The middle notes in a chord</p>
	 */
	CHORD_OTHER,
	
	/**
	 * <p>The note that functions as the direction of a melodic phrase</p>
	 */
	STRUCTURAL,
	
	/**
	 * <p>Same as structural, but obscured by neighbors and passing notes</p>
	 */
	STRUCTURAL_EMBELLISHED,
	
	/**
	 * <p>Leap then step in the opposite direction</p>
	 * <p>Little more emphasis on step</p>
	 */
	APPROACH,
	
	/**
	 * <p>Step away from structural</p>
	 */
	PASSING
}
