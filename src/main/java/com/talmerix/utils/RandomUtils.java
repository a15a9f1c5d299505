/*
 * Draws random numbers, indices and objects from uniform, weighted discrete, Poisson, exponential
 * and Gaussian distributions, and splits an integer total into weighted parts. Most weighted
 * samplers first turn the weights into a cumulative table with getProbabilityDistribution. They
 * then return the entry at the first index whose cumulative value is above one uniform draw in
 * [0,1). Callers pass their own Random to most methods. A static generator seeded with 100 backs
 * the two-argument getRandomBetween and fills the fixed table that getBadRandom cycles through, so
 * those values repeat identically from run to run.
 */
package com.talmerix.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Random;

public class RandomUtils {
	
	/**
	 * Scales one draw in [0,1) over the max-min+1 integers, offsets it by min, then passes it to
	 * MathUtils.clampIntToInt with bounds min and max; for min 3 and max 5 the scaled part is 0, 1
	 * or 2, giving 3, 4 or 5.
	 */
	public static int getRandomInt(int min, int max, Random random) {
		return MathUtils.clampIntToInt(
				(int) (random.nextDouble() * (max-min+1)) + min, min, max);
	}
	
	/**
	 * Scales over max-min values with max-1 as the upper bound, so for min 3 and max 5 only 3 or 4
	 * come back.
	 */
	public static int getRandomIntExclusiveUpper(int min, int max, Random random) {
		return MathUtils.clampIntToInt(
				(int) (random.nextDouble() * (max-min)) + min, min, max-1);
	}
	
	/**
	 * Shared generator with a fixed seed, used by the two-argument getRandomBetween and to fill
	 * randomArray when the class loads.
	 */
	static Random rnd = new Random(100);
	static double[] randomArray;
	/**
	 * Position in randomArray; it is advanced before each read, so the first call returns entry 1
	 * rather than entry 0.
	 */
	static int randomCounter;
	static {
		// Precomputes 1000 values from rnd once, during class initialization.
		randomArray = new double[1000];
		for (int i = 0; i < randomArray.length; ++i) {
			randomArray[i] = rnd.nextDouble();
		}
	}
	
	public static double getBadRandom() {
		// Wraps from 999 back to 0, so the same 1000 values repeat in the same order; the counter
		// is static and shared by every caller.
		randomCounter = (randomCounter+1) % randomArray.length;
		return randomArray[randomCounter];
	}
	
	public static double getRandomBetween(double min, double max) {
		return getRandomBetween(min, max, rnd);
	}
	
	/**
	 * Uniform value in [min, max): for min 2 and max 6, a draw of 0.25 gives 3.
	 */
	public static double getRandomBetween(double min, double max, Random rand) {
		return (max-min)*rand.nextDouble() + min;
	}
	
	/**
	 * The two indices are picked independently, so they may coincide and leave the array
	 * unchanged; the array is changed in place and must not be empty.
	 */
	public static void switchTwo(Random rand, int[] array) {
		int idx1 = (int) (rand.nextDouble()*array.length);
		int idx2 = (int) (rand.nextDouble()*array.length);
		int t1 = array[idx1];
		array[idx1] = array[idx2];
		array[idx2] = t1;
	}
	
	/**
	 * weights holds two entries, the first for true and the second for false; each of the n draws
	 * takes the outcome of the first cumulative bucket above it, and a draw that matches no bucket
	 * leaves false.
	 */
	public static boolean[] sampleBooleanDistribution(Random r, int n, double[] weights) {
		boolean[] ii = new boolean[n];
		double[] pdf = getProbabilityDistribution(weights);
		boolean[] outcomes = new boolean[2];
		outcomes[0] = true;
		outcomes[1] = false;
		for (int i = 0; i < n; ++i) {
			double p = r.nextDouble();
			for (int j = 0; j < pdf.length; ++j) {
				if (p < pdf[j]) {
					ii[i] = outcomes[j];
					break;
				}
			}
		}
		return ii;
	}
	
