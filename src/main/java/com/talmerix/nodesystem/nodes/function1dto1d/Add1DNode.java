/*
 * Sums a variable number of input functions, each scaled by its own factor, with an optional
 * clamp. nr_inputs, up to MAX_INPUTS, sets how many Input ports and Factor properties exist.
 * setDynamicStuff rebuilds both in init and on every dirty mark, filling the inputs and factors
 * lists and the inputIndices mapping that getMapDouble1DTo1D walks at evaluation time.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.nodesystem.core.PortSpecification;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.MathUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class Add1DNode extends Default1DTo1DNode {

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

	public double input_factor_1 = 1;
	public double input_factor_2 = 1;
	public double input_factor_3 = 1;
	public double input_factor_4 = 1;
	public double input_factor_5 = 1;
	public double input_factor_6 = 1;
	public double input_factor_7 = 1;
	public double input_factor_8 = 1;
	public double input_factor_9 = 1;
	public double input_factor_10 = 1;

	public int nr_inputs = 2;

	static int MAX_INPUTS = 10;

	public double upperClampValue = 1;
	public double lowerClampValue = 0;
	public boolean clamp = false;

	static String[][] propertyFieldAssociations = { { "Upper Clamp Value",
			"upperClampValue" }, { "Lower Clamp Value", "lowerClampValue" },
			{ "Clamp", "clamp" } };

	ArrayList<MapDouble1DTo1D> inputs = new ArrayList<MapDouble1DTo1D>();
	ArrayList<Double> factors = new ArrayList<Double>();

	public void init(HashMap<String, ReadableObject> hash_map, ObjectReader reader)
			throws Exception {
		this.buildNodeSpecification("Add");
		for (String[] association : propertyFieldAssociations) {
			pfa.addAssociation(association[0], association[1]);
		}
		nodeSpec.addOutPortSpec(new PortSpecification("Output", ""));
		pfa.addAssociation("Inputs", "nr_inputs");
		setDynamicStuff();
		super.init(hash_map, reader);
	}

	public void setDirty(boolean dirty,
							    Object source,
								HashSet<Object> visited) {
		if (dirty) {
			setDynamicStuff();
		}
		super.setDirty(dirty, source,visited);
	}

	/**
	 * Evaluation uses inputIndices.get(i) to find the entry in factors that belongs to
	 * inputs.get(i), so both calls must run together with the same nr_inputs to keep ports and
	 * factors paired.
	 */
	private void setDynamicStuff() {
		inputIndices = addOrRemoveMultipleInPorts("Input ", "input", nr_inputs,
				MAX_INPUTS, inputs, 100, 30);
		pfa.setOrRemoveMultipleAssociations(true,"Factor ", "input_factor_",
				nr_inputs, MAX_INPUTS, factors,this);
	}

	private ArrayList<Integer> inputIndices;

	@Override
	public double getMapDouble1DTo1D(double t) {
		double result = 0.0;
		// Only entries present in inputs are summed, so an empty list gives 0 before clamping.
		// Example: inputs evaluating to 2 and 3 with factors 1 and 0.5 give 2*1 + 3*0.5 = 3.5, or
		// 1 with clamp on and the default bounds.
		for (int i = 0; i < inputs.size(); ++i) {
			MapDouble1DTo1D input = inputs.get(i);
			int factor_index = inputIndices.get(i);
			result += factors.get(factor_index)
					* input.getMapDouble1DTo1D(t);
		}
		if (clamp) {
			result = MathUtils.clamp(result,lowerClampValue,upperClampValue);
		}
		return result;
	}

}
