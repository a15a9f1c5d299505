/*
 * Wraps a single double, written to XML as the value attribute.
 */
package com.talmerix.rml;

import com.talmerix.utils.XMLUtils;

public class DoubleValue extends ValueWrapper{

	public double value;
	protected String getExtraAttributeString(){
		return XMLUtils.getDoubleAttributeString(value, "value");
	}
	
	public DoubleValue(double value) {
		super();
		this.value = value;
	}
	
	public Object getValue(){
		return value;
	}
	
	/**
	 * Accepts only Double; an Integer or Float is rejected with IllegalArgumentException.
	 */
	public void setValue(Object newValue) throws IllegalArgumentException{
		if(newValue instanceof Double){
			this.value = (Double)newValue;
		}
		else{
			throw new IllegalArgumentException(newValue + " is not a double");
		}
	}
}
