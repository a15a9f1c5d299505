/*
 * Wraps a single int and writes it as the "value" attribute. setValue accepts only an Integer; a
 * Double, a string or null raises IllegalArgumentException and is not converted.
 */
package com.talmerix.rml;

import com.talmerix.utils.XMLUtils;

public class IntegerValue extends ValueWrapper {

	public int value;
	
	@Override
	protected String getExtraAttributeString() {
		
		return XMLUtils.getIntAttributeString(value, "value");
	}

	
	public IntegerValue(int value) {
		this.value = value;
	}
	
	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public void setValue(Object newValue) throws IllegalArgumentException {
		if (newValue instanceof Integer) {
			value = (Integer) newValue;
		}
		else {
			throw(new IllegalArgumentException(newValue + " is not an integer"));
		}		
	}
	
}
