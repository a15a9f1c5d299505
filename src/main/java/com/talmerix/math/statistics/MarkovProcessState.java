package com.talmerix.math.statistics;

/**
 * A state of a MarkovProcess: an id, used to key its transition probabilities, and the data it
 * stands for. Equality is identity.
 */
public class MarkovProcessState<T>
{
	public String id;
	public T data;

	public MarkovProcessState( String id, T data )
	{
		this.id = id;
		this.data = data;
	}

	public String toString()
	{
		return id;
	}
}
