package com.talmerix.primitive;

/**
 * Two mutable values of one type. Equality is identity.
 */
public class Pair<T>
{
	public T first;
	public T second;

	public Pair()
	{
	}

	public Pair( T first, T second )
	{
		this.first = first;
		this.second = second;
	}

	public String toString()
	{
		return "(" + first + ", " + second + ")";
	}
}
