/*
 * Interpolator whose samples are 4D function objects, with ys[i] paired with xs[i]; subclasses
 * evaluate them at query time.
 */
package com.talmerix.math.interpolation;

import com.talmerix.nodesystem.nodes.function4dto4d.MapDouble4DTo4D;

public abstract class MapDouble4DTo4DBaseInterpolator extends BaseInterpolator {

	
	MapDouble4DTo4D[] ys;
	public MapDouble4DTo4DBaseInterpolator(double[] xs, MapDouble4DTo4D[] ys, int order){
		super(xs,order);
		this.ys=ys;
	}

}
