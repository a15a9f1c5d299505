package com.talmerix.objectreader.common;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * How objects of one class are shown in the HTML documentation: hiddenProperties is a comma
 * separated list of the properties left out.
 */
@SuppressWarnings("serial")
public class ToHtmlInfo extends DefaultXMLWritableReadableObject {

	public String className;
	public String hiddenProperties;

	LinkedHashSet<String> hiddenPropertiesSet = new LinkedHashSet<String>();

	@Override
	public void init(HashMap<String, ReadableObject> existingObjects, ObjectReader objectReader) throws Exception {
		if (hiddenProperties != null)
			for (String name : hiddenProperties.split(","))
				if (!name.trim().isEmpty())
					hiddenPropertiesSet.add(name.trim());
	}

	public void addHiddenProperty(String propertyName) {
		hiddenPropertiesSet.add(propertyName);
	}

	public boolean isHidden(String propertyName) {
		return hiddenPropertiesSet.contains(propertyName);
	}
}
