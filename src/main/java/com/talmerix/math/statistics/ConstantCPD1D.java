/*
 * A deterministic distribution: each sample is the condition mapped through constant, and the
 * Random is never used.
 */
package com.talmerix.math.statistics;

import com.talmerix.nodesystem.nodes.function1dto1d.MapDouble1DTo1D;

import java.util.Random;

public class ConstantCPD1D extends DefaultCPD1D
{
	public MapDouble1DTo1D constant;
	
	public ConstantCPD1D()
	{}
	
	public ConstantCPD1D(MapDouble1DTo1D constant)
	{
		this.constant = constant;
	}

	/**
	 * This overrides the DefaultCPD1D version, which would drop c, so the condition reaches the
	 * map.
	 */
	@Override
	public double sampleConditional1DDistribution1D(double c, Random rand)
	{
		return constant.getMapDouble1DTo1D(c);
	}
	
	public double sampleDistribution1D(Random rand)
	{
		// Unconditional sampling evaluates the map at 0.0.
		return constant.getMapDouble1DTo1D(0.0);
	}
}
