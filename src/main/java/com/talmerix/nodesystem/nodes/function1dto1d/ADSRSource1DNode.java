/*
 * Builds an ADSR envelope as a piecewise-linear function: it fills the inherited x_values and
 * y_values breakpoint arrays from six envelope fields and does not override evaluation, which
 * stays with LinearInterpolationSource1DNode. init registers the fields as properties and builds
 * the arrays. Both dirty-marking overrides rebuild the arrays before delegating, so edited fields
 * reach the curve.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;
import java.util.HashSet;

public class ADSRSource1DNode extends LinearInterpolationSource1DNode {

	public double attack_length=0.05;
	public double attack_level=1;
	public double decay_length=0.1;
	public double sustain_level=0.5;
	public double sustain_length=0.3;
	public double release_length=0.4;
	
	public void init(HashMap<String, ReadableObject> hash_map, ObjectReader reader) throws Exception {
		this.buildNodeSpecificationWithOutput("ADSR");
		pfa.addAssociation("Attack Length", "attack_length");
		pfa.addAssociation("Attack Level", "attack_level");
		pfa.addAssociation("Decay Length", "decay_length");
		pfa.addAssociation("Sustain Level", "sustain_level");
		pfa.addAssociation("Sustain Length", "sustain_length");
		pfa.addAssociation("Release Length", "release_length");
		setupEnvelope();
		super.init(hash_map, reader); 
	}
	
	
	public void setupEnvelope()
	{
	  // With the defaults the breakpoints are x = -1, 0, 0.05, 0.15, 0.45, 0.85, 1.85 and y = 0,
	  // 0, 1, 0.5, 0.5, 0, 0. That gives a rise to attack_level, a fall to sustain_level, a hold,
	  // a release to zero, and one unit of flat zero on each side.
	  this.x_values=new double []
	           {-1,0,attack_length,attack_length+decay_length,attack_length+decay_length
	        	   +sustain_length,attack_length+decay_length
	        	   +sustain_length+release_length,attack_length+decay_length
	        	   +sustain_length+release_length+1};
      this.y_values=new double []
            	{0,0,attack_level,sustain_level,sustain_level,0,0};
	}
	
	public void setDirtyNoPropagate(boolean dirty,Object source) {
		if (dirty) {
			setupEnvelope();
		}
		super.setDirtyNoPropagate(dirty,source);
	}


	public void setDirty(boolean dirty,Object source, HashSet<Object> visited) {
		if (dirty) {
			setupEnvelope();
		}
		super.setDirty(dirty,source, visited);
	}
	
}
