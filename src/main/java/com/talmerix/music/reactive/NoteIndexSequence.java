/*
 * Value object that describes a note sequence: note indices, note lengths, rest lengths, a total
 * length, and the unit those lengths use.
 */
package com.talmerix.music.reactive;

import com.talmerix.music.NoteLengthSemantics;

public class NoteIndexSequence {

	public int[] note_indices = new int[1];
	public double[] note_lengths = {1.0};
	public double[] rest_lengths = {0.0};
	public double total_length = 8.0;
	public NoteLengthSemantics note_length_unit = NoteLengthSemantics.QUARTER;
	
	/**
	 * Arrays are kept as passed, not copied, so the field defaults never survive construction.
	 */
	public NoteIndexSequence(int[] note_indices, double[] note_length,
			double[] rest_length, double total_length,
			NoteLengthSemantics semantics) {
		super();
		this.note_indices = note_indices;
		this.note_lengths = note_length;
		this.rest_lengths = rest_length;
		this.total_length = total_length;
		this.note_length_unit = semantics;
	}
	
	
}
