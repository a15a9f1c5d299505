/*
 * Reactive variable that holds a double array. init and reset copy the start array, and setValue
 * accepts double arrays, int arrays or text. It always stores its own copy, so later changes to
 * the caller's array never leak in.
 */
package com.talmerix.music.reactive;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.ParseUtils;

import java.util.HashMap;

public class DoubleArrayVariable extends Variable{

	public double[] init_value = new double[0];
	
	double[] currentValue;
	
	@Override
	public void init(HashMap<String, ReadableObject> variables_map,
			ObjectReader parent) throws Exception {
		reset();
	}
	
	@Override
	public void reset() {
		currentValue = init_value.clone();
	}

	@Override
	public Object getValue() {
		return currentValue;
	}

	@Override
	public void setValue(Object obj) {
		if(obj instanceof double[]){
			double[] da = (double[])obj;
			currentValue = da.clone();
			return;
		}
		if(obj instanceof int[]){
			int[] ia = (int[])obj;
			// Int values widen exactly, so {1, 2} becomes {1.0, 2.0}.
			currentValue = new double[ia.length];
			for(int i=0; i<ia.length; i++){
				currentValue[i] = ia[i];
			}
			return;
		}
		// If the text cannot be parsed, the message is printed and the previous value stays in
		// place.
		try{
			currentValue = ParseUtils.parseDoubleArr(obj.toString());
			return;
		}catch(Exception e){
			System.out.println(this+ " failed to convert "+obj+" to a double array");
		}
	}

}
