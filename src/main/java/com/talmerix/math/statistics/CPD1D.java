/*
 * A one-dimensional distribution that adds unconditional sampling from a Random.
 */
package com.talmerix.math.statistics;

import java.util.Random;

public interface CPD1D extends Conditional1DCPD1D
{
	public double sampleDistribution1D(Random rand);
}