	public static boolean sampleBooleanDistribution(Random r, double[] weights) {
		double[] pdf = getProbabilityDistribution(weights);
		boolean[] outcomes = new boolean[2];
		outcomes[0] = true;
		outcomes[1] = false;
		
		double p = r.nextDouble();
		for (int j = 0; j < pdf.length; ++j) {
			if (p < pdf[j]) {
				return outcomes[j];
			}
		}
		
		return false;
	}

	/**
	 * Each draw stores boundaries[j] for the first bucket j above it, so boundaries needs at least
	 * as many entries as weights; a slot whose draw matches no bucket stays 0.
	 */
	public static int[] sampleIntegerDistribution(Random r, int n, int[] boundaries, double[] weights) {
		int[] ii = new int[n];
		double[] pdf = getProbabilityDistribution(weights);
		for (int i = 0; i < n; ++i) {
			double p = r.nextDouble();
			for (int j = 0; j < pdf.length; ++j) {
				if (p < pdf[j]) {
					ii[i] = boundaries[j];
					break;
				}
			}
		}
		return ii;
	}

	/**
	 * Indexes boundaries modulo its length, so weights longer than boundaries wrap around. If no
	 * bucket matches, for example when a zero total fills the table with NaN, it prints the table
	 * and returns 0.
	 */
	public static double sampleDoubleDistribution(Random r, double[] boundaries, double[] weights) {
		double[] pdf = getProbabilityDistribution(weights);
		double p = r.nextDouble();
		for (int i = 0; i < pdf.length; ++i) {
			if (p < pdf[i]) {
				return boundaries[i % boundaries.length];
			}
		}
		System.out.println("RandomUtils: Could not properly sample "+Arrays.toString(pdf));
		return 0;
	}
	
	public static double[] sampleDoubleDistribution(Random r, int n, double[] boundaries, double[] weights) {
		double[] ii = new double[n];
		double[] pdf = getProbabilityDistribution(weights);
		for (int i = 0; i < n; ++i) {
			double p = r.nextDouble();
			for (int j = 0; j < pdf.length; ++j) {
				if (p < pdf[j]) {
					ii[i] = boundaries[j];
					break;
				}
			}
		}
		return ii;
	}
	
	/**
	 * Builds the identity array 0..n-1 and delegates, so the result is desired distinct indices.
	 */
	public static int[] sampleIndexDistributionWithoutReplacement(Random r, double[] weights, int n, int desired) {
		int[] ii = new int[n];
		for (int i = 0; i < n; ++i) {
			ii[i] = i;
		}
		return sampleIntegerDistributionWithoutReplacement(r, ii, weights, desired);
	}
	
	/**
	 * When desired exceeds the length, prints a message and returns a copy of all entries; when
	 * equal, returns a copy in the original order. Otherwise each draw zeroes the chosen weight in
	 * a private clone, which empties that bucket in the next cumulative table so it cannot be
	 * drawn again. The caller's weights stay unchanged, and distinct picks need at least desired
	 * positive weights.
	 */
	public static int[] sampleIntegerDistributionWithoutReplacement(Random r, int[] boundaries, double[] weights, int desired) {
		if (desired > boundaries.length) {
			System.out.println("Can not sample without replacement");
			return boundaries.clone();
		}
		if (desired == boundaries.length) {
			return boundaries.clone();
		}
		
		int[] ii = new int[desired];
		
		double[] rr = weights.clone();
		for (int i = 0; i < desired; ++i) {
			int idx = sampleIndexIntegerDistribution(r, rr);
			ii[i] = boundaries[idx];
			rr[idx] = 0;
		}
		return ii;
	}

	/**
	 * List form with the same size checks and the same zeroing of drawn weights; results come back
	 * in draw order.
	 */
	public static ArrayList<Integer> sampleIntegerDistributionWithoutReplacement(Random r, ArrayList<Integer> boundaries, double[] weights, int desired) {
		if (desired > boundaries.size()) {
			System.out.println("Can not sample without replacement");
			return new ArrayList<Integer>(boundaries);
		}
		if (desired == boundaries.size()) {
			return new ArrayList<Integer>(boundaries);
		}
		
		ArrayList<Integer> ii = new ArrayList<Integer>();
		
		double[] rr = weights.clone();
		for (int i = 0; i < desired; ++i) {
			int idx = sampleIndexIntegerDistribution(r, rr);
			ii.add(boundaries.get(idx));
			rr[idx] = 0;
		}
		return ii;
	}
	
