/*
 * Node that raises its first input's value to the power of its second, both evaluated at the same
 * x through Math.pow, then clamps when clamp is set.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.nodesystem.core.PortSpecification;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.MathUtils;

import java.util.HashMap;

public class Pow1DNode extends Default1DTo1DNode {
	public double upperClampValue = 1;
	public double lowerClampValue = 0;
	public boolean clamp = false;
	
	public MapDouble1DTo1D input_1;
	public MapDouble1DTo1D input_2;
	
	static String[][] propertyFieldAssociations = new String[][]{
		{"Upper Clamp Value","upperClampValue"},
		{"Lower Clamp Value","lowerClampValue"},
		{"Clamp","clamp"},
	};
	
	@Override
	public void init(HashMap<String,ReadableObject> idLookup, ObjectReader or) throws Exception {
		buildNodeSpecification("Power");
		for(String[] s:propertyFieldAssociations){
			pfa.addAssociation(s[0], s[1]);
		}
		nodeSpec.addOutPortSpec(new PortSpecification("Output",""));
		nodeSpec.addInPort("Input 1","input_1");
		nodeSpec.addInPort("Input 2","input_2");
		super.init(idLookup, or);
	}
	
	@Override
	public double getMapDouble1DTo1D(double x){
		// Unless both inputs are connected the value stays 0 before clamping, so a single
		// connected input is ignored.
		double val = 0;
		if(input_1!=null&&input_2!=null){
			double v1 = input_1.getMapDouble1DTo1D(x);
			double v2 = input_2.getMapDouble1DTo1D(x);
			// Math.pow rules apply: v1 = 2 and v2 = 3 give 8, and a negative v1 with a non-integer
			// v2 gives NaN.
			val = Math.pow(v1, v2);
		}
		// Here lowerClampValue defaults to 0, so with clamp on, negative results are passed to
		// MathUtils.clamp with a lower bound of 0.
		if(clamp)
			return MathUtils.clamp(val,lowerClampValue,upperClampValue);
		return val;
	}



}
