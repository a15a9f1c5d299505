/*
 * Extends the lengths with rests, which the indexed getters and the total read cyclically.
 */
package com.talmerix.musicgenerator;

public class LengthRestList extends LengthList {
	public double[] rests;

	{
		rests = new double[0];
	}

	public double getLength(int index) {
		return lengths[index % lengths.length];
	}

	public double getRest(int index) {
		return rests[index % rests.length];
	}

	@Override
	public double getTotalLength() {
		double sum = 0;
		for (int i = 0; i < lengths.length; i++) {
			sum += lengths[i];
			// With no rests the total is the plain sum of lengths. Otherwise rests wrap, so
			// lengths [1, 1, 1] with rests [0.5] total 4.5.
			if (rests.length > 0) {
				sum += getRest(i);
			}
		}
		return sum;
	}

}
