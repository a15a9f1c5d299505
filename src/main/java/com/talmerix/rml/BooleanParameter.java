/*
 * A boolean parameter that starts at init_value and holds a current value; setValue changes it,
 * and reset or init restore it.
 */
package com.talmerix.rml;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;

import java.util.HashMap;

public class BooleanParameter extends Parameter{

	public boolean init_value;
	boolean currentValue;
	
	
	/**
	 * Shared by all instances; maps init_value and id for reading and writing.
	 */
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	static{
		pfa.addDefaultAssociations("init_value","id");
	}
  	public PropertyFieldAssociation getPropertyFieldAssociation(){
		return pfa;
	}
	
	public BooleanParameter(){}
	public BooleanParameter(boolean init_value){
		this.init_value = init_value;
		currentValue = init_value;
	}

	public void init(HashMap<String, ReadableObject> idMap, ObjectReader objectReader)throws Exception{
    	currentValue = init_value;
    }
	
	public Object getValue(){ 
		return currentValue;
	}
	
	public void reset(){
		currentValue = init_value;
	}
	
	/**
	 * Numbers count as true when nonzero, so Integer 2 gives true and Double 0.0 gives false.
	 * Anything else goes through Boolean.parseBoolean, where only the text true, ignoring case,
	 * gives true, so yes gives false.
	 */
	public void setValue(Object val){
  	  if(val instanceof Double){
  		  double d = (Double)val;
  		  currentValue = d != 0;
  	  }
  	  else if(val instanceof Integer){
  		  int d =((Integer)val).intValue();
  		  currentValue = d != 0;
  	  }
  	  else{
  		  try{
  			  currentValue = Boolean.parseBoolean(val.toString());
  		  }
  		  catch(NumberFormatException e){
  			  System.out.println(this + " unable to convert " + val + " to a double"); 
  		  }
  	  }
  	
	}
	
}
