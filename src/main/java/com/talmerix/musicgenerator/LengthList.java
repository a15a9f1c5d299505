/*
 * Holds a series of durations in one position unit, with their count and their summed total.
 */
package com.talmerix.musicgenerator;

public class LengthList {
	public double[] lengths = new double[0];
	public PositionUnit positionUnit = PositionUnit.QUARTER_NOTES;
	
	public int size(){
		return lengths.length;
	}
	
	public double getTotalLength(){
		double sum = 0;
		for (int i = 0; i < lengths.length; i++) {
			sum += lengths[i];
		}
		return sum;
	}
}
