/*
 * Holds one double under an id, writes it as a DoublePropertyValue element with id and value
 * attributes, and returns it boxed.
 */
package com.talmerix.properties;

import com.talmerix.utils.XMLUtils;

@SuppressWarnings("serial")
public class DoublePropertyValue extends PropertyValue {
	public double value;
	
	/**
	 * Passing a null Double throws NullPointerException when it is unboxed into value.
	 */
	public DoublePropertyValue(String id, Double value){
		this.id = id;
		this.value = value;
	}
	
	public DoublePropertyValue(){
	}

	public String toXML() throws Exception{
		String xml = "<DoublePropertyValue ";
		
		xml += XMLUtils.getStringAttributeString(id, "id");
		xml += XMLUtils.getDoubleAttributeString(value, "value");
		
		xml += " />\n";
		return xml;
	}

	public Object getPropertyValue() {
		return Double.valueOf(this.value);
	}
}
