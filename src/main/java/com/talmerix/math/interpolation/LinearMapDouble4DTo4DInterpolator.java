/*
 * Blends each output component linearly between the two sample maps around x. Each map is
 * evaluated at domain[0..3], and the results go into the caller's outValue.
 */
package com.talmerix.math.interpolation;

import com.talmerix.nodesystem.nodes.function4dto4d.MapDouble4DTo4D;

public class LinearMapDouble4DTo4DInterpolator extends MapDouble4DTo4DBaseInterpolator {

	public LinearMapDouble4DTo4DInterpolator(double[] xs, MapDouble4DTo4D[] ys) {
		super(xs, ys, 2);
	}



	@Override
	public void rawInterpolate(int locationIndex, double x, double[] domain, double[] outValue){
		if (xs[locationIndex] == xs[locationIndex + 1]) {
			ys[locationIndex].getMapDouble4DTo4D(domain[0], domain[1], domain[2], domain[3], outValue);
			return;
		}

		// The temporary arrays take outValue's length so that every output component is blended.
		// Equal xs skip them and let the lower map write outValue directly.
		double[] a = new double[outValue.length];
		double[] b = new double[outValue.length];

		ys[locationIndex + 1].getMapDouble4DTo4D(domain[0], domain[1], domain[2], domain[3], a);
		ys[locationIndex].getMapDouble4DTo4D(domain[0], domain[1], domain[2], domain[3], b);
		
		
		// Fraction of the way from the lower to the upper sample; for example, ratio 0.25 with
		// b[i] 4 and a[i] 8 gives 5.
		double ratio = (x - xs[locationIndex])/(xs[locationIndex + 1] - xs[locationIndex]);
		
	    for(int i =0;i<outValue.length;i++){
	    	outValue[i] = b[i]+ratio*(a[i]-b[i]);
	    }
	}
}
