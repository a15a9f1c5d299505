/*
 * Wraps an int array and writes it as the "value" attribute. setValue stores an int[] by reference
 * without copying. Any other type, null included, raises IllegalArgumentException.
 */
package com.talmerix.rml;

import com.talmerix.utils.XMLUtils;

public class IntegerArrayValue extends ValueWrapper {

	public int[] value = new int[0];
	
	@Override
	protected String getExtraAttributeString() {
		return XMLUtils.getIntSeqAttributeString(value, "value");
	}
	
	public IntegerArrayValue(int[] value) {
		this.value = value;
	}
	
	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public void setValue(Object newValue) throws IllegalArgumentException {
		if (newValue instanceof int[])  {
			value = (int[]) newValue;
		}
		else {
			throw(new IllegalArgumentException(newValue + " is not an int array"));
		}		
	}
}
