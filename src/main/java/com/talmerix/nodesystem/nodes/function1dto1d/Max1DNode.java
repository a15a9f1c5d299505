/*
 * Node returning the larger of two connected 1D inputs evaluated at the same x, clamped when clamp
 * is set. init registers the clamp properties, one output port and two input ports bound to input1
 * and input2, then calls the parent init.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.nodesystem.core.PortSpecification;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.MathUtils;

import java.util.HashMap;

public class Max1DNode extends Default1DTo1DNode {
	public double upperClampValue = 1;
	public double lowerClampValue = 0;
	public boolean clamp = false;
	
	public MapDouble1DTo1D input1;
	public MapDouble1DTo1D input2;
	
	static String[][] propertyFieldAssociations = new String[][]{
		{"Upper Clamp Value","upperClampValue"},
		{"Lower Clamp Value","lowerClampValue"},
		{"Clamp","clamp"},
	};
	
	@Override
	public void init(HashMap<String,ReadableObject> idLookup, ObjectReader or) throws Exception {
		buildNodeSpecification("Max");
		for(String[] s:propertyFieldAssociations){
			pfa.addAssociation(s[0], s[1]);
		}
		nodeSpec.addOutPortSpec(new PortSpecification("Output",""));
		nodeSpec.addInPortSpec(new PortSpecification("Input 1","input1"));
		nodeSpec.addInPortSpec(new PortSpecification("Input 2","input2"));
		super.init(idLookup, or);
	}
	
	@Override
	public double getMapDouble1DTo1D(double x){
		// With neither input connected the result is 1. With only one connected, that input's
		// value passes through unchanged.
		double val = 1;
		if(input1!=null&&input2!=null){
			val = Math.max(input1.getMapDouble1DTo1D(x), input2.getMapDouble1DTo1D(x));;
		}else if(input1!=null)
			val = input1.getMapDouble1DTo1D(x);
		else if(input2!=null)
			val = input2.getMapDouble1DTo1D(x);
		// Clamping covers every branch, including the default 1. Here lowerClampValue defaults to
		// 0.
		if(clamp)
			return MathUtils.clamp(val,lowerClampValue,upperClampValue);
		return val;
	}



}
