/*
 * Record holding only a filename, written back as a self-closing reaction_collection XML element.
 */
package com.talmerix.gameengine.execution;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.utils.XMLUtils;

public class ReactionCollection extends DefaultXMLWritableReadableObject {

	public String filename;

	@Override
	public String toXML() {
		return "<reaction_collection "
				+ XMLUtils.getStringAttributeString(filename, "filename")
				+ " />\n";
	}

}
