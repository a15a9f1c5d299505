/*
 * Linear blend between the two sample functions around x, each evaluated at domain[0]; the other
 * domain entries are unused.
 */
package com.talmerix.math.interpolation;

import com.talmerix.nodesystem.nodes.function1dto1d.MapDouble1DTo1D;

public class LinearMapDouble1DTo1DInterpolator extends
		MapDouble1DTo1DBaseInterpolator {

	public LinearMapDouble1DTo1DInterpolator(double[] xs,
			MapDouble1DTo1D[] ys) {
		super(xs,ys,2);
		
	}

	
	
	@Override
	public double rawInterpolate(int locationIndex, double x, double[] domain){
		if(xs[locationIndex]==xs[locationIndex+1]){

			return ys[locationIndex].getMapDouble1DTo1D(domain[0]);

		}
		
		// For example, with x halfway between the xs and the maps giving b 2 and a 6, the result
		// is 2+0.5*4=4. Equal xs return the lower map's value.
		double a = ys[locationIndex+1].getMapDouble1DTo1D(domain[0]);
		double b = ys[locationIndex].getMapDouble1DTo1D(domain[0]);

		return b+((x-xs[locationIndex])
				/(xs[locationIndex+1]-xs[locationIndex])
				*(a-b));

		
		
	}
	
	
}
