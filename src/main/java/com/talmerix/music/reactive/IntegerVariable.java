/*
 * Reactive variable holding an int. init and reset restore the start value, and setValue converts
 * Integer, Double or text input.
 */
package com.talmerix.music.reactive;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;

public class IntegerVariable extends Variable{

	public int init_value;
	
	public boolean use_min_max_limits = false;
	public int max_value = 100;
	public int min_value = 0;

	public boolean use_enumerables = false;
	public int[] enumerables = {0, 1, 2, 3, 4, 5};

	int currentValue;


	public IntegerVariable(){}

	public IntegerVariable(int value){
		init_value = value;
		currentValue = value;
	}

	@Override
	public void reset() {
		currentValue = init_value;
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
	public void setValue(Object obj) {
		if(obj instanceof Integer){
			currentValue = (int) (Integer)obj;
			return;
		}
		if(obj instanceof Double){
			// The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
			currentValue = (int) (double)(Double)obj;
			return;
		}
		// Text must be a plain integer: "7" works, while "7.0" fails and leaves the value
		// unchanged after the message.
		try{
			currentValue = Integer.parseInt(obj.toString());
		}catch(NumberFormatException e){
			System.out.println(this+" unable to convert "+obj+" to an integer");
		}

	}

}
