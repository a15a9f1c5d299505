/*
 * Records one multi_reaction element for GameState so toXML can write it back: the list, prefix_id
 * and parameter attributes and the single template element inside.
 */
package com.talmerix.gameengine.execution;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.utils.XMLUtils;

import org.w3c.dom.Element;

public class MultiReaction extends DefaultXMLWritableReadableObject
{
	public String list;
	public String prefix_id;
	public String parameter;
	Element element;
	
	public String toXML()
	{
		String ret;
		ret = "<multi_reaction " + XMLUtils.getStringAttributeString(list, "list")
		+ XMLUtils.getStringAttributeString(prefix_id, "prefix_id")
		+ XMLUtils.getStringAttributeString(parameter, "parameter")
		+ " >\n";
		try{
		// A failed element write is logged, and the closing tag is still added.
		ret = ret + XMLUtils.elementToXML(element);
		}catch (Exception e)
		{
		e.printStackTrace();
		}
		ret = ret + "</multi_reaction>\n";
		return ret;
	}
}
