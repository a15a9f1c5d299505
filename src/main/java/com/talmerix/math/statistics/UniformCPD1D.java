/*
 * A uniform distribution between fixed bounds lower and upper; the condition is ignored through
 * DefaultCPD1D.
 */
package com.talmerix.math.statistics;

import com.talmerix.utils.RandomUtils;
import com.talmerix.utils.XMLUtils;

import java.util.Random;

public class UniformCPD1D extends DefaultCPD1D
{
	/**
	 * With these defaults both bounds are 0.0 until they are set.
	 */
	public double lower = 0.0, upper = 0.0;
	
	public UniformCPD1D()
	{}
	
	public UniformCPD1D(double lower, double upper)
	{
		this.lower = lower;
		this.upper = upper;
	}

	@Override
	public double sampleDistribution1D(Random rand)
	{
		return RandomUtils.getRandomBetween(lower, upper, rand);
	}
	
	@Override
	protected String getExtraAttributeString()
	{
		// Adds lower and upper as XML attributes so both bounds are written out.
		return XMLUtils.getDoubleAttributeString(lower, "lower") + XMLUtils.getDoubleAttributeString(upper, "upper");
	}

}
