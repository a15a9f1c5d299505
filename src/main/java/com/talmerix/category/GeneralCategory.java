package com.talmerix.category;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.utils.XMLUtils;

/**
 * A named category; collection is the collection that holds it, set when the collection is read.
 */
@SuppressWarnings("serial")
public class GeneralCategory extends DefaultXMLWritableReadableObject {

	public String name;
	public GeneralCategoryCollection collection;

	@Override
	protected String getExtraAttributeString() {
		return XMLUtils.getStringAttributeString(name, "name");
	}

	@Override
	public String toString() {
		return name;
	}
}
