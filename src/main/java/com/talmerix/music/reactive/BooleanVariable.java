/*
 * Boolean reactive variable that holds a start value and a current value. init and reset copy the
 * start value into the current one, and setValue converts incoming objects to a boolean.
 */
package com.talmerix.music.reactive;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;

public class BooleanVariable extends Variable{

	public boolean init_value;
	
    boolean currentValue;
	
	public BooleanVariable(){
		
	}
	
	public BooleanVariable(boolean value){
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
		// Numbers count as false only when exactly zero, so 0.5 or -1 become true.
		if(obj instanceof Double){
			double d = (Double)obj;
			currentValue = (d == 0. ? false : true);
			return;
		}
		if(obj instanceof Integer){
			int i = (Integer)obj;
			currentValue = (i == 0 ? false : true);
			return;
		}
		// Other objects go through their string form, and parseBoolean gives true only for "true"
		// in any case, so "yes" or "1" become false.
		try{
			currentValue = Boolean.parseBoolean(obj.toString());
		}catch(NumberFormatException e){
			System.out.println(this+" unable to convert "+obj+" to a double");
		}
		
	}
	
}
