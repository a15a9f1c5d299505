/*
 * Maps x to k*x + amp_offset and, when clamp is set, passes the result to MathUtils.clamp with the
 * two clamp bounds. init registers the five display-name and field pairs with pfa, then calls the
 * parent init.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.MathUtils;

import java.util.HashMap;

public class Linear1DNode extends Default1DTo1DNode {
	public double k = 1;
	public double amp_offset = 0;
	public double upperClampValue = 1;
	public double lowerClampValue = -1;
	public boolean clamp = false;
	
	public Linear1DNode(){
	}
	
	public Linear1DNode(double k){
		this.k = k;
	}
	

	
	/**
	 * Each row pairs a display name with the name of the field it is bound to; init walks the rows
	 * in this order.
	 */
	static String[][] propertyFieldAssociations = new String[][]{
		{"K","k"},
		{"Amp. Offset","amp_offset"},
		{"Upper Clamp Value","upperClampValue"},
		{"Lower Clamp Value","lowerClampValue"},
		{"Clamp","clamp"},
	};
	

	@Override
	public void init(HashMap<String,ReadableObject> idLookup, ObjectReader or) throws Exception {
		buildNodeSpecificationWithOutput("Linear");
		for(String[] s:propertyFieldAssociations){
			pfa.addAssociation(s[0], s[1]);
		}
		pfa.setAllPropertiesTryToParseText(true);
	
		super.init(idLookup, or);
	}

	
	@Override
	public double getMapDouble1DTo1D(double x){
		// Example: k = 2, amp_offset = 0.5 and x = 3 give y = 6.5, which is returned as is unless
		// clamp is true.
		double y = k*x + amp_offset;
		if(clamp)
			return MathUtils.clamp(y, lowerClampValue, upperClampValue);
		return y;
	}


	
}
