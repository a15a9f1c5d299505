/*
 * A parameter whose value is one SplitZoneCollection, chosen from a list that is read from XML
 * under the name Collection.
 */
package com.talmerix.rml;

import com.talmerix.musicgenerator.SplitZoneCollection;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class SplitZoneCollectionParameter extends Parameter {

	public ArrayList<SplitZoneCollection> collection = new ArrayList<SplitZoneCollection>();
	private SplitZoneCollection value;
	
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	
	static {
		pfa.addAssociation("Collection", "collection");
		pfa.addListClasses("Collection", SplitZoneCollection.class);
	}
	
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		return pfa;
	}

	public void init(HashMap<String, ReadableObject> context,ObjectReader objectReader) throws Exception {
		// The first collection is the initial value
		Iterator<SplitZoneCollection> iterator = collection.iterator();
		// An empty list leaves value null until setValue is called.
		if(iterator.hasNext()) {
			value = iterator.next();
		}
	}
	
	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public void reset() {
		//Do NOTHING
	}

	@Override
	public void setValue(Object newValue) {
		// Any object that is not a SplitZoneCollection throws ClassCastException here.
		this.value = (SplitZoneCollection)newValue;
	}
}
