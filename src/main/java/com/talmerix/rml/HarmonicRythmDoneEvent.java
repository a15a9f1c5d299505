/*
 * An event that is active once the module has run its current state at least once and the harmonic
 * rhythm measure counter is back at 0.
 */
package com.talmerix.rml;

import com.talmerix.objectreader.common.PropertyFieldAssociation;

public class HarmonicRythmDoneEvent extends RMLEvent{
	
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
  	static{
  		pfa.addDefaultAssociations("id");
  	}
	public PropertyFieldAssociation getPropertyFieldAssociation(){
			return pfa;
	}
	
	public HarmonicRythmDoneEvent(){}


	public boolean isActive(RmlModuleContext cont){
		if(cont.rmlModule.hasExecutedCurrentStateAtLeastOnce() 
				&& cont.musicGenerator.getMeasureInfo().hrMeasureCounter == 0){
		    return true;
         }
		return false;
	}



}
