package com.talmerix.primitive;

/**
 * Three mutable values of one type. Equality is identity, so equal triples in a set stay apart.
 */
public class Triple<T>
{
	public T first;
	public T second;
	public T third;

	public Triple( T first, T second, T third )
	{
		this.first = first;
		this.second = second;
		this.third = third;
	}

	/**
	 * A new triple holding the same three references.
	 */
	public Triple<T> shallowCopy()
	{
		return new Triple<T>(first, second, third);
	}

	public String toString()
	{
		return "(" + first + ", " + second + ", " + third + ")";
	}
}
