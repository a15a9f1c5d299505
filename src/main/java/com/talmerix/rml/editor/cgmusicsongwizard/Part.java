package com.talmerix.rml.editor.cgmusicsongwizard;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;

/**
 * Element class offered by the Parts list on the parts page. The song plays its parts in list
 * order, each one as the unique part it names.
 */
public class Part extends DefaultXMLWritableReadableObject
{
	public String unique_part = "";

	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	static
	{
		pfa.addDefaultAssociations("id", "unique_part");
	}

	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation()
	{
		return pfa;
	}
}
