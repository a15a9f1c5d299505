package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.nodesystem.core.PortSpecification;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;

/*
 * ValueGate1DNode
 * 
 * This Node filters values from its MapDouble1DTo1D input between
 * Upper and Lower bounds.
 */

public class ValueGate1DNode extends Default1DTo1DNode{

	//inputs
	public double upper = 1.0;
	public double lower = -1.0;

	//other variables
	public MapDouble1DTo1D input;
			
	//initialization :
	
	public void init(HashMap<String, ReadableObject> idnodes, ObjectReader objectReader) throws Exception{
		
		// Node spec and associations must be set up before super.init runs.
		buildNodeSpecificationWithOutput("Value Gate");
		
		nodeSpec.addInPortSpec(new PortSpecification("Input","input"));
				
		//other associations
		pfa.addAssociation("Upper","upper");
		pfa.addAssociation("Lower","lower");
			
		super.init(idnodes, objectReader);

	}
			
	//MapDouble1DTo1D
		
	public double getMapDouble1DTo1D(double t){
		
		//access input value
		double value = 0;		
		// With no input the value stays 0. Bounds are exclusive, so a value equal to lower or
		// upper also becomes 0.
		if(input != null) value = input.getMapDouble1DTo1D(t);
		//output value is equal to the input value if within the gate;
		//otherwise output value will be zero
		return (value > lower && value < upper) ? value : 0;
		
	}
	
}
