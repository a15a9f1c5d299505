/*
 * Active while the module's map of parameters just set has variable_id among its keys. The values
 * stored in that map are not looked at.
 */
package com.talmerix.rml;

import com.talmerix.objectreader.common.PropertyFieldAssociation;

public class ParameterSetEvent extends RMLEvent {

	public String variable_id = "";
	
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	static {
		pfa.addDefaultAssociations("id", "variable_id");
	}
	
	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		return pfa;
	}
	
	@Override
	public boolean isActive(RmlModuleContext context) 
	{
		return context.rmlModule.getParametersJustSet().keySet().contains(variable_id);
	}
}
