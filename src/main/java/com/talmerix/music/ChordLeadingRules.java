/*
 * Finds or samples progressions of chords 0 to 6, where each position has a set of allowed chords
 * and neighbouring chords must obey static transition tables built on first use. findProgression
 * narrows the position sets by repeated filtering between neighbours. It then backtracks depth
 * first, fixing the first undecided position to each candidate on a copied list. sampleProgression
 * builds a layered Markov model with one state per position and chord. It refines a random start
 * by repeated per-position resampling until every chord is allowed and every neighbour pair
 * follows the table, or a sweep limit is reached.
 */
package com.talmerix.music;

import com.talmerix.math.statistics.MarkovProcess;
import com.talmerix.math.statistics.MarkovProcessState;
import com.talmerix.utils.ArrayUtils;
import com.talmerix.utils.RandomUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;

public class ChordLeadingRules {
	
	/**
	 * Its null value is the signal for buildMapsIfNecessary to build all four maps, which
	 * buildMaps assigns together.
	 */
	static HashMap<Integer, int[]> defaultLeadingToMap;
	/**
	 * Maps each chord to the chords allowed right after it; sampleProgression and mcmcSample read
	 * it through followsMapSet.
	 */
	static HashMap<Integer, int[]> defaultFollowsMap;
	static HashMap<Integer, HashSet<Integer>> leadingToMapSet;
	static HashMap<Integer, HashSet<Integer>> followsMapSet;

	static void buildMapsIfNecessary() {
		if (defaultLeadingToMap == null) {
			buildMaps();
		}
	}

	static void buildMaps() {
		defaultLeadingToMap = new HashMap<>();
		defaultLeadingToMap.put(0, new int[] {3, 4, 5, 6});
		defaultLeadingToMap.put(1, new int[] {0, 2, 5});
		defaultLeadingToMap.put(2, new int[] {0, 3, 6});
		defaultLeadingToMap.put(3, new int[] {0, 1, 2, 5});
		defaultLeadingToMap.put(4, new int[] {0, 1, 3, 5});
		defaultLeadingToMap.put(5, new int[] {0, 2, 4});
		defaultLeadingToMap.put(6, new int[] {0, 1, 3});
		
		defaultFollowsMap = new HashMap<>();
		defaultFollowsMap.put(0, new int[] {1, 2, 3, 4, 5, 6});
		defaultFollowsMap.put(1, new int[] {3, 4, 6});
		defaultFollowsMap.put(2, new int[] {1, 3, 5});
		defaultFollowsMap.put(3, new int[] {0, 2, 4, 6});
		defaultFollowsMap.put(4, new int[] {0, 5});
		defaultFollowsMap.put(5, new int[] {1, 3, 4, 0});
		defaultFollowsMap.put(6, new int[] {0, 2});
		
		leadingToMapSet = new HashMap<>();
		addAllToSet(leadingToMapSet, defaultLeadingToMap);
		
		followsMapSet = new HashMap<>();
		addAllToSet(followsMapSet, defaultFollowsMap);
	}
	
	/**
	 * Row i of followsSets becomes chord i's entry in leadingToMap and, as a set, in
	 * leadingToMapSet, while followsMapSet gets an empty set for i; existing keys 0 to length-1
	 * are overwritten.
	 */
	static void buildCustomMaps(int[][] followsSets, HashMap<Integer, int[]> followsMap, HashMap<Integer, int[]> leadingToMap, HashMap<Integer, HashSet<Integer>> followsMapSet, HashMap<Integer, HashSet<Integer>> leadingToMapSet) {
		for (int testChord = 0; testChord < followsSets.length; testChord++) {
			followsMapSet.put(testChord, new HashSet<>());
			leadingToMapSet.put(testChord, new HashSet<>());
			leadingToMap.put(testChord, followsSets[testChord]);
			HashSet<Integer> thisSet = leadingToMapSet.get(testChord);
			for (int i = 0; i < followsSets[testChord].length; i++) {
				thisSet.add(followsSets[testChord][i]);
			}
		}
		for (int testChord = 0; testChord < followsSets.length; testChord++) {
		}
	}
	
