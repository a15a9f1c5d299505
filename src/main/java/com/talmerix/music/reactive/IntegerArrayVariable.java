/*
 * Reactive variable holding an int array that init and reset copy from the start array. setValue
 * accepts int arrays, double arrays or text.
 */
package com.talmerix.music.reactive;

import com.talmerix.math.convert.DoubleToIntConvertMethod;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.ArrayUtils;
import com.talmerix.utils.ParseUtils;

import java.util.HashMap;

public class IntegerArrayVariable extends Variable{

	public int[] init_value = new int[0];
	
	int[] currentValue;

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
		if(obj instanceof int[]){
			currentValue = ((int[])obj).clone();
			return;
		}else if(obj instanceof double[]){
			// Double values are converted to ints with the ROUND method.
			currentValue = ArrayUtils.convertAllToInt((double[])obj, DoubleToIntConvertMethod.ROUND);
			return;
		}
		
		// Text is first tried as an int array, then as a double array converted with ROUND, so
		// decimal text still gives a result. If both attempts fail, the old value stays.
		try{
			currentValue = ParseUtils.parseIntArr(obj.toString());
			return;
		}catch(Exception e1){
			try{
				currentValue = ArrayUtils.convertAllToInt(ParseUtils.parseDoubleArr(obj.toString()), DoubleToIntConvertMethod.ROUND);
			}catch(Exception e2){
				System.out.println(this+ " failed to convert "+obj+" to an integer array");
			}
		}
		
	}


}
