/*
 * Writes a multi_events element with list, prefix_id and parameter attributes and the stored
 * elements copied inside; an element that fails to serialize is logged and left out.
 */
package com.talmerix.gameengine.execution;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.utils.XMLUtils;

import java.util.ArrayList;

import org.w3c.dom.Element;

public class MultiEvents extends DefaultXMLWritableReadableObject
{
	/**
	 * Raw DOM elements that toXML re-emits as they are.
	 */
	ArrayList<Element> elements = new ArrayList<Element>();
	String list;
	String prefix_id;
	String parameter;
	
	public String toXML() 
	{
		String ret;
		ret = "<multi_events " + XMLUtils.getStringAttributeString(list, "list")
		+ XMLUtils.getStringAttributeString(prefix_id, "prefix_id")
		+ XMLUtils.getStringAttributeString(parameter, "parameter")
		+ " >\n";
		for (Element el: elements)
			{
				try{
					ret = ret + XMLUtils.elementToXML(el);
					}catch (Exception e)
					{
					e.printStackTrace();
					}
			}		
		ret = ret + "</multi_events>\n";
		return ret;
	}

}
