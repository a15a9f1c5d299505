/*
 * Interpolator whose samples are plain numbers, with ys[i] paired with xs[i].
 */
package com.talmerix.math.interpolation;

// interpolator of double arrays!
public abstract class DoubleBaseInterpolator extends BaseInterpolator {

	
	double[] ys;
	public DoubleBaseInterpolator(double[] xs, double[] ys, int order){
		super(xs,order);
		this.ys=ys;
	}
}
