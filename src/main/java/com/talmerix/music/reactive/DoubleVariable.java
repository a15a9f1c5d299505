/*
 * Reactive variable holding a double. init and reset restore the start value, and setValue
 * converts Double, Integer or text input.
 */
package com.talmerix.music.reactive;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;

public class DoubleVariable extends Variable{

	public double init_value;
	public boolean use_min_max_limits = false;
	public double max_value = 1.0;
	public double min_value = 0.0;
	public boolean use_enumerables = false;
	public double[] enumerables = {0.0, 0.5, 1.0};
	
    double currentValue;
	
	/**
	 * Leaves init_value and the current value at 0.0; init later copies init_value into the
	 * current value.
	 */
	public DoubleVariable(){
		
	}
	
	public DoubleVariable(double value){
		init_value = value;
		currentValue = value;
	}

	@Override
	public void init(HashMap<String, ReadableObject> variables_map,
			ObjectReader parent) throws Exception {
		currentValue = init_value;
	}

	@Override
	public Object getValue() {
		return currentValue;
	}
	
	@Override
	public void reset() {
		currentValue = init_value;
	}

	@Override
	public void setValue(Object obj) {
		if(obj instanceof Double){
			currentValue = (double) (Double)obj;
			return;
		}
		if(obj instanceof Integer){
			currentValue = (double) (Integer)obj;
			return;
		}
		// Other objects are parsed from their string form, so "2.5" gives 2.5; text that fails to
		// parse leaves the current value unchanged.
		try{
			currentValue = Double.parseDouble(obj.toString());
		}catch(NumberFormatException e){
			System.out.println(this+" unable to convert "+obj+" to a double");
		}
		
	}

}
