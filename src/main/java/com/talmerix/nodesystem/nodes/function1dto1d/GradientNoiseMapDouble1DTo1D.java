package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.math.functions.GradientNoise;
import com.talmerix.utils.MathUtils;
import com.talmerix.utils.XMLUtils;

public class GradientNoiseMapDouble1DTo1D extends DefaultMapDouble1DTo1D
{
	
	public double amplitude 	= 1.0;
	public double frequency 	= 1.0;
	public double phase 		= 0.0;
	public double amp_offset 	= 0.0;

	
	public double upperClampValue 	= 1.0;
	public double lowerClampValue 	= -1.0;
	public boolean clamp			= false;
	
	public boolean periodic			= false;
	
	public int period 				= 10;
	public int seed 				= 10;
	
	GradientNoise noise;
	
	public GradientNoiseMapDouble1DTo1D()
	{
	}
	
	public GradientNoiseMapDouble1DTo1D(double amplitude, double amp_offset, int seed)
	{
		super();
		this.amplitude = amplitude;
		this.amp_offset = amp_offset;
		this.seed = seed;
	}

	/**
	 * Returns the xml extra attribute string with the amplitude, offset and seed of this map.
	 * @return the attribute string
	 */
	@Override
	protected String getExtraAttributeString()
	{
		System.out.println(this + " getExtraAttributeString() is not written yet...");
		return XMLUtils.getDoubleAttributeString(amplitude, "amplitude") +
	           XMLUtils.getDoubleAttributeString(amp_offset, "amp_offset") +
	           XMLUtils.getDoubleAttributeString(seed, "seed");
	}
	
	/**
	 * Built at most once, from the seed in effect on the first map call.
	 */
	private void createNoise()
	{
		if(noise == null)
			noise = new GradientNoise(seed);
	}
	
	/**
	 * Returns the resulting double for the given double
	 */
	public double getMapDouble1DTo1D(double x)
	{
		if(noise == null)
			createNoise();
		// With periodic on, the period is given in input units and rescaled by the frequency:
		// period 10 at frequency 2.0 gives round(10 * 2.0) = 20 noise units per repeat.
		double freq = frequency;
		double result;
		if(periodic)
			result = amp_offset + amplitude * noise.periodicNoise1D(freq*x + phase, Math.max(1, (int)Math.round(period*freq)));
		else
			result = amp_offset + amplitude * noise.noise1D(freq*x + phase);
		
		// Limits are applied only when clamp is set; otherwise amplitude and offset alone bound
		// the result.
		return clamp?MathUtils.clamp(result,lowerClampValue,upperClampValue):result;
	}
}
