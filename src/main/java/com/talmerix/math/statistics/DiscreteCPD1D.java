/*
 * Samples one entry of domain, chosen by RandomUtils with the parallel likelihoods array as
 * weights. The condition is ignored through DefaultCPD1D.
 */
package com.talmerix.math.statistics;

import com.talmerix.utils.RandomUtils;

import java.util.Random;

public class DiscreteCPD1D extends DefaultCPD1D
{
	public double[] likelihoods;
	public double[] domain;

	public DiscreteCPD1D()
	{}
	
	public DiscreteCPD1D(double[] likelihoods, double[] domain)
	{
		this.likelihoods = likelihoods;
		this.domain = domain;
	}
	
	public double sampleDistribution1D(Random rand)
	{
		return RandomUtils.sampleDoubleDistribution(rand, domain, likelihoods);
	}

}
