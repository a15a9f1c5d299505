/*
 * Provides a function that ignores its argument and returns the editable value, or π or e
 * depending on mode. The Value property is marked so that text entry may be parsed.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;

public class Constant1DNode extends Default1DTo1DNode {

	enum SpecialConstantMode {
		USE_VALUE, PI, E
	};

	public volatile double value;

	public SpecialConstantMode mode = SpecialConstantMode.USE_VALUE;

	public void init(HashMap<String, ReadableObject> hash_map, ObjectReader reader)
			throws Exception {
		this.buildNodeSpecificationWithOutput("Constant");
		pfa.addAssociation("Value", "value");
		pfa.setPropertyTryToParseText("Value", true);
		pfa.addAssociation("Special Mode", "mode");
		super.init(hash_map, reader);
	}

	public Constant1DNode() {

	}

	public Constant1DNode(double v) {
		value = v;
	}

	public double getMapDouble1DTo1D(double t) {
		switch (mode) {
		case USE_VALUE:
			return value;
		case PI:
			return Math.PI;
		case E:
			return Math.E;
		}

		return value;
	}

	/**
	 * Evaluates once and copies the resulting number into a separate ConstantMapDouble1DTo1D. The
	 * argument 0 does not matter because the result does not depend on t. Later changes to value
	 * or mode do not reach the copy.
	 */
	public MapDouble1DTo1D getSimplifiedMapDouble1DTo1D() {
		return new ConstantMapDouble1DTo1D(getMapDouble1DTo1D(0));
	}

}
