package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.MathUtils;

import java.util.HashMap;

/*
 * Wrap1DNode
 * 
 * This Node outputs the value of its MapDouble1DTo1D but wraps it around the
 * lower and upper values.
 */

public class Wrap1DNode extends Default1DTo1DNode{

	//other variables
	public MapDouble1DTo1D input;
	
	//inputs
	public double min_value = 0.0;
	public double max_value = 1.0;
	
	//initialization :
	
	public void init(HashMap<String, ReadableObject> idnodes, ObjectReader objectReader) throws Exception{
	
		buildNodeSpecificationWithOutput("Wrap");
		
		nodeSpec.addInPort("Input","input");
				
		//other associations
		pfa.addAssociation("Min Value","min_value");
		pfa.addAssociation("Max Value","max_value");
		
		super.init(idnodes, objectReader);
		
	}
			
	//MapDouble1DTo1D

	public double getMapDouble1DTo1D(double t){
		
		if(input != null){
			double s = input.getMapDouble1DTo1D(t);
			double range = max_value-min_value;
			// With min 0 and max 1, s=2.3 maps to 0.3.
			return min_value + MathUtils.mod(s-min_value, range);
		}
				
		// With no input connected the output is 0, even when 0 is outside [min_value, max_value].
		return 0;
	}
			
}
