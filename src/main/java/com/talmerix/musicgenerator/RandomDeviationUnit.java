/*
 * Two ways of drawing a random value around a likely value within a maximum deviation.
 */
package com.talmerix.musicgenerator;

import com.talmerix.utils.RandomUtils;

import java.util.Random;

public enum RandomDeviationUnit {
	UNIFORM_MAX_OFFSET,
	NORMAL_3_STD_DEV;
	
	/**
	 * Example with likely 10 and maxDev 3: UNIFORM_MAX_OFFSET gives a value in [7, 13), and
	 * NORMAL_3_STD_DEV uses a standard deviation of 1.
	 */
	double sample(Random r, double likely, double maxDev) {
		switch(this) {
		case UNIFORM_MAX_OFFSET:
			return likely - maxDev + r.nextDouble() * 2 * maxDev;
		case NORMAL_3_STD_DEV:
			return RandomUtils.gaussianSample(likely, maxDev/3., r);
		}
		return likely;
	}
}
