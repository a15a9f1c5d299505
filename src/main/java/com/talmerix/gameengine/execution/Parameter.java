/*
 * Abstract base for values that actions read and write. Subclasses supply getting, setting and
 * parsing from text against the object map, while XML output here is empty and initialization does
 * nothing.
 */
package com.talmerix.gameengine.execution;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;

import java.util.HashMap;

public abstract class Parameter extends DefaultXMLWritableReadableObject {

	public String description;

	@Override
	public String toXML() {
		return "";
	}

	@Override
	public void init(HashMap<String,ReadableObject> allObjects,
			ObjectReader reader) {

	}

	public abstract Object getValue();

	public abstract void setValue(Object newValue);

	public abstract Object parseValue(String args1,
			HashMap<String, ReadableObject> allObjects);

}
