/*
 * Interpolator whose samples are 1D function objects, with ys[i] paired with xs[i]; subclasses
 * evaluate them at query time.
 */
package com.talmerix.math.interpolation;

import com.talmerix.nodesystem.nodes.function1dto1d.MapDouble1DTo1D;

public abstract class MapDouble1DTo1DBaseInterpolator extends BaseInterpolator {

	
	MapDouble1DTo1D[] ys;
	public MapDouble1DTo1DBaseInterpolator(double[] xs, MapDouble1DTo1D[] ys, int order){
		super(xs,order);
		this.ys=ys;
	}

}
