/*
 * Reactive variable whose value is a NoteIndexSequence built from its own public fields. reset
 * rebuilds the value, and getValue creates it lazily.
 */
package com.talmerix.music.reactive;

import com.talmerix.music.NoteLengthSemantics;

public class NoteIndexSequenceVariable extends Variable{

	NoteIndexSequence currentValue;
	
	public int[] note_indices = new int[1];
	public double[] note_lengths = {1.0};
	public double[] rest_lengths = {0.0};
	public double total_length = 8.0;
	public NoteLengthSemantics note_length_unit = NoteLengthSemantics.QUARTER;
	
	@Override
	public Object getValue() {
		if(currentValue == null){
			createValue();
		}
		return currentValue;
	}

	/**
	 * Clones the arrays so that changes to the returned sequence never alter this variable's
	 * configuration.
	 */
	private void createValue(){
		currentValue = new NoteIndexSequence(note_indices.clone(), 
				note_lengths.clone(), rest_lengths.clone(), 
				total_length, note_length_unit);
	}
	
	@Override
	public void reset() {
		createValue();
	}
	
	@Override
	public void setValue(Object obj) {
		System.out.println(this+" setValue() not implemented");
		
	}

}
