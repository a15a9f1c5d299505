/*
 * Holds named property values that apply to a set of measures, and reads and writes them as XML.
 * On output, the properties map is written through a custom handler as a "properties" tag. On
 * input, init rebuilds the map from the raw Element children whose tag is "properties".
 */
package com.talmerix.musicgenerator;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.objectreader.common.PropertyToXMLHandler;
import com.talmerix.utils.XMLUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;

import org.w3c.dom.Element;

public class RMLParameterInputs extends DefaultXMLWritableReadableObject {
	public ArrayList<Element> elementChildren = new ArrayList<Element>();
	/**
	 * The default is a single measure, 0.
	 */
	public int[] measures = new int[1];
	/**
	 * The insertion order of the LinkedHashMap is kept, so toString and the XML output list
	 * properties in the order they were set.
	 */
	public LinkedHashMap<String,Object> properties = new LinkedHashMap<String,Object>();
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	static {
		pfa.addDefaultAssociations("measures","properties");
		// The properties map is written through XMLUtils instead of the default handling, so it
		// stays readable by parsePropertiesElement in init.
		pfa.addPropertyToXMLHandler("properties", new PropertyToXMLHandler() {
			public void handleToXML(Object from, Object val, String propertyName, StringBuilder id,
					StringBuilder builder) {
				XMLUtils.getPropertiesTagString(builder, "properties", (LinkedHashMap<String,Object>)val);
			}
		});
	}
	
	@Override
	public String toString() {
		return Arrays.toString(measures)+" "+properties.keySet();
	}
	
	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		return pfa;
	}

	@Override
	public boolean instantiateChildren() {
		return false;
	}
	
	public LinkedHashMap<String,Object> getProperties() {
		return properties;
	}
	
	public void setProperty(String propertyName, Object property) {
		properties.put(propertyName,property);
	}

	@Override
	public void init(HashMap<String, ReadableObject> idsToItems,
			ObjectReader reader) throws Exception {
		// Each matching element replaces the whole map, so with several "properties" tags the last
		// one wins. Any values set earlier with setProperty are then lost.
		for(Element elem : elementChildren) {
			if(elem.getTagName().equals("properties")) {
				properties = XMLUtils.parsePropertiesElement(reader, elem, new HashSet<String>());
			}
		}
	}
}
