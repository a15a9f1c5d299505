/*
 * Holds descriptive text about a module: name, authors, description and other notes, all empty by
 * default. The association maps capitalized property names such as "Name" to these lowercase
 * fields.
 */
package com.talmerix.rml;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;

public class RMLModuleInfo extends DefaultXMLWritableReadableObject {
	public String name = "";
	public String authors = "";
	public String description = "";
	public String other = "";
	
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	static {
		pfa.addAssociation("Name", "name");
		pfa.addAssociation("Authors", "authors");
		pfa.addAssociation("Description", "description");
		pfa.addAssociation("Other", "other");
	}

	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		return pfa;
	}
}
