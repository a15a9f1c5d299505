/*
 * Reactive variable whose value is a HarmonicRythmData built from its own public pattern arrays.
 * init and reset rebuild the value from clones of those arrays. getValue builds the value lazily
 * if none exists yet, and setValue stores a copy of a given HarmonicRythmData. The variable
 * therefore never shares arrays with callers or with its own configuration.
 */
package com.talmerix.music.reactive;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;

public class HarmonicRythmReactiveSongVariable extends Variable{

	HarmonicRythmData currentValue;
	
	public int[] index_pattern = new int[]{0,1,2,3};
	public double[] measure_length_pattern = {1.0};
	public int[] sus2_indices = new int[]{};
	public int[] sus4_indices = new int[]{};
	public int[] seventh_indices = new int[]{};
	public int[] ninth_indices = new int[]{};
	
	@Override
	public void init(HashMap<String, ReadableObject> variables_map,
			ObjectReader parent) throws Exception {
		reset();
	}
	
	@Override
	public void reset() {
		createValue();
	}
	
	private void createValue(){
		currentValue = new HarmonicRythmData(index_pattern.clone(),
				measure_length_pattern.clone(),
				sus2_indices.clone(),
				sus4_indices.clone(),
				seventh_indices.clone(),
				ninth_indices.clone());
	}

	@Override
	public Object getValue() {
		if(currentValue == null){
			createValue();
		}
		return currentValue;
	}

	@Override
	public void setValue(Object obj) {
		if(obj instanceof HarmonicRythmData){
			HarmonicRythmData hrrs = (HarmonicRythmData)obj;
			currentValue = hrrs.copy();
		}else{
			// Any other type is rejected, and the current value is kept.
			System.out.println(this +" could not set value to "+obj);
		}
	}

}
