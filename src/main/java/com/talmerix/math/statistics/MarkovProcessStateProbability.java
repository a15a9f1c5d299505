/*
 * One weighted edge between two states. MarkovProcess.normalizeProbabilities rescales its
 * probability and sets cumulativeProbability, the running sum that sampleNext compares against.
 */
package com.talmerix.math.statistics;

public class MarkovProcessStateProbability<T>
{
	MarkovProcessState<T> from, to;
	double probability;
	double cumulativeProbability; //For sampling
	
	public MarkovProcessStateProbability(MarkovProcessState<T> from, MarkovProcessState<T> to, double p)
	{
		this.from = from;
		this.to = to;
		probability = p;
	}
}
