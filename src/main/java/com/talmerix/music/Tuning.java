/*
 * Wraps an array of tuning values and keeps its own copy of the caller's array.
 */
package com.talmerix.music;

public class Tuning {

	public double[] tunings;

	public Tuning(double[] tunings) {
		super();
		this.tunings = tunings.clone();
	}
	
}
