/*
 * Describes one property assignment, read from XML, that execute applies to a named node in a
 * GraphicsNodeGraph.
 */
package com.talmerix.resourcemanager;

import com.talmerix.nodesystem.core.GraphicsNode;
import com.talmerix.nodesystem.core.GraphicsNodeGraph;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.utils.XMLUtils;

public class SetNodeProperty extends DefaultXMLWritableReadableObject{
	
    public String node_name, property_name, value;

	public SetNodeProperty(){
		
	}
	
	protected String getExtraAttributeString(){
		return XMLUtils.getStringAttributeString(node_name, "node_name") +
		        XMLUtils.getStringAttributeString(value, "value") + XMLUtils.getStringAttributeString(property_name, "property_name");
	}
	
	/**
	 * Finds the node by node_name and sets property_name from the text in value. Exceptions while
	 * setting are printed and swallowed, so the caller keeps running.
	 */
	public void execute(GraphicsNodeGraph graph){
		
		GraphicsNode g = graph.getNodeWithName(node_name);
		g.getPropertyFieldAssociation();
		
		try {
			System.out.println(this + " trying to set property " + this.property_name + " to " + this.value);
			PropertyFieldAssociation.setPropertyFromString(g, property_name,value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	

}
