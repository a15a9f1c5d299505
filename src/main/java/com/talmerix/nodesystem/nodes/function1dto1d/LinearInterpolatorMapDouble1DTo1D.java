/*
 * Maps x through a piecewise-linear interpolator that is built lazily from x_values and y_values.
 * The setters copy the new array, substitute {0, 1} for arrays shorter than two entries, and set
 * the interpolator to null. The next evaluation then runs fixProblems and builds a new
 * interpolator from the arrays.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.math.interpolation.LinearInterpolator;
import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.utils.ArrayUtils;

public class LinearInterpolatorMapDouble1DTo1D extends DefaultMapDouble1DTo1D
	{
		PropertyFieldAssociation pfa = new PropertyFieldAssociation();
		@Override
		public PropertyFieldAssociation getPropertyFieldAssociation() {
			return pfa;
		}
		
		public double[] x_values = {0,1};
		public double[] y_values = {0,1};
		/**
		 * Null marks it as needing a rebuild. Both constructors leave it null, so the first
		 * evaluation builds it.
		 */
		LinearInterpolator interpolator;
		
		public LinearInterpolatorMapDouble1DTo1D(){
			pfa.addAssociation("X Values", "x_values");
			pfa.addAssociation("Y Values", "y_values");
			pfa.setArrayPropertyMinArity("X Values",2);
			pfa.setArrayPropertyMinArity("Y Values",2);
		}
		public LinearInterpolatorMapDouble1DTo1D(double[] x_values, double[] y_values){
			this();
			this.x_values = x_values.clone();
			this.y_values = y_values.clone();
		}
		
		
		
		/**
		 * Example: a one-element array is replaced by {0, 1} before copying. Setting x leaves
		 * y_values as it is.
		 */
		public void setXValues(double[] x_values){
			if(x_values.length<2)
				x_values = new double[] {0,1};
			this.x_values = x_values.clone();
			interpolator = null;
		}
		
		public void setYValues(double[] y_values){
			if(y_values.length<2)
				y_values = new double[] {0,1};
			this.y_values = y_values.clone();
			interpolator = null;
		}
		
		/**
		 * Each array is passed to ArrayUtils.createFilledDoubleArr with the larger of the two
		 * lengths. The second call reads x_values after the first call has reassigned it.
		 */
		private void fixProblems(){
			x_values = ArrayUtils.createFilledDoubleArr(Math.max(x_values.length, y_values.length), x_values);
			y_values = ArrayUtils.createFilledDoubleArr(Math.max(x_values.length, y_values.length), y_values);
		}
		
		@Override
		public double getMapDouble1DTo1D(double x){
			// Assigning the public arrays directly does not null the interpolator, so only the
			// setters force a rebuild.
			if(interpolator==null){
				fixProblems();
				interpolator = new LinearInterpolator(x_values, y_values);
			}
			return interpolator.interpolate(x);
		}
}
