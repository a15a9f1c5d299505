package com.talmerix.gameengine.execution;

import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.XMLUtils;

import java.util.HashMap;

/**
 * A parameter holding text. PerformCommandAction copies a command's result into it, and the multi
 * tags set it to each list entry's id.
 */
public class StringParameter extends Parameter {

	public String value;

	@Override
	public String toXML() {
		return "<StringParameter " + XMLUtils.getStringAttributeString(id, "id")
				+ XMLUtils.getStringAttributeString(value, "value")
				+ XMLUtils.getStringAttributeString(description, "description") + "/>\n";
	}

	@Override
	public Object getValue() {
		return value;
	}

	/**
	 * The value is stored as its toString(); null stays null.
	 */
	@Override
	public void setValue(Object newValue) {
		value = (newValue == null) ? null : newValue.toString();
	}

	@Override
	public Object parseValue(String args1, HashMap<String, ReadableObject> allObjects) {
		return args1;
	}
}
