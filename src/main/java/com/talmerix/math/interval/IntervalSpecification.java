/*
 * Tests a number against a half-open range, where interval[0] is included and interval[1] is
 * excluded, and measures how far a number lies from that range.
 */
package com.talmerix.math.interval;

import com.talmerix.objectreader.common.ReadableObjectWithProperties;

public class IntervalSpecification extends ReadableObjectWithProperties
{
	public double[] interval;
	
	public boolean withinInterval(double v)
	{
		if(v >= interval[0] && v < interval[1])
			return true;
		return false;
	}
	
	public double distanceTo(double v)
	{
		if(v >= interval[0] && v < interval[1])
			return 0.0;
		else
			return Math.min(Math.abs(interval[0]-v), Math.abs(interval[1]-v));
	}
}
