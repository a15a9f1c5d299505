package com.talmerix.musicgenerator;

/**
* Used to specify the strategy for splitting durations which must be divided into 3, such as a 3 against 2 polyrythm
* The result will be 3 notes instead of the 2 originally specified.
*/
public enum DottedSplitStrategy{
	/**
	 * Such dotted durations are not supported.
	 */
	NEVER, 
	/**
	 * The first notes all receive 3 times the base length; the last note receives the base length after subtracting the 
	 * change in remainder.
	 */
	LONGEST_FIRST,
	/**
	 * This is like LONGEST_FIRST but with notes reversed.
	 */
	LONGEST_LAST,
	/**
	 * Relevant for the case where there are an odd number of notes to split the base length into: uses dot rules;
	 * the first note of each pair gets 3 times the base length;
	 * the second gets the base length;
	 * the last note takes the remainder.
	 */
	TWO_DOTTED
}//end of DottedSplitStrategy enum
