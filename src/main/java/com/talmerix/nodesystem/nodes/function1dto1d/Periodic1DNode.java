/*
 * Makes its input repeat: it evaluates the connected input at x + phase, wrapped by MathUtils.mod
 * with period, then clamps when clamp is set. init registers period, phase and the clamp settings
 * as properties, plus one output and one input port.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.nodesystem.core.PortSpecification;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.MathUtils;

import java.util.HashMap;

public class Periodic1DNode extends Default1DTo1DNode {
	public MapDouble1DTo1D input;
	public double period = 1;
	public double phase = 0;
	public double upperClampValue = 1;
	public double lowerClampValue = -1;
	public boolean clamp = false;
	
	static String[][] propertyFieldAssociations = new String[][]{
		{"Period","period"},
		{"Phase","phase"},
		{"Upper Clamp Value","upperClampValue"},
		{"Lower Clamp Value","lowerClampValue"},
		{"Clamp","clamp"},
	};
	
	@Override
	public void init(HashMap<String,ReadableObject> idLookup, ObjectReader or) throws Exception {
		buildNodeSpecification("Periodic");
		for(String[] s:propertyFieldAssociations){
			pfa.addAssociation(s[0], s[1]);
		}
		nodeSpec.addOutPortSpec(new PortSpecification("Output",""));
		nodeSpec.addInPortSpec(new PortSpecification("Input","input"));
		super.init(idLookup, or);
	}
	
	@Override
	public double getMapDouble1DTo1D(double x){
		if(input!=null){
			// Phase shifts x before wrapping. Example: x = 2.3 and phase = 0.2 pass 2.5 to
			// MathUtils.mod with period. Without an input the result is 0 and clamping is skipped.
			double y = input.getMapDouble1DTo1D(MathUtils.mod(x+phase,period));
			if(clamp)
				return MathUtils.clamp(y, lowerClampValue, upperClampValue);
			else
				return y;
		}
		else
			return 0;
	}
}
