/*
 * Shifts the Input function later by delay, returning input(t - delay); with delay 0.5, asking for
 * t = 2 reads the input at 1.5. A negative delay reads ahead, and an unconnected input gives 0.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.nodesystem.core.PortSpecification;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;

public class Delay1DNode extends Default1DTo1DNode {

	public MapDouble1DTo1D input;
	public double delay=0;
	
	public void init(HashMap<String, ReadableObject> hash_map, ObjectReader reader)
			throws Exception {
		this.buildNodeSpecification("Delay");
		pfa.addAssociation("Delay", "delay");
		nodeSpec.addOutPortSpec(new PortSpecification("Output", ""));
		nodeSpec.addInPortSpec(new PortSpecification("Input", "input"));
		super.init(hash_map, reader);
	}

	public double getMapDouble1DTo1D(double t) {
		double value = 0;
		if (input != null) {
			value=input.getMapDouble1DTo1D(t-delay);
		} 
		return value;
	}
	
}
