/*
 * Wraps an enum constant stored as its text plus the enum class name. The constant is resolved by
 * reflection in init or on the first getValue.
 */
package com.talmerix.rml;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.ParseUtils;
import com.talmerix.utils.XMLUtils;

import java.util.HashMap;

public class EnumValue extends ValueWrapper{

	public String value, className;
	/**
	 * The resolved constant; stays null until parseValue succeeds, and getExtraAttributeString
	 * needs it set.
	 */
	private Object theValue;
	
	protected String getExtraAttributeString(){
		return XMLUtils.getStringAttributeString(theValue.toString(), "value") + XMLUtils.getStringAttributeString(className, "className");
	}
	public EnumValue(){}
	public EnumValue(Object obj){
		setValue(obj);
	}
	 public void init(HashMap<String, ReadableObject> idMap, ObjectReader objectReader)throws Exception{
	    	parseValue();
	  }
	 
	 /**
	  * A missing class is printed and leaves theValue null, so getValue tries again on each call.
	  */
	 private void parseValue(){
		try {
			Class c = Class.forName(className);
			theValue = ParseUtils.parseEnum(value, c);
		} catch (ClassNotFoundException e) {
			
			e.printStackTrace();
			return;
		}
	 }
	 
	 public Object getValue(){
		if(theValue == null){
			parseValue();
		}
		return theValue;
	}
	
	public void setValue(Object newValue) throws IllegalArgumentException{
		// Fills all three fields together, so text, class name and constant stay in step.
		if(newValue.getClass().isEnum()){
			this.value = newValue.toString();
			this.theValue = newValue;
			this.className = newValue.getClass().getName();
		}
		else{
			throw new IllegalArgumentException(newValue + " is not an enum");
		}
		
	}
	
}
