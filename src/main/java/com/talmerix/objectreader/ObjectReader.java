/*
 * Interface for turning XML DOM elements into ReadableObject instances, with lookups of classes by
 * name and a map from ids to objects already read.
 */
package com.talmerix.objectreader;

import java.util.HashMap;

import org.w3c.dom.Element;

public interface ObjectReader{
	
	public Class<?> getClassFromName(String name);
	public ReadableObject getSimpleInstance(Element element) throws Exception;
	public ReadableObject readAndCreateObject(Element element, HashMap<String,ReadableObject> idnodes) throws Exception;
	public void addPackageString(String basePackage);
	public void addPackagesString(Class<?>... baseKlasses);
	
}