	public static int sampleIntegerDistribution(Random r, int[] boundaries, double[] weights) {
		double[] pdf = getProbabilityDistribution(weights);
		double p = r.nextDouble();
		for (int i = 0; i < pdf.length; ++i) {
			if (p < pdf[i]) {
				return boundaries[i % boundaries.length];
			}
		}
		System.out.println("RandomUtils: Could not properly sample "+Arrays.toString(pdf));
		return 0;
	}
	
	/**
	 * Returns the bucket index itself: weights {1,3} give the table {0.25,1.0}, so a draw of 0.2
	 * gives 0 and a draw of 0.6 gives 1.
	 */
	public static int sampleIndexIntegerDistribution(Random r, double[] weights) {
		double[] pdf = getProbabilityDistribution(weights);
		double p = r.nextDouble();
		for (int i = 0; i < pdf.length; ++i) {
			if (p < pdf[i]) {
				return i;
			}
		}
		System.out.println("RandomUtils: Could not properly sample "+Arrays.toString(pdf));
		return 0;
	}	
	/**
	 * Picks one of 0..size-1 uniformly, that is floor(draw*size) capped at size-1.
	 */
	public static int sampleUniformIndexDistribution(Random r, int size) {
		int[] ii = new int[size];
		for (int i = 0; i < size; ++i) {
			ii[i] = i;
		}
		return sampleUniformIntegerDistribution(r, ii);
	}
	
	/**
	 * Math.min caps the index at the last element; an empty array gives index -1 and throws.
	 */
	public static int sampleUniformIntegerDistribution(Random r,
			int[] ii) {
		double uniform = r.nextDouble();
		return ii[(int) Math.min(ii.length-1, uniform*ii.length)];
	}
	

	public static <T> T sampleUniformObjectDistribution(Random r,
			T[] ii) {
		double uniform = r.nextDouble();
		return ii[(int) Math.min(ii.length-1, uniform * ii.length)];
	}	
	
	/**
	 * Copies the collection into a list, so the choice follows its iteration order.
	 */
	public static <T> T sampleUniformObjectDistribution(Random r,
			Collection<T> collection) {
		return sampleUniformObjectDistribution(r, new ArrayList<T>(collection));
	}	
		
	public static <T> T sampleUniformObjectDistribution(Random r,
			ArrayList<T> ii) {
		double uniform = r.nextDouble();
		return ii.get((int) Math.min(ii.size()-1, uniform * ii.size()));
	}


	/**
	 * Draws that match no bucket are skipped, so the result may hold fewer than n elements;
	 * Arrays.copyOf(boundaries, 0) gives toArray a zero-length array of the same runtime type.
	 */
	public static <T> T[] sampleObjectDistribution(Random r, int n, T[] boundaries, double[] weights) {
		ArrayList<T> ii = new ArrayList<T>();
		double[] pdf = getProbabilityDistribution(weights);
		for (int i = 0; i < n; ++i) {
			double p = r.nextDouble();
			for (int j = 0; j < pdf.length; ++j) {
				if (p < pdf[j]) {
					ii.add(boundaries[j]);
					break;
				}
			}
		}
		return ii.toArray(Arrays.copyOf(boundaries, 0));
	}
	
	/**
	 * Returns null when the draw matches no bucket, as do the three overloads below.
	 */
	public static <T> T sampleObjectDistribution(Random r, T[] boundaries, double[] weights) {
		double[] pdf = getProbabilityDistribution(weights);
		double p = r.nextDouble();
		for (int i = 0; i < pdf.length; ++i) {
			if (p < pdf[i]) {
				return boundaries[i];
			}
		}
		return null;
	}
	
	public static <T> T sampleObjectDistribution(Random r, T[] boundaries, ArrayList<Double> weights) {
		double[] pdf = getProbabilityDistribution(weights);
		double p = r.nextDouble();
		for (int i = 0; i < pdf.length; ++i) {
			if (p < pdf[i]) {
				return boundaries[i];
			}
		}
		return null;
	}
	
