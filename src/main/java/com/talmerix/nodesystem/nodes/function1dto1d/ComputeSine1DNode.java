/*
 * Evaluates amp_offset + amplitude * sin(argument_mult * x + phase), where x is the Input
 * function's value at t, or t itself when nothing is connected. With the defaults and no input, t
 * = π/2 gives 1. amp_offset is not registered as a property here, so within this class it stays at
 * 0.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;

public class ComputeSine1DNode extends Default1DTo1DNode {
	
	public double argument_mult=1;
	public double phase=0;
	public double amplitude=1;
	public double amp_offset=0;
	public MapDouble1DTo1D input;

	public void init(HashMap<String, ReadableObject> hash_map, ObjectReader reader)
			throws Exception {
		this.buildNodeSpecificationWithOutput("Sine with Input");
		nodeSpec.addInPort("Input", "input");
		pfa.addAssociation("Amplitude", "amplitude");
		pfa.addAssociation("Argument Multiplier", "argument_mult");
		pfa.addAssociation("Phase", "phase");
		super.init(hash_map, reader);
	}

	public double getMapDouble1DTo1D(double t) {
		if (input!=null) {
			t=input.getMapDouble1DTo1D(t);
		} 
		return amp_offset+amplitude*Math.sin(argument_mult*t
				+phase);
	}
	
}
