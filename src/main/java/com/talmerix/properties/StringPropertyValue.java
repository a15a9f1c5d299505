/*
 * Holds one String under an id and writes it as a StringPropertyValue element with id and value
 * attributes.
 */
package com.talmerix.properties;

import com.talmerix.utils.XMLUtils;

@SuppressWarnings("serial")
public class StringPropertyValue extends PropertyValue {
	public String value;
	
	/**
	 * A null value is stored as is, since no unboxing happens here.
	 */
	public StringPropertyValue(String id, String value){
		this.id = id;
		this.value = value;
	}

	public StringPropertyValue() {
	}

	public String toXML() throws Exception{
		String xml = "<StringPropertyValue ";
		
		xml += XMLUtils.getStringAttributeString(id, "id");
		xml += XMLUtils.getStringAttributeString(value, "value");
		
		xml += " />\n";
		return xml;
	}

	public Object getPropertyValue() {
		return this.value;
	}
}
