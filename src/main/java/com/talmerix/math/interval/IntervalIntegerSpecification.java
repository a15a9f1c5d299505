/*
 * An interval specification that also carries a public integer value next to its range.
 */
package com.talmerix.math.interval;

public class IntervalIntegerSpecification extends IntervalSpecification
{
	public int value;
}
