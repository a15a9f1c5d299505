/*
 * An XML-writable two-dimensional distribution, sampled given condition c, which writes its result
 * into the array rv.
 */
package com.talmerix.math.statistics;

import com.talmerix.objectreader.XMLWritable;

import java.util.Random;

public interface Conditional1DCPD2D extends XMLWritable
{
	public void sampleConditional1DDistribution2D(Random rand, double c, double[] rv);
}
