/*
 * A base for two-dimensional distributions that ignore the condition. Its conditional sample
 * discards c and fills rv through the subclass's sampleDistribution2D.
 */
package com.talmerix.math.statistics;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;

import java.util.Random;

public abstract class DefaultCPD2D extends DefaultXMLWritableReadableObject implements CPD2D
{
	public DefaultCPD2D()
	{}
	
	public void sampleConditional1DDistribution2D(Random rand, double c, double[] rv)
	{
		sampleDistribution2D(rand, rv);
	}
}
