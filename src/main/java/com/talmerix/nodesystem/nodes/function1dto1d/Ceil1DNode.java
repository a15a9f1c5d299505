/*
 * Rounds the value of the Input function up to an integer, so 2.1 gives 3 and -2.1 gives -2. With
 * nothing connected the result is 0.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;

public class Ceil1DNode extends Default1DTo1DNode {

	public MapDouble1DTo1D input;

	public void init(HashMap<String, ReadableObject> hash_map, ObjectReader reader)
			throws Exception {
		this.buildNodeSpecificationWithOutput("Ceil");
		nodeSpec.addInPort("Input", "input");
		super.init(hash_map, reader);
	}

	@Override
	public double getMapDouble1DTo1D(double t) {
		if (input != null) {
			return Math.ceil(input.getMapDouble1DTo1D(t));
		} else {
			return 0;
		}
	}

}
