/*
 * Wraps a single boolean, written to XML as the value attribute.
 */
package com.talmerix.rml;

import com.talmerix.utils.XMLUtils;

public class BooleanValue extends ValueWrapper{

	public boolean value;
	protected String getExtraAttributeString(){
		return XMLUtils.getBooleanAttributeString(value, "value");
	}
	
	public BooleanValue(boolean value) {
		super();
		this.value = value;
	}
	
	public Object getValue(){
		return value;
	}
	
	/**
	 * Accepts only Boolean; any other type, including Integer or null, is rejected with
	 * IllegalArgumentException.
	 */
	public void setValue(Object newValue) throws IllegalArgumentException{
		if(newValue instanceof Boolean){
			this.value = (Boolean)newValue;
		}
		else{
			throw new IllegalArgumentException(newValue + " is not a boolean");
		}
	}
}
