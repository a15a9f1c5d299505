/*
 * Rounds the input's value, or x itself when no input is connected, and returns the smallest power
 * of n at or above it.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;

public class NextPowerOfN1DNode extends Default1DTo1DNode {
	public MapDouble1DTo1D input;
	public int n = 2;
	@Override
	public void init(HashMap<String,ReadableObject> idLookup, ObjectReader or) throws Exception {
		buildNodeSpecificationWithOutput("Next Power Of N");
		nodeSpec.addInPort("Input", "input");
		pfa.addIntAssociationMinMax("N", "n", 1, 100);
	
	
	
		super.init(idLookup, or);
	}
	
	@Override
	public double getMapDouble1DTo1D(double x){
		if(input!=null)
			x = input.getMapDouble1DTo1D(x);
		// Non-positive values give 1, which is n to the power 0.
		if(x<=0)
			return 1;
		long val = Math.round(x);
		long nextVal = 1;
		// Example: n = 2 and x = 5.4 round to 5; nextVal goes 1, 2, 4, 8 and 8 is returned. With n
		// = 1 the loop never runs and the result is 1.
		while(n>1 && nextVal<val)
			nextVal*=n;
		return nextVal;
	}
}
