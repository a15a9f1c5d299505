package com.talmerix.rml.editor.cgmusicsongwizard;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;

/**
 * Element class offered by the Tracks list on the arrangement page. A track is a music generator
 * voice, switched on and off through its boolean generator property on_property.
 */
public class Track extends DefaultXMLWritableReadableObject
{
	public String on_property = "melody_1_on";

	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	static
	{
		pfa.addDefaultAssociations("id", "on_property");
	}

	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation()
	{
		return pfa;
	}
}
