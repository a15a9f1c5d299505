/*
 * A base for one-dimensional distributions that ignore the condition. Its conditional sample
 * discards c and delegates to the subclass's sampleDistribution1D.
 */
package com.talmerix.math.statistics;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;

import java.util.Random;

public abstract class DefaultCPD1D extends DefaultXMLWritableReadableObject implements CPD1D, Conditional1DCPD1D
{
	public DefaultCPD1D()
	{}
	
	public double sampleConditional1DDistribution1D(double c, Random rand)
	{
		return sampleDistribution1D(rand);
	}
}