	/**
	 * Duplicate chords in an array collapse in its set, and an existing target entry for the same
	 * key is replaced.
	 */
	static void addAllToSet(HashMap<Integer, HashSet<Integer>> targetSetMap, HashMap<Integer, int[]> sourceArrayMap) { 
		for (Integer key : sourceArrayMap.keySet()) {
			int[] currentArray = sourceArrayMap.get(key);
			HashSet<Integer> setToFill = new HashSet<Integer>();
			for (int i = 0; i < currentArray.length; i++) {
				setToFill.add(currentArray[i]);
			}
			targetSetMap.put(key, setToFill);
		}
	}

	/**
	 * Builds the default maps first if needed; a chord outside 0 to 6 has no entry, so null comes
	 * back.
	 */
	public static HashSet<Integer> getChordsFollowsSet (int testChord) {
		if (followsMapSet == null) {
			buildMaps();
		}
		return followsMapSet.get(testChord);
	}

	/**
	 * Narrows domain2 in place to the chords reached from some chord of domain1 through checkMap,
	 * and returns true only if it shrank. The filtered set is a subset of domain2, so a smaller
	 * size means a change. Example: domain1 {4} with defaultLeadingToMap turns a full domain2 into
	 * {0, 1, 3, 5}. A domain1 of seven chords filters nothing and returns false.
	 */
	static boolean propagateConstraints(HashSet<Integer> domain1, HashSet<Integer> domain2, HashMap<Integer, int[]> checkMap) {
		if (domain1.size() < 7) {
			HashSet<Integer> filteredDomain2 = new HashSet<Integer>();
			for (Integer c1 : domain1) {
				int[] matches = checkMap.get(c1);
				for (int i = 0; i < matches.length; i++) {
					int chord = matches[i];
					if (domain2.contains(chord)) {
						filteredDomain2.add(chord);
					}
				}
			}
			if (filteredDomain2.size() < domain2.size()) {
				domain2.clear();
				domain2.addAll(filteredDomain2);
				return true;
			}
			return false;
		} else {
			return false;
		}
	}
	
	/**
	 * Sweeps neighbouring pairs until a whole sweep changes nothing; each change removes a chord,
	 * so the loop ends. Sets are changed in place and the same list is returned.
	 */
	static ArrayList<HashSet<Integer>> propagateConstraints(ArrayList<HashSet<Integer>> domains, HashMap<Integer, int[]> leadingToMap, HashMap<Integer, int[]> followsMap) {
		buildMapsIfNecessary();
		boolean domainsChanged = true;
		while (domainsChanged) {
			domainsChanged = false;
			for (int i = 0; i < domains.size()-1; i++) {
				HashSet<Integer> domain1 = domains.get(i);
				HashSet<Integer> domain2 = domains.get(i+1);
				boolean didPropagation = false;
				// The call stays left of || so short-circuit evaluation cannot skip it.
				didPropagation = propagateConstraints(domain1, domain2, leadingToMap) || didPropagation;
				didPropagation = propagateConstraints(domain2, domain1, followsMap) || didPropagation;
				domainsChanged = domainsChanged || didPropagation;
			}
		}
		return domains;
	}
	
	static ArrayList<HashSet<Integer>> propagateConstraintsCopy(ArrayList<HashSet<Integer>> domains, HashMap<Integer, int[]> leadingToMap, HashMap<Integer, int[]> followsMap) {
		ArrayList<HashSet<Integer>> domainsCopy = copy(domains);
		return propagateConstraints(domainsCopy, leadingToMap, followsMap);
	}
	
