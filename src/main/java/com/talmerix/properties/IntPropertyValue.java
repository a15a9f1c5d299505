/*
 * Holds one int under an id, writes it as an IntPropertyValue element with id and value
 * attributes, and returns it boxed.
 */
package com.talmerix.properties;

import com.talmerix.utils.XMLUtils;

@SuppressWarnings("serial")
public class IntPropertyValue extends PropertyValue {
	public int value;
	
	/**
	 * Passing a null Integer throws NullPointerException when it is unboxed into value.
	 */
	public IntPropertyValue(String id, Integer value){
		this.id = id;
		this.value = value;
	}
	
	public IntPropertyValue(){
	}

	public String toXML() throws Exception{
		String xml = "<IntPropertyValue ";
		
		xml += XMLUtils.getStringAttributeString(id, "id");
		xml += XMLUtils.getIntAttributeString(value, "value");
		
		xml += " />\n";
		return xml;
	}

	public Object getPropertyValue() {
		return Integer.valueOf(this.value);
	}
}
