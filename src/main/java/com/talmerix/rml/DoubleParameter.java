/*
 * A double parameter with optional range and enumerable constraints. Its current value starts at
 * init_value, is restored by init and reset, and is changed through setValue. The constraints are
 * not applied here; they are exported by constraintsToValidatedProperties.
 */
package com.talmerix.rml;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.objectreader.common.ValidatedProperties;
import com.talmerix.utils.ArrayUtils;

import java.util.HashMap;

public class DoubleParameter extends Parameter{

	public double init_value;
	
	public boolean use_min_max_limits = false;
	public double max_value = 1;
	public double min_value = 0;
	public boolean use_enumerables = false;
	/**
	 * Only used when use_enumerables is true.
	 */
	public double[] enumerables = new double[]{0,.5,1};
	
	double currentValue;
	
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	static{
		pfa.addDefaultAssociations("id","init_value","use_min_max_limits","max_value","min_value","use_enumerables","enumerables");
	}
  	public PropertyFieldAssociation getPropertyFieldAssociation(){
		return pfa;
	}
  	
  	
		

	/**
	 * Builds validation rules keyed by id. Either, both or neither rule can be set; with limits on
	 * and the default fields, it sets the range 0 to 1.
	 */
	public ValidatedProperties constraintsToValidatedProperties(){
		ValidatedProperties vp = new ValidatedProperties();
		if(use_min_max_limits){
			vp.setDoublePropertyMinMax(id, min_value, max_value);
		}
		if(use_enumerables){
			vp.setEnumerables(id, ArrayUtils.toDoubleArr(enumerables));
		}
		return vp;
	}
  	
	public DoubleParameter(){}
	public DoubleParameter(double init_value){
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
	 * Integer 3 becomes 3.0 and the text 2.5 becomes 2.5. Text that does not parse is reported and
	 * the previous value is kept.
	 */
	public void setValue(Object val){
  	  if(val instanceof Double){
  		 currentValue = (Double)val;
  	  }
  	  else if(val instanceof Integer){
  		 currentValue = ((Integer)val).intValue();
  	  }
  	  else{
  		  try{
  			  currentValue = Double.parseDouble(val.toString());
  		  }
  		  catch(NumberFormatException e){
  			  System.out.println(this + " unable to convert " + val + " to a double"); 
  		  }
  	  }
  	
	}
	
}
