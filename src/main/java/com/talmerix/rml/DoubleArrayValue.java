/*
 * Wraps a double array, written to XML as a value sequence attribute.
 */
package com.talmerix.rml;

import com.talmerix.utils.XMLUtils;

public class DoubleArrayValue extends ValueWrapper{

	public double[] value = new double[]{};
	protected String getExtraAttributeString(){
		return XMLUtils.getDoubleSeqAttributeString(value, "value");
	}
	
	public DoubleArrayValue(double []value){
		super();
		this.value = value;
	}
	
	public Object getValue(){
		return value;
	}
	
	/**
	 * Stores the given array itself without copying, so later changes by the caller show through;
	 * anything that is not a double array throws IllegalArgumentException.
	 */
	public void setValue(Object newValue) throws IllegalArgumentException{
		if(newValue instanceof double[]){
			this.value = (double[])newValue;
		}
		else{
			throw new IllegalArgumentException(newValue + " is not an double array");
		}
	}
}
