package com.talmerix.rml.editor.cgmusicsongwizard;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;

/**
 * Element class of the Unique Parts list: a section of the song (its id, such as A or B) and its
 * length in measures. Everything else comes from DefaultXMLWritableReadableObject.
 */
public class UniquePart extends DefaultXMLWritableReadableObject
{
	public int measures = 4;

	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	static
	{
		pfa.addDefaultAssociations("id", "measures");
	}

	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation()
	{
		return pfa;
	}
}
