/*
 * Evaluates a cubic spline through editable points as amp_offset + amplitude * spline(t *
 * frequency + phase), with optional clamping; the lower clamp bound defaults to -1. Both arrays
 * are registered with a minimum arity of 2. createInterpolator builds the CubicSplineInterpolator
 * in init and on every dirty mark, so edited points take effect before the next evaluation.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.math.interpolation.CubicSplineInterpolator;
import com.talmerix.nodesystem.core.PortSpecification;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.ArrayUtils;
import com.talmerix.utils.MathUtils;

import java.util.HashMap;
import java.util.HashSet;

public class CubicSplineInterpolationSource1DNode extends
		Default1DTo1DNode {

	public double[] x_values = new double[] { 0, 1 };
	public double[] y_values = new double[] { 0, 1 };
	
	public double frequency = 1;
	public double amplitude = 1;
	public double phase = 0;
	public double amp_offset = 0;

	public double upperClampValue = 1;
	public double lowerClampValue =-1;
	public boolean clamp = false;

	CubicSplineInterpolator interpolator;

	static String[][] propertyFieldAssociations = { { "X Values", "x_values" },
			{ "Y Values", "y_values" }, { "Frequency", "frequency" },
			{ "Amplitude", "amplitude" }, { "Phase", "phase" },
			{ "Amp. Offset", "amp_offset" }, 
			{ "Upper Clamp Value",
					"upperClampValue" }, { "Lower Clamp Value", "lowerClampValue" },
					{ "Clamp", "clamp" } };

	public void init(HashMap<String, ReadableObject> hash_map, ObjectReader reader)
			throws Exception {
		this.buildNodeSpecification("Spline Interpolation");
		for (String[] association : propertyFieldAssociations) {
			pfa.addAssociation(association[0], association[1]);
		}
		pfa.setArrayPropertyMinArity("X Values", 2);
		pfa.setArrayPropertyMinArity("Y Values", 2);
		nodeSpec.addOutPortSpec(new PortSpecification("Output", ""));
		createInterpolator();
		super.init(hash_map, reader);
	}

	private void createInterpolator() {
		// Passes both arrays through ArrayUtils.matchLengths and uses its first and second rows as
		// the x and y arrays for the interpolator.
		double[][] matched_lengths = ArrayUtils.matchLengths(new double[][] { x_values,
				y_values });
		interpolator = new CubicSplineInterpolator(matched_lengths[0],
				matched_lengths[1]);
	}

	public void setDirty(boolean dirty,
			Object source,
			HashSet<Object> visited) {
		if (dirty) {
			createInterpolator();
		}
		super.setDirty(dirty,source, visited);
	}

	@Override
	public double getMapDouble1DTo1D(
			double t) {
		// Example: frequency 2 and phase 0.5 at t = 1 sample the spline at 2.5. With the default
		// points (0,0) and (1,1) that position lies outside the given range, so the result depends
		// on how the interpolator extrapolates.
		double result = amp_offset+amplitude*
				interpolator.interpolate(t * frequency + phase);
		if (clamp) {
			result = MathUtils.clamp(result,lowerClampValue,upperClampValue);
		}
		return result;
	}

}
