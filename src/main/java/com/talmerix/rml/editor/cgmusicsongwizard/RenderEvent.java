package com.talmerix.rml.editor.cgmusicsongwizard;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;

/**
 * Element class offered by the Render Events list on the arrangement page. It switches a track on
 * or off from the start of a part (counted from 1) on.
 */
public class RenderEvent extends DefaultXMLWritableReadableObject
{
	public String track = "";
	public int part = 1;
	public boolean on = true;

	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	static
	{
		pfa.addDefaultAssociations("id", "track", "part", "on");
	}

	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation()
	{
		return pfa;
	}
}
