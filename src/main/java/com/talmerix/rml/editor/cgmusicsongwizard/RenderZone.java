package com.talmerix.rml.editor.cgmusicsongwizard;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;

/**
 * Element class offered by the Render Zones list on the arrangement page. A track plays in every
 * part from first_part to last_part (counted from 1), whatever the render events say.
 */
public class RenderZone extends DefaultXMLWritableReadableObject
{
	public String track = "";
	public int first_part = 1;
	public int last_part = 1;

	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	static
	{
		pfa.addDefaultAssociations("id", "track", "first_part", "last_part");
	}

	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation()
	{
		return pfa;
	}
}
