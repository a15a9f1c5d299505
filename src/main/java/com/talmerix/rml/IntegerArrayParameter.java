/*
 * Keeps an int array parameter whose current value resets to a copy of init_value, an empty array
 * by default. setValue accepts an int array or a double array converted with ROUND. It also
 * accepts any object whose string form parses as an int array or, failing that, as a double array.
 */
package com.talmerix.rml;

import com.talmerix.math.convert.DoubleToIntConvertMethod;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.utils.ArrayUtils;
import com.talmerix.utils.ParseUtils;

import java.util.HashMap;

public class IntegerArrayParameter extends Parameter {
	public int[] init_value = new int[0];
	int[] currentValue;

	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	static {
		pfa.addDefaultAssociations("init_value", "id");
	}
	
	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		return pfa;
	}
	
	@Override
	public void init(HashMap<String, ReadableObject> idToObjectMap,
			ObjectReader reader) throws Exception {
		reset();
	}

	@Override
	public void reset() {
		// Cloning keeps later changes to the current array from altering init_value.
		this.currentValue = init_value.clone();
	}

	@Override
	public Object getValue() {
		return currentValue;
	}

	@Override
	public void setValue(Object newValue) {
		if (newValue instanceof int[]) {
			// The incoming array is cloned so the caller can reuse it. getValue, however, returns
			// the stored array itself.
			currentValue = ((int[])newValue).clone();
		}
		else if (newValue instanceof double[]) {
			currentValue = ArrayUtils.convertAllToInt((double[])newValue, DoubleToIntConvertMethod.ROUND);
		}
		else {
			try {
				// Integer parsing is tried first; only if it throws is the text parsed as doubles
				// and converted. A null newValue throws at toString in both attempts and ends at
				// the log message, with the value unchanged.
				this.currentValue = ParseUtils.parseIntArr(newValue.toString());
			}
			catch (Exception e2) {
				try {
					double[] dArr = ParseUtils.parseDoubleArr(newValue.toString());
					currentValue = ArrayUtils.convertAllToInt(dArr, DoubleToIntConvertMethod.ROUND);
				}
				catch (Exception e1) {
					System.out.println(this + " failed to convert " + newValue + " to an integer array");
				}
			}
			
		}
	}
}
