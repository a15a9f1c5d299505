/*
 * Picks the note or rest whose share of the total length has grown the most compared with the
 * original lengths. Pairs whose combined length is not above a minimum are skipped. The original
 * shares are computed once and cached, and each call compares the current lists against them.
 */
package com.talmerix.musicgenerator;

import java.util.ArrayList;

public class RelativeLengthNoteOrRestSelector implements NoteAndRestLengthSelector {
	boolean selectLargest = true;
	ArrayList<NoteLength> origNoteLengths = new ArrayList<NoteLength>();
	ArrayList<NoteLength> origRestLengths = new ArrayList<NoteLength>();
	double[] origNoteFractions;
	double[] origRestFractions;
	double minTotalLength;
	PositionUnit minTotalLengthUnit = PositionUnit.TICKS;
	
	public RelativeLengthNoteOrRestSelector(boolean selectLargest, ArrayList<NoteLength> origNoteLengths, ArrayList<NoteLength> origRestLengths) {
		this.selectLargest = selectLargest;
		this.origNoteLengths = origNoteLengths;
		this.origRestLengths = origRestLengths;
	}
	
	public RelativeLengthNoteOrRestSelector setMinTotalLength(double minTotalLength, PositionUnit minTotalLengthUnit) {
		this.minTotalLength = minTotalLength;
		this.minTotalLengthUnit = minTotalLengthUnit;
		return this;
	}
	
	/**
	 * Fills each slot with that note's or rest's share of the summed ticks, counting a null rest
	 * as 0. restLengths must have at least as many entries as noteLengths. Example with 96 ticks
	 * each: notes [96, 96] and rests [null, 96] give a total of 288, note shares 1/3 and 1/3, and
	 * rest shares 0 and 1/3.
	 */
	void gatherFractions(ArrayList<NoteLength> noteLengths, ArrayList<NoteLength> restLengths, double[] noteFractions, double[] restFractions, MeasureInfo mi) {
		double totalLength = 0;
		for(int i = 0; i < noteLengths.size(); i++) {
			totalLength += noteLengths.get(i).toTicks(mi);
			NoteLength rl = restLengths.get(i);
			totalLength += rl==null?0:rl.toTicks(mi);
		}
		
		for(int i = 0; i < noteLengths.size(); i++) {
			double noteLen = noteLengths.get(i).toTicks(mi);
			NoteLength rl = restLengths.get(i);
			double restLen = rl == null?0:rl.toTicks(mi);
			double noteLenFraction = noteLen / totalLength;
			double restLenFraction = restLen / totalLength;
			noteFractions[i] = noteLenFraction;
			restFractions[i] = restLenFraction;
		}
	}
	
	public NoteAndRestLengthSelectorInfo selectNoteOrRestIndex(ArrayList<NoteLength> noteLengths, ArrayList<NoteLength> restLengths, MeasureInfo mi) {
		// The original shares are computed on the first call using that call's MeasureInfo, and
		// are reused afterwards.
		if(origNoteFractions == null) {
			origNoteFractions = new double[origNoteLengths.size()];
			origRestFractions = new double[origRestLengths.size()];
			gatherFractions(origNoteLengths, origRestLengths, origNoteFractions, origRestFractions, mi);
		}
		
		// These arrays are sized from the original lists, so the current lists must not be longer
		// than the original ones.
		double[] noteFractions = new double[origNoteLengths.size()];
		double[] restFractions = new double[origRestLengths.size()];
		double[] noteLengths_ = NoteLength.toTicks(noteLengths, mi);
		double[] restLengths_ = NoteLength.toTicks(restLengths, mi);
		gatherFractions(noteLengths, restLengths, noteFractions, restFractions, mi);
		
		int bestIndex = -1;
		double best = Double.NEGATIVE_INFINITY;
		boolean bestIsNoteVal = true;
		double minTotalLengthTicks = mi.toTicks(minTotalLength, minTotalLengthUnit);
		
		for(int i = 0; i < noteLengths.size(); i++) {
			// The small tolerance skips a pair whose combined length equals the minimum even when
			// rounding makes it slightly larger.
			if(noteLengths_[i] + restLengths_[i] <= minTotalLengthTicks+.0001) continue;
			// The note is tested before the rest, and ties never replace the best so far, so the
			// earlier index wins and a note beats the rest at the same index.
			if((noteFractions[i] - origNoteFractions[i]) > best) {
				best = noteFractions[i] - origNoteFractions[i];
				bestIndex = i;
				bestIsNoteVal = true;
			}
			if((restFractions[i] - origRestFractions[i]) > best) {
				best = restFractions[i] - origRestFractions[i];
				bestIndex = i;
				bestIsNoteVal = false;
			}
		}
		NoteAndRestLengthSelectorInfo ret = new NoteAndRestLengthSelectorInfo();
		// The index stays -1 when every pair is skipped or noteLengths is empty.
		ret.index = bestIndex;
		ret.selectedNote = bestIsNoteVal;
		return ret;
	}
}
