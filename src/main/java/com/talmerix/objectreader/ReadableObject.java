/*
 * Interface for objects that hold properties and can be read from and written to XML; init
 * receives the objects read so far, keyed by id, along with an ObjectReader.
 */
package com.talmerix.objectreader;

import com.talmerix.objectreader.common.PropertyFieldAssociationContainer;
import com.talmerix.objectreader.common.PropertyHolder;

import java.util.HashMap;

public interface ReadableObject extends PropertyHolder, XMLWritable, PropertyFieldAssociationContainer{	
	
	boolean instantiateChildren();

	Object getFieldProperty(String propertyName);
	
	public String getId();
	String idHint();
	void clear();

	void init(HashMap<String, ReadableObject> existingObjects,
			ObjectReader objectReader) throws Exception;
	
	
}
