/*
 * Restricts the value of the Input function to [lower, upper], both of which are editable
 * properties. An unconnected input is treated as 0 and still clamped, so with lower set to 0.2 the
 * result is 0.2.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.nodesystem.core.PortSpecification;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.MathUtils;

import java.util.HashMap;

public class Clamp1DNode extends Default1DTo1DNode {
	
	public double lower=0.0;
	public double upper=1.0;
	public MapDouble1DTo1D input;

	public void init(HashMap<String, ReadableObject> hash_map, ObjectReader reader)
			throws Exception {
		this.buildNodeSpecification("Clamp");
		nodeSpec.addOutPortSpec(new PortSpecification("Output", ""));
		nodeSpec.addInPortSpec(new PortSpecification("Input", "input"));
		pfa.addAssociation("Upper", "upper");
		pfa.addAssociation("Lower", "lower");
		super.init(hash_map, reader);
	}

	public double getMapDouble1DTo1D(double t) {
		double value=0;
		if (input!=null) {
			value = input.getMapDouble1DTo1D(t);
		}
		return MathUtils.clamp(value, lower, upper);
	}
	
}
