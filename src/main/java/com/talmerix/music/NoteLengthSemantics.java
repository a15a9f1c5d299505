/*
 * Maps each note length to its share of a whole note and splits a length into shorter lengths.
 * getMeasureFractionLength gives the value, with dotted values at 1.5 times and triplet values at
 * two thirds of the plain value. split picks the resulting lengths and the first part's share from
 * the strategy arguments, then passes them to NRIListUtils.splitAndCopy. It returns null when no
 * case applies. canSplit reports false only for the triplet lengths.
 */
package com.talmerix.music;

public enum NoteLengthSemantics {
	WHOLE,
	HALF,
	QUARTER,
	EIGHTH,
	SIXTEENTH,
	THIRTYSECOND,
	SIXTYFOURTH,
	DOTTED_HALF,
	DOTTED_QUARTER,
	DOTTED_EIGHTH,
	DOTTED_SIXTEENTH,
	DOTTED_THIRTYSECOND,
	TRIPLET_HALF,
	TRIPLET_QUARTER,
	TRIPLET_EIGHTH,
	TRIPLET_SIXTEENTH,
	TRIPLET_THIRTYSECOND,
	
	UNKNOWN;
	
	/**
	 * <p>Returns the length of the note as a fraction of a whole note.</p>
	 */
	public double getMeasureFractionLength() {
		// Plain values halve at each step down, from 1 for WHOLE to 1/64 for SIXTYFOURTH.
		switch (this) {
		case WHOLE: return 1;
		case HALF: return 0.5;
		case QUARTER: return 0.25;
		case EIGHTH: return 0.125;
		case SIXTEENTH: return 0.0625;
		case THIRTYSECOND: return 0.03125;
		case SIXTYFOURTH: return 0.015625;
		
		// A dotted value is written as three times the next shorter plain value; e.g. dotted
		// quarter = 0.125 * 3 = 0.375, which is 1.5 * 0.25.
		case DOTTED_HALF: return 0.25 * 3;
		case DOTTED_QUARTER: return 0.125 * 3;
		case DOTTED_EIGHTH: return 0.0625 * 3;
		case DOTTED_SIXTEENTH: return 0.03125 * 3;
		case DOTTED_THIRTYSECOND: return 0.015625 * 3;
		
		// A triplet value is two thirds of its plain value; e.g. triplet quarter = 0.25 * 2 / 3 ≈
		// 0.1667.
		case TRIPLET_HALF: return 0.5*2/3;
		case TRIPLET_QUARTER: return 0.25*2/3;
		case TRIPLET_EIGHTH: return 0.125*2/3;
		case TRIPLET_SIXTEENTH: return 0.0625*2/3;
		case TRIPLET_THIRTYSECOND: return 0.03125*2/3;
		
		// UNKNOWN lands here, so it counts as a full whole note.
		default: return 1;
		}
	}
	