	public static <T> T sampleObjectDistribution(Random r, ArrayList<T> boundaries, double[] weights) {
		double[] pdf = getProbabilityDistribution(weights);
		double p = r.nextDouble();
		for (int i = 0; i < pdf.length; ++i) {
			if (p < pdf[i]) {
				return boundaries.get(i);
			}
		}
		return null;
	}	
	
	public static <T> T sampleObjectDistribution(Random r, ArrayList<T> boundaries, ArrayList<Double> weights) {
		double[] pdf = getProbabilityDistribution(weights);
		double p = r.nextDouble();
		for (int i = 0; i < pdf.length; ++i) {
			if (p < pdf[i]) {
				return boundaries.get(i);
			}
		}
		return null;
	}	
	
	/**
	 * Running sums of the weights divided by their total, so the last entry is 1 up to rounding:
	 * {1,3} has sum 4 and running sums {1,4}, giving {0.25,1.0}. Empty weights throw at index 0,
	 * and a zero total yields NaN or infinite entries that no draw falls below.
	 */
	public static double[] getProbabilityDistribution(double[] weights) {
		double[] cumDistrib = new double[weights.length];
		int cycle = weights.length;
		double sum = 0d;
		for (int i = 0; i < weights.length; ++i) {
			sum += weights[i % cycle];
		}
		
		cumDistrib[0] = weights[0];
		for (int i = 1; i < cumDistrib.length; ++i) {
			cumDistrib[i] = cumDistrib[i-1] + weights[i % cycle];
		}
		for (int i = 0; i < cumDistrib.length; ++i) {
			cumDistrib[i] /= sum;
		}
		
		return cumDistrib;
	}
	
	public static double[] getProbabilityDistribution(ArrayList<Double> weights) {
		double[] cumDistrib = new double[weights.size()];
		int cycle = weights.size();
		double sum = 0d;
		for (int i = 0; i < weights.size(); ++i) {
			sum += weights.get(i % cycle);
		}
		
		cumDistrib[0] = weights.get(0);
		for (int i = 1; i < cumDistrib.length; ++i) {
			cumDistrib[i] = cumDistrib[i-1] + weights.get(i % cycle);
		}
		for (int i = 0; i < cumDistrib.length; ++i) {
			cumDistrib[i] /= sum;
		}
		
		return cumDistrib;
	}
	
	/**
	 * Returns a single discrete sample from a Poisson distribution.
	 *
	 * @param lambda 	Mean of Poisson distribution
	 * @param r 		Source of uniform random deviates
	 * @return			The discrete deviate
	 *
	 */
	static public int poissonSample(double lambda, Random r) {
		double u, g;
		int step = 0;

		// Multiplies uniform draws into u until it drops below e^-lambda. For lambda 1, g is about
		// 0.368: draws 0.8, 0.5 and 0.6 give u = 0.8, 0.4 and 0.24, step reaches 3, and 2 is
		// returned.
		g = Math.exp(-lambda);
		u = 1d;
		do {
			u = u*r.nextDouble();
			++step;
		}	while (u >= g);

		// The last draw is the one that crossed g, so it is not counted.
		step--;
		
		return(step);
	}
	
	/**
	 * Returns a single discrete sample from a Poisson distribution, capped at max.
	 *
	 * @param lambda 	Mean of Poisson distribution
	 * @param max 		Largest value that can be returned
	 * @param r 		Source of uniform random deviates
	 * @return			The discrete deviate
	 *
	 */
	static public int poissonSample(double lambda, int max, Random r) {
		double u, g;
		int step = 0;

		g = Math.exp(-lambda);
		u = 1d;
		do {
			++step;
			// Checked before each draw, so max 0 returns 0 without drawing, and at most max draws
			// are made before max is returned.
			if (step-1 == max) {
				return max;
			}
			u = u*r.nextDouble();
		}	while (u >= g);

		step--;
		
		return(step);
	}
	
