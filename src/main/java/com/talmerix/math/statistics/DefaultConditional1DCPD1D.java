/*
 * A base for distributions defined by their conditional sample. Unconditional sampling calls it
 * with condition 0.0, the reverse of DefaultCPD1D.
 */
package com.talmerix.math.statistics;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;

import java.util.Random;

public abstract class DefaultConditional1DCPD1D extends DefaultXMLWritableReadableObject implements Conditional1DCPD1D, CPD1D
{
	public DefaultConditional1DCPD1D()
	{}
	
	public double sampleDistribution1D(Random rand)
	{
		return sampleConditional1DDistribution1D(0.0, rand);
	}
}
