/*
 * A double-array parameter whose current value starts as a copy of init_value and is restored by
 * reset or init.
 */
package com.talmerix.rml;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.utils.ParseUtils;

import java.util.HashMap;

public class DoubleArrayParameter extends Parameter{
	
	public double[] init_value = new double[]{};
	double[] currentValue;
	
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	static{
		pfa.addDefaultAssociations("init_value","id");
	}
	
	public PropertyFieldAssociation getPropertyFieldAssociation(){
			return pfa;
	}
	
	
    public void init(HashMap<String, ReadableObject> idMap, ObjectReader objectReader)throws Exception{
    	reset();
    }
	
    public void reset(){
    	// Cloning keeps changes made through the array returned by getValue from altering
    	// init_value.
    	currentValue = init_value.clone();
    }
    
    public Object getValue(){ 
    	return currentValue;
    }
    /**
     * Double arrays are copied and int arrays widened element by element, so {1, 2} becomes {1.0,
     * 2.0}. Anything else is parsed from its text; on a parse failure the message is printed and
     * the previous value is kept.
     */
    public void setValue(Object val){
    	if(val instanceof double[]){
    		currentValue = ((double[])val).clone();
    	}
    	else if(val instanceof int[]){
    		int[] ia = (int[])val;
    		currentValue = new double[ia.length];
    		for(int i= 0; i < ia.length; i++){
    			currentValue[i] = ia[i];
    		}
    	}
    	else{
    		try{
    			currentValue = ParseUtils.parseDoubleArr(val.toString());
    		}
    		catch(Exception e){
    			System.out.println(this + " failed to convert " + val + " to a double array");
    		}
    	}
    }



}
