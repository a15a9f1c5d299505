/*
 * Node that multiplies the values of a variable number of 1D inputs at the same x, adds offset and
 * clamps when clamp is set. nr_inputs sets how many input ports exist, up to MAX_INPUTS.
 * addOrRemoveMultipleInPorts runs in init and on every true dirty mark, receiving the inputs list
 * that evaluation then walks.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.nodesystem.core.PortSpecification;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.MathUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class Mult1DNode extends Default1DTo1DNode {
	
	public double offset = 0;
	public double upperClampValue = 1;
	public double lowerClampValue = 0;
	public boolean clamp = false;
	
	public MapDouble1DTo1D input1;
	public MapDouble1DTo1D input2;
	public MapDouble1DTo1D input3;
	public MapDouble1DTo1D input4;
	public MapDouble1DTo1D input5;
	public MapDouble1DTo1D input6;
	public MapDouble1DTo1D input7;
	public MapDouble1DTo1D input8;
	public MapDouble1DTo1D input9;
	public MapDouble1DTo1D input10;
	
	/**
	 * Registered under the "Inputs" property. A change reaches the ports only when setDynamicPorts
	 * next runs.
	 */
	public int nr_inputs = 2;
	
	static int MAX_INPUTS = 10;
	
	static String[][] propertyFieldAssociations = new String[][]{
		{"Inputs","nr_inputs"},
		{"Upper Clamp Value","upperClampValue"},
		{"Lower Clamp Value","lowerClampValue"},
		{"Clamp","clamp"},
	};
	
	/**
	 * Passed to addOrRemoveMultipleInPorts. Evaluation walks this list and does not read input1 to
	 * input10 directly.
	 */
	ArrayList<MapDouble1DTo1D> inputs = new ArrayList<MapDouble1DTo1D>();
	
	@Override
	public void init(HashMap<String,ReadableObject> idLookup, ObjectReader or) throws Exception {
		buildNodeSpecification("Mult");
		for(String[] s:propertyFieldAssociations){
			pfa.addAssociation(s[0], s[1]);
		}
		pfa.addAssociation("Offset", "offset");
		nodeSpec.addOutPortSpec(new PortSpecification("Output",""));
		setDynamicPorts();
		super.init(idLookup, or);
	}
	
	private void setDynamicPorts(){
		// Runs from both init and setDirty(true), so a new nr_inputs takes effect on the next
		// dirty mark.
		addOrRemoveMultipleInPorts("Input ", "input", nr_inputs, MAX_INPUTS, inputs,100,30);
	}
	
	@Override
	public void setDirty(boolean val, Object source, HashSet<Object> visited){
		if(val)
			setDynamicPorts();
		super.setDirty(val, source, visited);
	}
	
	@Override
	public double getMapDouble1DTo1D(double x){
		// Starts at 1, so an empty list yields 1 + offset. Example: inputs giving 2 and 3 with
		// offset 0.5 yield 6.5 before clamping.
		double val = 1;
		for(MapDouble1DTo1D f:inputs)
			val = val* f.getMapDouble1DTo1D(x);
		val = val + offset;
		if(clamp)
			return MathUtils.clamp(val,lowerClampValue,upperClampValue);
		return val;
	}



}
