/*
 * Thresholds its input at x: values strictly above split_value give above_value, and all others
 * give below_value. The three values are registered as properties and the input as one port.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;

public class OnOffSplit1DNode extends Default1DTo1DNode {
	public MapDouble1DTo1D input;
	public double split_value = .5;
	public double above_value = 1;
	public double below_value = 0;
	
	@Override
	public void init(HashMap<String,ReadableObject> idLookup, ObjectReader or) throws Exception {
		buildNodeSpecificationWithOutput("On/Off Split 1D");
		nodeSpec.addInPort("Input", "input");
		pfa.addAssociation("Split Value", "split_value");
		pfa.addAssociation("Above Value", "above_value");
		pfa.addAssociation("Below Value", "below_value");
		super.init(idLookup, or);
	}
	
	@Override
	public double getMapDouble1DTo1D(double x){
		// Without an input the result is 0, not below_value. A value equal to split_value falls
		// through to below_value.
		if(input==null)
			return 0;
		else if(input.getMapDouble1DTo1D(x)>split_value)
			return above_value;
		return below_value;
	}
}
