/*
 * A discrete Markov chain over states of type T. Transitions are added with raw weights and
 * indexed both by source and by target. normalizeProbabilities must then run before sampling,
 * because it turns each source's weights into probabilities and cumulative sums. sampleState picks
 * a start, and repeated sampleNext calls walk the chain.
 */
package com.talmerix.math.statistics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;

public class MarkovProcess<T>
{
	/**
	 * Maps each source state to its outgoing transitions, in the order added; sampleNext walks
	 * this order.
	 */
	HashMap<MarkovProcessState<T>, ArrayList<MarkovProcessStateProbability<T>>> fromTransitions = new HashMap<MarkovProcessState<T>, ArrayList<MarkovProcessStateProbability<T>>>();
	/**
	 * Maps each target state to its incoming transitions; the same transition objects are shared
	 * with fromTransitions.
	 */
	HashMap<MarkovProcessState<T>, ArrayList<MarkovProcessStateProbability<T>>> toTransitions = new HashMap<MarkovProcessState<T>, ArrayList<MarkovProcessStateProbability<T>>>();
	HashSet<MarkovProcessState<T>> allStatesSet = new HashSet<MarkovProcessState<T>>();
	/**
	 * Stays null until addPossibleFirstStates is called; while null, sampleState draws from every
	 * known state.
	 */
	ArrayList<MarkovProcessState<T>> firstStatesList;
	ArrayList<MarkovProcessState<T>> allStatesList = new ArrayList<MarkovProcessState<T>>();
	
	/**
	 * Normalized probabilities keyed by the string "fromId-toId", filled only by
	 * normalizeProbabilities.
	 */
	HashMap<String, Double> probabilityMap = new HashMap<String, Double>();
	
	void addTransition(HashMap<MarkovProcessState<T>, ArrayList<MarkovProcessStateProbability<T>>> t, 
			MarkovProcessState<T> s, MarkovProcessStateProbability<T> tr)
	{
		ArrayList<MarkovProcessStateProbability<T>> tl = t.get(s);
		if(tl == null)
		{
			tl = new ArrayList<MarkovProcessStateProbability<T>>();
			t.put(s, tl);
		}
		tl.add(tr);
	}
	
	/**
	 * The set rejects repeats, so allStatesList keeps each state once, in first-seen order.
	 */
	void addState(MarkovProcessState<T> s)
	{
		if(!allStatesSet.contains(s))
		{
			allStatesSet.add(s);
			allStatesList.add(s);
		}
	}
	
	/**
	 * Weights need not sum to 1 here. Adding the same pair twice keeps two separate transitions,
	 * and their weights add up after normalizing. The method returns this so calls can be chained.
	 */
	public MarkovProcess<T> addTransition(MarkovProcessState<T> s, MarkovProcessState<T> e, double p)
	{
		MarkovProcessStateProbability<T> smb = new MarkovProcessStateProbability<T>(s, e, p);
		addTransition(fromTransitions, s, smb);
		addTransition(toTransitions, e, smb);
		addState(s);
		addState(e);
		return this;
	}
	
	/**
	 * Only pairs written by normalizeProbabilities have an entry; any other pair gives 0.
	 */
	public double getProbability(MarkovProcessState<T> f, MarkovProcessState<T> t)
	{
		Double p = probabilityMap.get(f.id + "-" + t.id);
		return p == null ? 0.0 : p;
	}
	
	/**
	 * For each source, divides each weight by the sum and stores running totals; for example,
	 * weights 1 and 3 become 0.25 and 0.75, with cumulative values 0.25 and 1.0. A source whose
	 * weights sum to 0 or less is skipped and keeps cumulative values of 0.
	 */
	public MarkovProcess<T> normalizeProbabilities()
	{
		for(MarkovProcessState<T> s : fromTransitions.keySet())
		{
			ArrayList<MarkovProcessStateProbability<T>> tl = fromTransitions.get(s);
			double sum = 0.0;
			for(MarkovProcessStateProbability<T> transition : tl)
			{
				sum += transition.probability;
			}
			if(sum > 0.0)
			{
				double sl = 0.0;
				for(MarkovProcessStateProbability<T> transition : tl)
				{
					transition.probability /= sum;
					probabilityMap.put(transition.from.id + "-" + transition.to.id, transition.probability);
					sl += transition.probability;
					transition.cumulativeProbability = sl;
				}
				// Pinning the last total to 1.0 stops rounding from leaving a gap below 1 that no
				// transition covers.
				tl.get(tl.size()-1).cumulativeProbability = 1.0;
			}
		}
		return this;
	}
	
	public void addPossibleFirstStates(Collection<MarkovProcessState<T>> firstStates)
	{
		if(firstStatesList == null)
			firstStatesList = new ArrayList<MarkovProcessState<T>>();
		// Calls accumulate, and a state listed twice is drawn twice as often by sampleState.
		firstStatesList.addAll(firstStates);
	}
	
	public MarkovProcessState<T> sampleNext(MarkovProcessState<T> s, Random rand)
	{
		ArrayList<MarkovProcessStateProbability<T>> tl = fromTransitions.get(s);
		// A state with no outgoing transitions ends the walk with null.
		if(tl == null)
			return null;
		double r = rand.nextDouble();
		for(MarkovProcessStateProbability<T> smp : tl)
		{
			// Picks the first transition whose running total reaches r; for example, with totals
			// 0.25 and 1.0, r=0.3 selects the second. Before normalizing, all totals are 0, so
			// this matches only when r is exactly 0.
			if(r <= smp.cumulativeProbability)
			{
				return smp.to;
			}
		}
		// Reached only when r exceeds every total, as happens for an unnormalized source.
		return tl.get(tl.size()-1).to;
	}
	
	public MarkovProcessState<T> sampleState(Random rand)
	{
		final ArrayList<MarkovProcessState<T>> firstStates;
		if(firstStatesList != null)
			firstStates = firstStatesList;
		else
			firstStates = allStatesList;
		int count = firstStates.size();
		// Math.min keeps the index at most count-1. With no states the index is -1 and get throws.
		int i = (int)Math.min(count-1, Math.floor(count*rand.nextDouble()));
		MarkovProcessState<T> r = firstStates.get(i);
		return r;
	}

	public static void main(String[] args)
	{
	
	}
}
