/*
 * Approximates the derivative of the Input function by the forward difference (input(t + dx) -
 * input(t)) / dx, so for t² at t = 1 with dx = 0.001 the result is 2.001. dx is registered with a
 * minimum of 0.0000001. An unconnected input gives 0.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;

public class Derivate1DNode extends Default1DTo1DNode {
	
	public MapDouble1DTo1D input;
	public double dx=0.001;

	public void init(HashMap<String, ReadableObject> hash_map, ObjectReader reader)
			throws Exception {
		this.buildNodeSpecificationWithOutput("Derivate 1D");
		nodeSpec.addInPort("Input", "input");
		pfa.addDoubleAssociationMin("Dx", "dx", 0.0000001);
		super.init(hash_map, reader);
	}
	
	public double getMapDouble1DTo1D(double t) {
		double value = 0;
		double value2 = 0;
		if (input!=null) {
			value = input.getMapDouble1DTo1D(t);
			value2 = input.getMapDouble1DTo1D(t+dx);
		} 
		return (value2-value)/dx;
	}
	
}
