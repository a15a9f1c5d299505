/*
 * Holds one boolean under an id, writes it as a BooleanPropertyValue element with id and value
 * attributes, and returns it boxed.
 */
package com.talmerix.properties;

import com.talmerix.utils.XMLUtils;

@SuppressWarnings("serial")
public class BooleanPropertyValue extends PropertyValue {
	public boolean value;
	
	/**
	 * Passing a null Boolean throws NullPointerException when it is unboxed into value.
	 */
	public BooleanPropertyValue(String id, Boolean bool){
		this.id = id;
		this.value = bool;
	}
	
	public BooleanPropertyValue(){
	}

	public String toXML() throws Exception{
		String xml = "<BooleanPropertyValue ";
		
		xml += XMLUtils.getStringAttributeString(id, "id");
		xml += XMLUtils.getBooleanAttributeString(value, "value");
		
		xml += " />\n";
		return xml;
	}

	public Object getPropertyValue() {
		return this.value;
	}
}
