/*
 * Node that outputs the negated value of its single input at x, whose port is bound to the input
 * field.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;

public class Negate1DNode extends Default1DTo1DNode {
	public MapDouble1DTo1D input;
	
	@Override
	public void init(HashMap<String,ReadableObject> idLookup, ObjectReader or) throws Exception {
		buildNodeSpecificationWithOutput("Negate");
		nodeSpec.addInPort("Input", "input");
	
		super.init(idLookup, or);
	}
	
	@Override
	public double getMapDouble1DTo1D(double x){
		// An unconnected input yields 0.
		if(input!=null)
			return -input.getMapDouble1DTo1D(x);
		else
			return 0;
	}
}
