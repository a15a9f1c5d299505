/*
 * An XML-writable one-dimensional distribution, sampled given a condition value c and a Random.
 */
package com.talmerix.math.statistics;

import com.talmerix.objectreader.XMLWritable;

import java.util.Random;

public interface Conditional1DCPD1D extends XMLWritable
{
	public double sampleConditional1DDistribution1D(double c, Random rand);
}
