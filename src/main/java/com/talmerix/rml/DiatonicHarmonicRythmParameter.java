/*
 * A parameter whose value is a DiatonicHarmonicRythm read from XML children.
 */
package com.talmerix.rml;

import com.talmerix.musicgenerator.DiatonicHarmonicRythm;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;

import java.util.ArrayList;
import java.util.HashMap;

public class DiatonicHarmonicRythmParameter extends Parameter{

	 public ArrayList<ReadableObject> children = new ArrayList<ReadableObject>();	
	 DiatonicHarmonicRythm value;
	
	 static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	 static{
		 pfa.addDefaultAssociations("children","id");
		 pfa.addListClasses("children", DiatonicHarmonicRythm.class);
	 }
	 public PropertyFieldAssociation getPropertyFieldAssociation(){
			return pfa;
	 }
	
	
	/**
	 * Picks the last DiatonicHarmonicRythm among the children and ignores other children; if there
	 * is none, value stays as it was.
	 */
	public void init(HashMap<String, ReadableObject> idMap, ObjectReader objectReader)throws Exception{
		for(ReadableObject o:children){
			if(o instanceof DiatonicHarmonicRythm){
				value = (DiatonicHarmonicRythm) o;
			}
		}
	
		
	  }
	
	  public Object getValue(){ 
	  	return value;
	  }
	  /**
	   * No initial copy is kept, so reset leaves the current value unchanged.
	   */
	  public void reset(){}
	  
	  /**
	   * Any non-null value that is not a DiatonicHarmonicRythm fails with ClassCastException.
	   */
	  public void setValue(Object val){
  	  value = (DiatonicHarmonicRythm) val; 
	  }
	
}
