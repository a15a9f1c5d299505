/*
 * Base for module parameters. Subclasses hold a current value, read and written as an Object and
 * restored by reset, and may expose limits as validated properties. Each new instance gets a
 * default id from a counter shared by all subclasses.
 */
package com.talmerix.rml;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.objectreader.common.ValidatedProperties;

public abstract class Parameter extends DefaultXMLWritableReadableObject {
	
	/**
	 * The first instance of any subclass gets "param1", the next "param2", and so on.
	 */
	static int paramCount = 1;
	
	public Parameter() {
		super.id = "param" + paramCount;
		paramCount++;
	}
	
	public abstract Object getValue();
	
	public abstract void setValue(Object newValue);
	
	public abstract void reset();
	
	public ValidatedProperties constraintsToValidatedProperties() {
		return new ValidatedProperties();
	}

	@Override
	public String toString() {
		return id + " (" + getClass().getSimpleName() + ")";
	}
	
}
