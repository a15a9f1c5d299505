/*
 * A string parameter whose current value starts at init_value and returns to it on reset, with an
 * optional list of allowed values split from one string.
 */
package com.talmerix.rml;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;

import java.util.HashMap;

public class StringParameter extends Parameter {
	
	public String init_value;
	public boolean use_enumerables = false;
	public String enumerables = "";
	public String enumerables_separator = " ";
	
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	String[] theEnumerables = {};
	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		return pfa;
	}
	String currentValue;
	
	static {
		pfa.addDefaultAssociations("init_value","id","use_enumerables","enumerables","enumerables_separator");
	}
	
	public StringParameter() {
		
	}
	
	/**
	 * Sets the current value at once, so this form works without init; the no-argument form leaves
	 * the value null until init runs.
	 */
	public StringParameter(String init_value) {
		this.init_value = init_value;
		this.currentValue = init_value;
	}
	
	@Override
	public void init(HashMap<String, ReadableObject> context,ObjectReader objectReader) throws Exception {
		currentValue = init_value;
		// theEnumerables stays empty unless use_enumerables is set and the string is not empty;
		// "low high" with the default separator gives [low, high].
		if(use_enumerables && !enumerables.isEmpty()) {
			theEnumerables = enumerables.split(enumerables_separator);
		}
	}

	public String[] getEnumerables() {
		return theEnumerables;
	}

	@Override
	public Object getValue() {
		return currentValue;
	}

	@Override
	public void reset() {
		currentValue = init_value;
	}

	@Override
	public void setValue(Object newValue) {
		// Stores the text form of the object, so 3 becomes "3"; null throws NullPointerException.
		currentValue = newValue.toString();
	}
}