	/**
	 * Returns a single continuous (floating point) sample from an exponential distribution.
	 *
	 * @param lambda 	Rate of exponential distribution
	 * @param r 		Source of uniform random deviates
	 * @return 			A continuous (floating point) sample from exponential distribution.
	 *
	 */
	static public double exponentialSample(double lambda, Random r) {
		double u;
		do {
			// Rejects 0 because log(0) is negative infinity; for lambda 2 and u = e^-1 the result
			// is 0.5.
			u = r.nextDouble();
		} while (u==0);

		return(-Math.log(u)/lambda);
	}
	
	/**
	 * Returns a single floating-point sample ~N(mean, sd) from a Gaussian distribution
	 * (polar Box-Muller).
	 *
	 * @param mean 		Mean of gaussian distribution
	 * @param sd 		Standard deviation of gaussian distribution
	 * @param r 		Source of uniform random deviates
	 * @return 			A floating point sample from gaussian distribution.
	 *
	 */
	static public double gaussianSample(double mean, double sd, Random r) {
		
		double rsq, rr, sample;

		do {

			// Retries until the point lies strictly inside the unit circle and off the origin,
			// where the log term is finite.
			rr = 2.0 * r.nextDouble()-1.0;
			sample = 2.0 * r.nextDouble()-1.0;
			rsq = rr * rr + sample * sample;
		} while ((rsq >= 1) || (rsq == 0));

		// Only the second coordinate is used, scaled by sd and shifted by mean.
		return(mean + sd * sample * Math.sqrt(-2.0 * Math.log(rsq) / rsq));

	}
	
	/**
	 * Normalizes values to sum to 1 without accumulating them: {1,3} gives {0.25,0.75}.
	 */
	public static double[] getProbabilityFunction(double[] vv) {
		double[] distr = new double[vv.length];
		double sum = 0;
		for (int i = 0; i < vv.length; ++i) {
			sum += vv[i];
		}
		for (int i = 0; i < distr.length; ++i) {
			distr[i] = vv[i]/sum;
		}
		return distr;
	}
	
	/**
	 * Both arrays must be non-empty; toFill is changed in place.
	 */
	public static void replaceOne(Random r, int[] toFill, int[] replenish) {
		toFill[(int) (r.nextDouble() * toFill.length)] =
			replenish[(int) (r.nextDouble() * replenish.length)];
	}

	public static double[] getWhiteNoiseDoubleArray(Random random, double min, double max, int size) {
		double[] output = new double[size];
		
		double range = max-min;
		
		for (int i = 0; i < size; ++i) {
			output[i] = min+range*random.nextDouble();
		}
		
		return output;
	}

	/**
	 * Splits value into integer parts proportional to the likelihoods, each kept at min where
	 * possible. expectedError is the probability still unassigned minus the share of value still
	 * unassigned, and it is subtracted from the next share to offset earlier rounding. For
	 * likelihoods {1,1,1}, value 10 and min 1, the parts are 3 (error -0.033), then round(3.67) =
	 * 4 (error 0.033), then round(3.0) = 3, for a total of 10.
	 */
	public static int[] distributeAccordingToLikelihoods(double[] likelihoods, int value, int min) {
		int[] result = new int[likelihoods.length];
		int cycle = likelihoods.length;
		double[] likelihoodDistribution = getProbabilityFunction(likelihoods);
		int remaining = value;
		double remainingProbablityDensity = 1;
		
		double expectedError = 0;
		for (int i = 0; i < cycle; ++i) {
			double probability = likelihoodDistribution[i];

			int amountToAdd = (int) Math.round(
				(probability-expectedError)*value);
			if (amountToAdd < min) {
				amountToAdd = min;
			}
			if (amountToAdd > remaining) {
				amountToAdd = remaining;
			}
			// Holds back min units for each later slot by lowering this slot.
			int amountToReserve = min*(cycle-i-1);
			while (amountToAdd+amountToReserve > remaining) {
				--amountToAdd;
			}

			// The last slot takes whatever remains, so the parts add up to value.
			if (i == cycle-1) {
				if (amountToAdd < remaining) {
					amountToAdd = remaining;
				}
			}
			
			// Checked only when assertions are enabled.
			assert(amountToAdd > 0);
			result[i] = amountToAdd;
			remainingProbablityDensity -= probability;
			remaining -= amountToAdd;
			expectedError = remainingProbablityDensity - (double) remaining/value;
		} return result;
	}
	
	
}
