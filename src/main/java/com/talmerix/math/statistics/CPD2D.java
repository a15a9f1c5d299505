/*
 * A two-dimensional distribution whose unconditional sample is written into the caller's rv array.
 */
package com.talmerix.math.statistics;

import java.util.Random;

public interface CPD2D extends Conditional1DCPD2D
{
	public void sampleDistribution2D(Random rand, double[] rv);
}
