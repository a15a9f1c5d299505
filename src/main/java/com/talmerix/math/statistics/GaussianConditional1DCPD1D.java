/*
 * A Gaussian whose mean and standard deviation are each maps of the condition c, evaluated afresh
 * on each sample.
 */
package com.talmerix.math.statistics;

import com.talmerix.nodesystem.nodes.function1dto1d.MapDouble1DTo1D;
import com.talmerix.utils.RandomUtils;

import java.util.Random;

public class GaussianConditional1DCPD1D extends DefaultConditional1DCPD1D
{
	public MapDouble1DTo1D mean, std;

	public GaussianConditional1DCPD1D(MapDouble1DTo1D mean, MapDouble1DTo1D std)
	{
		this.mean = mean;
		this.std = std;
	}

	public double sampleConditional1DDistribution1D(double c, Random rand)
	{
		// A missing std or mean map falls back to 1.0 or 0.0, so with both null this calls
		// gaussianSample with 0.0 and 1.0.
		double stdi = 1.0;
		if(std != null)
			stdi = std.getMapDouble1DTo1D(c);
		double meani = 0.0;
		if(mean != null)
			meani = mean.getMapDouble1DTo1D(c);
		return RandomUtils.gaussianSample(meani, stdi, rand);
	}

}
