/*
 * Static search helpers over NRIList states. getBest picks the list whose measure is closest to a
 * target. The two findBestValidNextState overloads take one greedy step to the successor that gets
 * strictly closer to the target and passes a validator. findValidStartState searches breadth-first
 * from a state until one passes the validator. Successors always come as one batch from a
 * generator and measures from a measure function. splitAndCopy builds a new list in which one
 * entry is split into fractions with new length semantics and the rest are copied.
 */
package com.talmerix.music;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;

public class NRIListUtils {

	/**
	 * Linear scan for the list whose measure is nearest to measure, by absolute difference;
	 * returns null for an empty collection.
	 */
	public static NRIList getBest(Collection<NRIList> nriLists, NRIListMeasureFunctionInterface measureFunction, double measure) {
		double bestDiffFromMeasure = Double.POSITIVE_INFINITY;
		NRIList bestNRIList = null;
		for(NRIList nriList : nriLists) {
			double currentMeasure = measureFunction.getMeasure(nriList);
			double currentDiffToTarget = Math.abs(currentMeasure - measure);
			// Strict comparison means that on a tie the earliest list in iteration order is kept.
			if(currentDiffToTarget < bestDiffFromMeasure) {
				bestDiffFromMeasure = currentDiffToTarget;
				bestNRIList = nriList;
			}
		}
		return bestNRIList;
	}
	
	
	/**
	 * Greedy single step: the start state's own distance is the bar to beat, so null is returned
	 * when no valid successor is strictly closer to the target. Example: target 5, start measure 8
	 * (distance 3), successors measuring 6 and 4 (both distance 1): the one listed first wins.
	 */
	public static NRIList findBestValidNextState(MusicSectionInfo msi, NRIList startState, NRIListValidator validator,
			NRISuccessorGenerator successorGenerator, NRIListMeasureFunctionInterface function, double target) {
		
		double bestDiff = Math.abs(function.getMeasure(startState) - target);

		// This overload always asks for successors at beat 0 of the measure.
		ArrayList<NRIList> potentialNewStates = successorGenerator.getAllSuccessors(msi, startState, 0);
		
		NRIList bestNewState = null;
		for(NRIList potentialNewState : potentialNewStates) {
			double diff = Math.abs(function.getMeasure(potentialNewState) - target);
			if(validator == null || validator.isValid(potentialNewState)) { //A null validator accepts every state
				if(diff < bestDiff) {
					bestDiff = diff;
					bestNewState = potentialNewState;
				}
			}
		}

		return bestNewState;
	}
	
	/**
	 * @return null if we could not find a valid state in the given number of iteration
	 */
	public static NRIList findValidStartState(MusicSectionInfo msi, NRIList startState, NRIListValidator validator,
			NRISuccessorGenerator successorGenerator, int iterationsAllowed) {
		
		// Counts states that were expanded without passing the validator, not states that were
		// checked.
		int iterations = 0;
		
		// Unique IDs of every state already queued, so a state reached along two paths is queued
		// only once.
		HashSet<String> testedStates = new HashSet<String>();
		
		testedStates.add(startState.getUniqueID());
		
		LinkedList<NRIList> queue = new LinkedList<NRIList>();
		// push adds at the front and removeLast takes from the back, so the list works as a FIFO
		// queue and states are tried in breadth-first order.
		queue.push(startState);
		
		while(!queue.isEmpty()) {
			NRIList currentList = queue.removeLast();
			// The validator is called directly here, so unlike findBestValidNextState this method
			// needs a non-null validator.
			if(validator.isValid(currentList)) {
				return currentList;
			}
			ArrayList<NRIList> successors = successorGenerator.getAllSuccessors(msi, currentList, 0);
			
			for(NRIList successor : successors) {
				String id = successor.getUniqueID();
				if(testedStates.contains(id)) { //Make sure we do not check the same one again
					continue;
				}
				testedStates.add(id);
				
				queue.push(successor);
			}
			iterations++;
			// With iterationsAllowed 0 only the start state is tested: if it fails, its successors
			// are queued, iterations becomes 1 and null is returned.
			if(iterations > iterationsAllowed) {
				return null;
			}
		}
		return null; //Since we emptied the queue it is not valid
	}
	
	/**
	 * Same greedy step as the overload above, but it takes the interface validator and successor
	 * types and passes the caller's beat in the measure to the successor function.
	 */
	public static NRIList findBestValidNextState(NRIList startState, NRIListValidatorInterface validator,
			NRIListSuccessorFunction successorGenerator, NRIListMeasureFunctionInterface function, double target, MusicSectionInfo msi, int beatInMeasure) {
		
		double bestDiff = Math.abs(function.getMeasure(startState) - target);

		ArrayList<NRIList> potentialNewStates = successorGenerator.getAllSuccessors(msi, startState, beatInMeasure);
		
		NRIList bestNewState = null;
		for(NRIList potentialNewState : potentialNewStates) {
			double diff = Math.abs(function.getMeasure(potentialNewState) - target);
			if(validator == null || validator.isValid(potentialNewState)) { //A null validator accepts every state
				if(diff < bestDiff) {
					bestDiff = diff;
					bestNewState = potentialNewState;
				}
			}
		}

		return bestNewState;
	}
	
	/**
	 * Two-part split: noteSize 0.25 becomes the fractions {0.25, 0.75}.
	 */
	public static NRIList splitAndCopy(NoteLengthSemantics oldNLS, int noteInfoIndexToSplit, 
			double noteSize, NRIList notes, NoteLengthSemantics... newNLS ) {
		return splitAndCopy(oldNLS, noteInfoIndexToSplit, new double[] { noteSize, 1.0 - noteSize}, notes, newNLS);
	}
	/**
	 * Returns a new list in which the entry at noteInfoIndexToSplit becomes one entry per
	 * fraction; every other entry is copied, so the input list is left unchanged.
	 */
	public static NRIList splitAndCopy(NoteLengthSemantics oldNLS, int noteInfoIndexToSplit, 
			double[] noteSizes, NRIList notes, NoteLengthSemantics... newNLS ) 
	{
		// Rejects the whole split with null when any new length semantics has a shorter measure
		// fraction than the old one.
		for(int i = 0; i < newNLS.length; i++) {
			if(newNLS[i].getMeasureFractionLength() < oldNLS.getMeasureFractionLength() ) {
				return null; //Not possible
			}
		}		
		
		NRIList newNotes = new NRIList();
		for(int i = 0; i < notes.size(); i++) {
			NoteAndRestInfo noteInfo = notes.get(i);
			
			// If the index is outside the list, nothing is split and the result is a plain copy.
			if(i == noteInfoIndexToSplit) {		
				NRIList afterSplit = noteInfo.splitDirty(noteSizes);
				for(int j = 0; j < afterSplit.size(); j++) {
					// New length semantics are assigned cyclically: with three parts and two
					// semantics, the parts get the first, second, then first again.
					afterSplit.get(j).length_semantics = newNLS[j % newNLS.length];
				}
				newNotes.addAll(afterSplit);
			}else {
				newNotes.add(noteInfo.copy());
			}
		}
		
		return newNotes;
		
	}
	
	
	
}