	/**
	 * Clones each set into a new list so clearing or adding on the copy leaves the original sets
	 * as they were.
	 */
	static ArrayList<HashSet<Integer>> copy (ArrayList<HashSet<Integer>> original) {
		ArrayList<HashSet<Integer>> copied = new ArrayList<HashSet<Integer>>();
		for (int i = 0; i < original.size(); i++) {
			copied.add((HashSet<Integer>) original.get(i).clone());
		}
		return copied;
	}
	
	static boolean searchDone (ArrayList<HashSet<Integer>> finalDomain) {
		for (HashSet<Integer> domain : finalDomain) {
			if (domain.size() != 1) {
				return false;
			}
		}
		return true;
	}
	
	static boolean searchFailed (ArrayList<HashSet<Integer>> domains) {
		for (HashSet<Integer> domain : domains) {
			if (domain.size() == 0) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Expects searchDone to hold; an empty set would make iterator().next() throw
	 * NoSuchElementException.
	 */
	static int[] extractSolution (ArrayList<HashSet<Integer>> finalDomain) {
		int[] answer = new int[finalDomain.size()];
		int index = 0;
		for (HashSet<Integer> domain : finalDomain) {
			Integer domainItem = domain.iterator().next();
			answer[index++] = domainItem;
		}
		return answer;
	}
	
	static int getNextIndex (ArrayList<HashSet<Integer>> domains) {
		//Here, we check which domain should be next in our search through the space.
		//We choose the first domain that still has more than one possibility.
		for (int i = 0; i < domains.size(); i++) {
			HashSet<Integer> domainI = domains.get(i);
			if (domainI.size() > 1) {
				return i;
			}
		}
		// findProgression calls this only when no domain is empty and not every domain has one
		// chord, so there some domain has two or more.
		System.out.println("Should not happen in ChordLeadingRules... getNextIndex() returned -1");
		return -1;
	}

	/**
	 * Returns the fixed chords, or null on an empty domain. Otherwise it fixes the first undecided
	 * position to each chord of chordsToSearch still in its domain, in array order, and recurses
	 * on a copy; the first full answer wins. Chords absent from chordsToSearch are never tried,
	 * and the passed list is narrowed in place.
	 */
	static int[] findProgression(ArrayList<HashSet<Integer>> domains, int[] chordsToSearch, HashMap<Integer, int[]> leadingToMap, HashMap<Integer, int[]> followsMap) {
		propagateConstraints(domains, leadingToMap, followsMap);
		if (searchDone(domains)) {
			return extractSolution(domains);
		} else if (searchFailed(domains)) {
			return null;
		} else {
			//Continue the search with one of the domains, regardless of which chord that domain represents.
			int nextIndex = getNextIndex(domains);
			HashSet<Integer> domainToSearch = domains.get(nextIndex);
			for (int i = 0; i < chordsToSearch.length; i++) {
				int chord = chordsToSearch[i];
				if (domainToSearch.contains(chord)) {
					ArrayList<HashSet<Integer>> newDomains = copy(domains);
					HashSet<Integer> newDomainToSearch = newDomains.get(nextIndex);
					newDomainToSearch.clear();
					newDomainToSearch.add(chord);
					int[] solution = findProgression(newDomains, chordsToSearch, leadingToMap, followsMap);
					if (solution != null) {
						return solution;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * A position missing from chordsAtIndex, or a null map, gets all seven chords.
	 */
	static ArrayList<HashSet<Integer>> buildDomains (int numChords, HashMap<Integer, int[]> chordsAtIndex) {

		ArrayList<Integer> allChords = new ArrayList<Integer>();
		for (int i = 0; i < 7; i++) allChords.add(i);
			
		ArrayList<HashSet<Integer>> domains = new ArrayList<HashSet<Integer>>();
		for (int i = 0; i < numChords; i++) {
			HashSet<Integer> domainI = new HashSet<Integer>();
			int[] chordsForThisIndex = null;
			if (chordsAtIndex != null) {
				chordsForThisIndex = chordsAtIndex.get(i);
			}
			if (chordsForThisIndex != null) {
				for (int j = 0; j < chordsForThisIndex.length; j++) {
					domainI.add(chordsForThisIndex[j]);
				}
			} else {
				domainI.addAll(allChords);
			}
			domains.add(domainI);
		}
		
		return domains;
	}
	
	public static int[] findProgression(int numChords, HashMap<Integer, int[]> chordsAtIndex, int[] chordsToSearch) {
		if (defaultFollowsMap == null) {
			buildMaps();
		}
		return findProgression(numChords, chordsAtIndex, chordsToSearch, defaultFollowsMap, defaultLeadingToMap);
	}
	
	/**
	 * The fourth argument lands in the internal leadingToMap slot, so followsMap filters position
	 * i+1 from position i, and leadingToMap filters i from i+1.
	 */
	public static int[] findProgression(int numChords, HashMap<Integer, int[]> chordsAtIndex, int[] chordsToSearch, HashMap<Integer, int[]> followsMap, HashMap<Integer, int[]> leadingToMap) {
		ArrayList<HashSet<Integer>> domains = buildDomains(numChords, chordsAtIndex);
		return findProgression(domains, chordsToSearch, followsMap, leadingToMap);
	}
	
	/**
	 * buildDomains treats a missing chordsAtIndex entry as all chords here, but mcmcSample reads
	 * chordsAtIndex directly at every position.
	 */
	public static int[] sampleProgression(int numChords, HashMap<Integer, int[]> chordsAtIndex, Random generator) {
		ArrayList<HashSet<Integer>> domainsDepthFirst = buildDomains(numChords, chordsAtIndex);
		
		int[] progression = new int[numChords];
		MarkovProcess<Integer> model = new MarkovProcess<>();
		
		@SuppressWarnings("unchecked")
		MarkovProcessState<Integer>[][] states = new MarkovProcessState[numChords][7];
		ArrayList<MarkovProcessState<Integer>> firstStates = new ArrayList<>();
		
		for (int ch = 0; ch < 7; ch++) {
			for (int pos = 0; pos < numChords; pos++) {
				MarkovProcessState<Integer> s = new MarkovProcessState<Integer>(pos + "_" + ch, ch);
				states[pos][ch] = s;
				if (pos == 0) {
					HashSet<Integer> startSet = domainsDepthFirst.get(0);
					if (startSet.contains(ch)) {
						firstStates.add(s);
					}
				}
			}
		}
		
		for (int pos = 0; pos < numChords - 1; pos++) {
			
			HashSet<Integer> setAtPosPlus1 = domainsDepthFirst.get(pos+1);
			
			for (int ch = 0; ch < 7; ch++) {
				MarkovProcessState<Integer> s = states[pos][ch];
				
				for (int ch2 = 0; ch2 < 7; ch2++) {
					MarkovProcessState<Integer> s2 = states[pos + 1][ch2];
					// Weights are 0.1 if ch2 is allowed at pos+1, else 0.00001, times 0.01 if ch2
					// is not in ch's follows set. That gives 0.1, 0.001, 0.00001 or 0.0000001,
					// never zero.
					double p = 0.00001;
					if (setAtPosPlus1.contains(ch2)) {
						p = 0.1;
					}
					if (!getChordsFollowsSet(s.data).contains(s2.data)) {
						p *= 0.01;
					}
					model.addTransition(s, s2, p);
				}
			}
		}
		
		model.addPossibleFirstStates(firstStates);
		model.normalizeProbabilities();
		
		mcmcSample(progression, model, numChords, chordsAtIndex, states, generator);
		
		return progression;
	}
	
	private static void linearSample(int[] progression, MarkovProcess<Integer> model, int numChords, Random generator) {
		MarkovProcessState<Integer> prevChord = null;
		for (int i = 0; i < numChords; i++) {
			if (prevChord == null) {
				prevChord = model.sampleState(generator);
			} else {
				prevChord = model.sampleNext(prevChord, generator);
			}
			progression[i] = prevChord.data;
		}
	}
	
	/**
	 * Starts each position at a uniform pick from its allowed chords, then sweeps left to right.
	 * Each chord is redrawn with weight equal to the probability from the current previous chord
	 * times the probability into the current next chord, so the left neighbour already holds this
	 * sweep's value. It stops after the first sweep that passes the check below; after 500 sweeps
	 * the last result is kept either way.
	 */
	private static void mcmcSample(int[] progression, MarkovProcess<Integer> model, int numChords, HashMap<Integer, int[]> chordsAtIndex, MarkovProcessState<Integer>[][] states, Random generator) {
		int[] allChords = new int[] {0,1,2,3,4,5,6};
		
		//We want a Markov Chain Monte Carlo-ish sampling to get a new progression:
		int refinementSteps = 500;
		
		//Initialize with a random element from the domain
		for (int i = 0; i < numChords; i++) {
			progression[i] = RandomUtils.sampleUniformIntegerDistribution(generator, chordsAtIndex.get(i));
		}
		
		for (int itr = 0; itr < refinementSteps; itr++) {
			for (int pass = 0; pass < numChords; pass++) {
				MarkovProcessState<Integer>[] chordPossibilities = states[pass];
				double[] eligibilities = new double[chordPossibilities.length];
				for (int i = 0; i < chordPossibilities.length; i++) {
					MarkovProcessState<Integer> chordPossibility = chordPossibilities[i];
					
					double eligibility = 1;
					// Position 0 has no incoming transition, so a disallowed chord is scaled by
					// 0.001 instead.
					if (pass != 0) {
						MarkovProcessState<Integer> prevMarkov = states[pass - 1][progression[pass-1]];
						double transitionProb = model.getProbability(prevMarkov, chordPossibility);
						eligibility *= transitionProb;
					} else {
						if (!ArrayUtils.contains(chordsAtIndex.get(0), chordPossibility.data)) {
							eligibility *= 0.001;
						}
					}
					// The last position has no outgoing factor.
					if (pass != numChords - 1) {
						int nextChordValue = progression[pass + 1];
						MarkovProcessState<Integer> nextMarkov = states[pass + 1][nextChordValue];
						double transitionProb = model.getProbability(chordPossibility, nextMarkov);
						eligibility *= transitionProb;
					}
					eligibilities[i] = eligibility;
				}
				// allChords maps weight i back to chord i.
				int newChord = RandomUtils.sampleIntegerDistribution(generator, allChords, eligibilities);
				progression[pass] = newChord;
			}
			
			boolean allChordsAllowed = true;
			for (int i = 0; i < progression.length; i++) {
				if (!ArrayUtils.contains(chordsAtIndex.get(i), progression[i])) {
					allChordsAllowed = false;
					break;
				}
				if (i < progression.length - 1 && !getChordsFollowsSet(progression[i]).contains(progression[i + 1])) {
					allChordsAllowed = false;
					break;
				}
			}
			if (allChordsAllowed) {
				break;
			}
		}
	}
	
	/**
	 * Fills every unlisted position with all seven chords, because mcmcSample reads chordsAtIndex
	 * at each index.
	 */
	public static void main(String[] args) {
		
		HashMap<Integer, int[]> allowChordsAtIndices = new HashMap<Integer, int[]>();
		allowChordsAtIndices.put(0, new int[] { 0 });
		allowChordsAtIndices.put(3, new int[] { 6 });
		allowChordsAtIndices.put(6, new int[] { 4 });
		allowChordsAtIndices.put(7, new int[] { 0 });
		
		Random generator = new Random();
		int numChords = 8;

		for (int i = 0; i < numChords; i++) {
			if (allowChordsAtIndices.get(i) == null) {
				allowChordsAtIndices.put(i, new int[] { 0, 1, 2, 3, 4, 5, 6 });
			}
		}
	
		int[] chordSuggestion = null;
		chordSuggestion = sampleProgression(numChords, allowChordsAtIndices, generator);
		
		System.out.println("Resulting progression: " + Arrays.toString(chordSuggestion));
	}
	
}