	/**
	 * <p>Splits this note length according to the given strategy; returns null if it cannot be split.</p>
	 */
	public NRIList split(NoteSplitStrategy strategy, DottedNoteSplitStrategy dottedStrategy,
			NoteLengthSemantics semantics, int tick, NRIList beat) {
		// Each case passes splitAndCopy the share of the first part, or one share per part,
		// followed by the resulting lengths; when one length is given for HALVE, both halves share
		// it. SIXTEENTH and THIRTYSECOND ignore both strategies. Dotted cases read only
		// dottedStrategy, the others only strategy, and an unmatched strategy breaks out to return
		// null.
		switch (this) {
			case WHOLE:
				if (strategy == NoteSplitStrategy.HALVE)
					return
							NRIListUtils.splitAndCopy(semantics, tick, 0.5, beat, HALF);
				if (strategy == NoteSplitStrategy.DOT_FIRST)
					return
							NRIListUtils.splitAndCopy(semantics, tick, 0.75, beat, DOTTED_HALF, QUARTER);
				if (strategy == NoteSplitStrategy.DOT_SECOND)
					return
							NRIListUtils.splitAndCopy(semantics, tick, 0.25, beat, QUARTER, DOTTED_HALF);
				if (strategy == NoteSplitStrategy.TRIPLET)
					return
							NRIListUtils.splitAndCopy(semantics, tick, new double[] {1/3.0, 1/3.0, 1/3.0}, beat, TRIPLET_HALF, TRIPLET_HALF, TRIPLET_HALF);
				break;
			case HALF:
				if (strategy == NoteSplitStrategy.HALVE)
					return
							NRIListUtils.splitAndCopy(semantics, tick, 0.5, beat, QUARTER);
				if (strategy == NoteSplitStrategy.DOT_FIRST)
					return
							NRIListUtils.splitAndCopy(semantics, tick, 0.75, beat, DOTTED_QUARTER, EIGHTH);
				if (strategy == NoteSplitStrategy.DOT_SECOND)
					return
							NRIListUtils.splitAndCopy(semantics, tick, 0.25, beat, EIGHTH, DOTTED_QUARTER);
				if (strategy == NoteSplitStrategy.TRIPLET)
					return
							NRIListUtils.splitAndCopy(semantics, tick, new double[] {1/3.0, 1/3.0, 1/3.0}, beat, TRIPLET_QUARTER, TRIPLET_QUARTER, TRIPLET_QUARTER);
				break;
			case QUARTER:
				if (strategy == NoteSplitStrategy.HALVE)
					return
							NRIListUtils.splitAndCopy(semantics, tick, 0.5, beat, EIGHTH);
				if (strategy == NoteSplitStrategy.DOT_FIRST)
					return
							NRIListUtils.splitAndCopy(semantics, tick, 0.75, beat, DOTTED_EIGHTH, SIXTEENTH);
				if (strategy == NoteSplitStrategy.DOT_SECOND)
					return
							NRIListUtils.splitAndCopy(semantics, tick, 0.25, beat, SIXTEENTH, DOTTED_EIGHTH);
				if (strategy == NoteSplitStrategy.TRIPLET)
					return
							NRIListUtils.splitAndCopy(semantics, tick, new double[] {1/3.0, 1/3.0, 1/3.0}, beat, TRIPLET_EIGHTH, TRIPLET_EIGHTH, TRIPLET_EIGHTH);
				break;
			case EIGHTH:
				if (strategy == NoteSplitStrategy.HALVE)
					return
							NRIListUtils.splitAndCopy(semantics, tick, 0.5, beat, SIXTEENTH);
				if (strategy == NoteSplitStrategy.DOT_FIRST)
					return
							NRIListUtils.splitAndCopy(semantics, tick, 0.75, beat, DOTTED_SIXTEENTH, THIRTYSECOND);
				if (strategy == NoteSplitStrategy.DOT_SECOND)
					return
							NRIListUtils.splitAndCopy(semantics, tick, 0.25, beat, THIRTYSECOND, DOTTED_SIXTEENTH);
				if (strategy == NoteSplitStrategy.TRIPLET)
					return
							NRIListUtils.splitAndCopy(semantics, tick, new double[] {1/3.0, 1/3.0, 1/3.0}, beat, TRIPLET_SIXTEENTH, TRIPLET_SIXTEENTH, TRIPLET_SIXTEENTH);
				break;
			case SIXTEENTH:
				// SIXTEENTH always halves, whatever the strategy.
				return NRIListUtils.splitAndCopy(semantics, tick, 0.5, beat, THIRTYSECOND);
			case THIRTYSECOND:
				return NRIListUtils.splitAndCopy(semantics, tick, 0.5, beat, SIXTYFOURTH);
			
			case DOTTED_HALF:
				// LONGEST_FIRST uses 2/3 because the plain part takes 0.5 of the dotted half's
				// 0.75, and 0.5 / 0.75 = 2/3; the quarter takes the other 1/3.
				if (dottedStrategy == DottedNoteSplitStrategy.LONGEST_FIRST) {
					return
							NRIListUtils.splitAndCopy(semantics, tick, 2/3.0, beat, HALF, QUARTER);
				}
				if (dottedStrategy == DottedNoteSplitStrategy.LONGEST_LAST) {
					return
							NRIListUtils.splitAndCopy(semantics, tick, 1/3.0, beat, QUARTER, HALF);
				}
				
				break;
			case DOTTED_QUARTER:
				if (dottedStrategy == DottedNoteSplitStrategy.LONGEST_FIRST) {
					return
							NRIListUtils.splitAndCopy(semantics, tick, 2/3.0, beat, QUARTER, EIGHTH);
				}
				if (dottedStrategy == DottedNoteSplitStrategy.LONGEST_LAST) {
					return
							NRIListUtils.splitAndCopy(semantics, tick, 1/3.0, beat, EIGHTH, QUARTER);
				}
				
				break;
			case DOTTED_EIGHTH:
				if (dottedStrategy == DottedNoteSplitStrategy.LONGEST_FIRST) {
					return
							NRIListUtils.splitAndCopy(semantics, tick, 2/3.0, beat, EIGHTH, SIXTEENTH);
				}
				if (dottedStrategy == DottedNoteSplitStrategy.LONGEST_LAST) {
					return
							NRIListUtils.splitAndCopy(semantics, tick, 1/3.0, beat, SIXTEENTH, EIGHTH);
				}
				
				break;
			case DOTTED_SIXTEENTH:
				if (dottedStrategy == DottedNoteSplitStrategy.LONGEST_FIRST) {
					return
							NRIListUtils.splitAndCopy(semantics, tick, 2/3.0, beat, SIXTEENTH, THIRTYSECOND);
				}
				if (dottedStrategy == DottedNoteSplitStrategy.LONGEST_LAST) {
					return
							NRIListUtils.splitAndCopy(semantics, tick, 1/3.0, beat, THIRTYSECOND, SIXTEENTH);
				}
				
				break;
			
			// SIXTYFOURTH, DOTTED_THIRTYSECOND, the triplets and UNKNOWN reach here and return
			// null.
			default:
				System.out.println(this + " could not split " + this);
				break;
		}
		return null;
	}


	/**
	 * Returns false for the five triplet lengths and true for every other value.
	 */
	public boolean canSplit() {
		switch (this) {
			case TRIPLET_HALF:
			case TRIPLET_QUARTER:
			case TRIPLET_EIGHTH:
			case TRIPLET_SIXTEENTH:
			case TRIPLET_THIRTYSECOND: return false;
			default: return true;
		}
	}
}
