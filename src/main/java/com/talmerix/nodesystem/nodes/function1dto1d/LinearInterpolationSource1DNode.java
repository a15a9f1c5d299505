/*
 * Evaluates a piecewise-linear curve through x_values and y_values after reshaping the input. x is
 * multiplied by frequency, shifted by phase and, when periodic is set, wrapped by MathUtils.mod
 * with period. The interpolated value is then scaled by amplitude and shifted by amp_offset. The
 * interpolator is rebuilt from the arrays in the array constructor, in init and on dirty marks, so
 * edits to the arrays take effect only after one of those calls.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.math.interpolation.LinearInterpolator;
import com.talmerix.nodesystem.core.PortSpecification;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.ArrayUtils;
import com.talmerix.utils.MathUtils;

import java.util.HashMap;
import java.util.HashSet;

public 	class LinearInterpolationSource1DNode extends Default1DTo1DNode {
	
	public double[] x_values = {0, 1};
	public double[] y_values = {0, 1};
	
	public double frequency = 1;
	public double amplitude = 1;
	public double phase = 0;
	public double amp_offset = 0;
	public double upperClampValue = 1;
	public double lowerClampValue = -1;
	public boolean clamp = false;
	public boolean periodic = false;
	public double period = 1;
	
	/**
	 * Built by createInterpolator. Evaluation uses it without a null check, so init or the array
	 * constructor must have run before the first getMapDouble1DTo1D call.
	 */
	LinearInterpolator interpolator;
	
	public LinearInterpolationSource1DNode(){
	}
	
	public LinearInterpolationSource1DNode(double[] x_values, double[] y_values){
		this.x_values = x_values;
		this.y_values = y_values;
		createInterpolator();
	}
	
	static String[][] propertyFieldAssociations = new String[][]{
			{"X Values","x_values"},
			{"Y Values","y_values"},
			{"Frequency","frequency"},
			{"Amplitude","amplitude"},
			{"Phase","phase"},
			{"Amp. Offset","amp_offset"},
			{"Upper Clamp Value","upperClampValue"},
			{"Lower Clamp Value","lowerClampValue"},
			{"Clamp","clamp"},
			{"Periodic","periodic"},
			{"Period","period"},
		};
		

		
		@Override
		public void init(HashMap<String,ReadableObject> idLookup, ObjectReader or) throws Exception {
			// The specification, associations, arity limits and output port are set up only on the
			// first init, while nodeSpec is still null. Later calls only rebuild the interpolator
			// and call the parent init.
			if(nodeSpec==null){
				buildNodeSpecification("Linear Interpolation");
				for(String[] s:propertyFieldAssociations){
					pfa.addAssociation(s[0], s[1]);
				}
				pfa.setArrayPropertyMinArity("X Values",2);
				pfa.setArrayPropertyMinArity("Y Values",2);
				nodeSpec.addOutPortSpec(new PortSpecification("Output",""));
			}
			// Rebuilt on every init, so arrays assigned before init are the ones evaluated.
			createInterpolator();
			
			super.init(idLookup, or);
		}
		
		private void createInterpolator(){
			// Both arrays go to ArrayUtils.matchLengths together, and its first and second results
			// become the interpolator's x and y data.
			double[][] x_y = ArrayUtils.matchLengths(new double[][]{x_values,y_values});
			this.interpolator = new LinearInterpolator(x_y[0], x_y[1]);
		}
		
		/**
		 * Unlike setDirty, this rebuilds whatever val is and calls no parent method.
		 */
		public void setDirtyNoPropagate(boolean val, Object source){
			createInterpolator();
		}
		
		@Override
		public void setDirty(boolean val, Object source, HashSet<Object> visited){
			if(val)
				createInterpolator();
			super.setDirty(val, source, visited);
		}
		
		
		@Override
		public double getMapDouble1DTo1D(double x){
			// Example: frequency = 2, phase = 0.5 and x = 1 give 2.5, which is passed to
			// MathUtils.mod with period only when periodic is true.
			x = x*frequency + phase;
			if(periodic)
				x = MathUtils.mod(x, period);
			double y = amp_offset + amplitude*interpolator.interpolate(x);
			if(clamp)
				return MathUtils.clamp(y, lowerClampValue, upperClampValue);
			return y;
		}

}
