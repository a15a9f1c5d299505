/*
 * Holds an ordered list of interval specifications that can be filled from children read by the
 * object reader or added directly. It looks up the intervals containing a value, falling back to
 * the nearest one, and can spread the intervals evenly across a span.
 */
package com.talmerix.math.interval;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.ReadableObjectWithProperties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class IntervalSpecificationCollection<T extends IntervalSpecification> extends ReadableObjectWithProperties implements Iterable<T>
{
	/**
	 * Raw read objects; init copies each of them into intervals.
	 */
	public ArrayList<ReadableObject> children = new ArrayList<ReadableObject>();
	
	protected ArrayList<T> intervals = new ArrayList<T>();
	
	public void clear()
	{
		// The parent's clear runs first, then both lists are emptied, so a later init starts from
		// no intervals.
		super.clear();
		children.clear();
		intervals.clear();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void init(HashMap<String, ReadableObject> properties, ObjectReader objectReader) throws Exception
	{
		for(ReadableObject ro : children)
		{
			// The cast is unchecked at run time, so an element of the wrong type surfaces only
			// where it is later used as T.
			intervals.add((T)ro);
		}
	}
	
	public void addInterval(T t)
	{
		// Null is skipped here; add and addAll below do not check for it.
		if(t != null)
			intervals.add(t);
	}
	
	public ArrayList<T> getAllIntervals()
	{
		// Returns the internal list itself, so changes to it change this collection.
		return intervals;
	}
	
	public ArrayList<T> getIntervalsWithin(double value)
	{
		return getIntervalsWithin(value, true);
	}
	
	/**
	 * Collects every interval containing value, in list order, while tracking the single nearest
	 * non-containing one. Ties keep the earliest because the test is strict <. With no match and
	 * the flag set, the nearest is returned alone; an empty collection always yields an empty
	 * list.
	 */
	public ArrayList<T> getIntervalsWithin(double value, boolean returnClosestMatchIfNone)
	{
		double lowestDistance = Double.POSITIVE_INFINITY;
		T closest = null;
		ArrayList<T> matchingIntervals = new ArrayList<T>();
		for(T t : intervals)
		{
			if(t.withinInterval(value))
				matchingIntervals.add(t);
			else
			{
				double dist = t.distanceTo(value);
				if(dist < lowestDistance)
				{
					lowestDistance = dist;
					closest = t;
				}
			}
		}
		if(returnClosestMatchIfNone && matchingIntervals.size() == 0)
		{
			if(closest != null)
				matchingIntervals.add(closest);
		}
		return matchingIntervals;
	}
	
	public Iterator<T> iterator()
	{
		return intervals.iterator();
	}
	
	public void add(T t)
	{
		intervals.add(t);
	}
	
	public void distributeEvenly(double min, double max)
	{
		int nIntervals = intervals.size();
		// With no intervals, the width is non-finite, but the loop never runs.
		double intervalWidth = (max-min) / nIntervals;
		for(int i = 0; i < nIntervals; i++)
		{
			T is = intervals.get(i);
			// Each interval gets a fresh array; for example, min=0, max=10 with 4 intervals gives
			// [0,2.5), [2.5,5), [5,7.5), [7.5,10).
			is.interval = new double[]{min+i*intervalWidth, min+(i+1)*intervalWidth};
		}
	}

	public void addAll(Collection<? extends T> newChildIntervals)
	{
		intervals.addAll(newChildIntervals);
	}
}
