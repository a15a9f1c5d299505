package com.talmerix.primitive;

/**
 * Two mutable values of independent types. Equality is identity.
 */
public class GeneralPair<K, S>
{
	public K first;
	public S second;

	public GeneralPair( K first, S second )
	{
		this.first = first;
		this.second = second;
	}

	public String toString()
	{
		return "(" + first + ", " + second + ")";
	}
}
