/*
 * Lists the supported time signatures, each holding a numerator, a denominator and a beat count,
 * and converts note lengths into fractions of a measure.
 */
package com.talmerix.musicgenerator;

public enum TimeSignature{

	/**
	 * Beats do not always equal the numerator: for 6/8, 6/4, 9/8, 12/8 and 12/16 they are a third
	 * of it.
	 */
	TS_2_4(2,4,2),TS_2_2(2,2,2),TS_2_8(2,8,2),
	TS_3_4(3,4,3),TS_3_2(3,2,3),TS_3_8(3,8,3),
	TS_4_4(4,4,4),TS_4_2(4,2,4),TS_4_8(4,8,4),
	TS_6_8(6,8,2),TS_6_4(6,4,2),
	TS_9_8(9,8,3),
	TS_12_8(12,8,4),TS_12_16(12,16,4);
	
	private int numerator;
	private int denominator;
	private int beats;
	
	TimeSignature(int numerator, int denominator, int beats) {
		this.numerator = numerator;
		this.denominator = denominator;
		this.beats = beats;
	}

	public int getNumerator() {
		return numerator;
	}

	public int getDenominator() {
		return denominator;
	}
	
	public int getBeats() {
		return beats;
	}
	
	public double getWholeNoteFraction() {
		return (double)numerator/(double)denominator;
	}
	
	/**
	 * Divides the note's whole-note fraction by the measure's. Example: 6/8 gives 0.75, so a note
	 * worth 0.25 yields 1/3.
	 */
	public double getMeasureFraction(NoteLength nl) {
		return nl.getWholeNoteFraction()/getWholeNoteFraction();
	}
	
}
