/*
 * Takes the absolute value of the function on the Input port and can optionally clamp it into
 * [lowerClampValue, upperClampValue]. init registers the clamp properties, an Output port and an
 * Input port bound to the input field. With clamp on and the default bounds, an input of -3
 * becomes 3 and is then clamped to 1.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.nodesystem.core.PortSpecification;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.MathUtils;

import java.util.HashMap;

public class Absolute1DNode extends Default1DTo1DNode {

	public MapDouble1DTo1D input;
	public double upperClampValue = 1;
	public double lowerClampValue = 0;
	public boolean clamp = false;

	static String[][] propertyFieldAssociations = { { "Upper Clamp Value",
			"upperClampValue" }, { "Lower Clamp Value", "lowerClampValue" },
			{ "Clamp", "clamp" } };

	public void init(HashMap<String, ReadableObject> hash_map, ObjectReader reader)
			throws Exception {
		this.buildNodeSpecification("Absolute 1D");
		for (String[] association : propertyFieldAssociations) {
			pfa.addAssociation(association[0], association[1]);
		}
		nodeSpec.addOutPortSpec(new PortSpecification("Output", ""));
		nodeSpec.addInPortSpec(new PortSpecification("Input", "input"));
		super.init(hash_map, reader);
	}

	@Override
	public double getMapDouble1DTo1D(double t) {
		if (input != null) {
			double result = Math.abs(input.getMapDouble1DTo1D(
					t));
			if (clamp) {
				result = MathUtils.clamp(result,lowerClampValue,upperClampValue);
			}
			return result;
		} else {
			// An unconnected input returns 0 directly, without the clamp, even if 0 lies outside
			// the bounds.
			return 0;
		}
	}

}
