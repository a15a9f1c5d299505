/*
 * Produces pseudo-random values in [amp_offset, amp_offset+amplitude) that ignore the input t:
 * each call draws the next number from a Random that is seeded once, on the first call, from seed,
 * so a fresh instance with the same seed repeats the same sequence.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.utils.XMLUtils;

import java.util.Random;

/*
 * WhiteNoiseMapDouble1DTo1D
 * 
 * Generate white noise on the range [amp_offset, amp_offset+amplitude]
 * 
 */

public class WhiteNoiseMapDouble1DTo1D extends DefaultMapDouble1DTo1D{

	public double amplitude = 1; //amplitude scaling
	public double amp_offset = 0; //offset to x-axis

	public int seed = 12;

	Random rnd;
		

	public WhiteNoiseMapDouble1DTo1D(){ }
	
	public WhiteNoiseMapDouble1DTo1D(double amplitude,
																			double amp_offset,
																			int seed){
		this.amplitude = amplitude;
		this.amp_offset = amp_offset;
		this.seed = seed;

	}

	protected String getExtraAttributeString(){
		return XMLUtils.getDoubleAttributeString(amplitude,"amplitude")+
					 XMLUtils.getDoubleAttributeString(amp_offset,"amp_offset")+
					 XMLUtils.getDoubleAttributeString(seed, "seed");
	}
	
	public double getMapDouble1DTo1D(double t){

		// Because the generator is created lazily here, changes to seed after the first call are
		// not picked up.
		if(rnd == null) rnd = new Random(seed);

		double value = rnd.nextDouble()*amplitude;
		value += amp_offset;

		return value;

	}

}
