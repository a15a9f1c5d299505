/*
 * Describes one rule for splitting notes: the note length it targets, the split strategies to use,
 * a likelihood, and the position and beat intensity ranges where it holds. The fields are public
 * and registered by name in a static PropertyFieldAssociation returned by
 * getPropertyFieldAssociation. set copies another zone and clones its arrays so that the two zones
 * don't share them. The two within methods test a note against the inclusive ranges.
 */
package com.talmerix.musicgenerator;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;

import java.util.Arrays;

public class SplitZone extends DefaultXMLWritableReadableObject
{
	public NoteLength noteType = NoteLength.QUARTER;
	
	public SplitStrategy splitStrategy = SplitStrategy.HALVE;
	
	public DottedSplitStrategy dottedSplitStrategy = DottedSplitStrategy.LONGEST_FIRST;
	
	public TripletSplitStrategy tripletSplitStrategy = TripletSplitStrategy.HALVE;
	
	public double likelihood = 1;
	
	/**
	 * Start and end of the zone, in the unit given by positionIntervalUnit; the default covers 0.0
	 * to 1.0.
	 */
	public double[] positionInterval = new double[] {0.0, 1.0};

	public PositionUnit positionIntervalUnit = PositionUnit.MEASURE_FRACTIONS;
	
	public double[] extraInterval = new double[] {0.0, 1.0};
	
	/**
	 * Inclusive bounds checked by withinBeatIntensityInterval.
	 */
	public int[] beatIntensityInterval = new int[] {0, 128};
	
	public int[] keepPattern = new int[] {1};

	@Override
	public String toString()
	{
		return "Zone "+noteType+" "+Arrays.toString(positionInterval)+":"+positionIntervalUnit+" s:"+splitStrategy+" ds:"+dottedSplitStrategy+" ts:"+tripletSplitStrategy+" l:"+likelihood;
	}
	
	/**
	 * Static, so one association list serves every SplitZone instance.
	 */
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	
	static {
		pfa.addDefaultAssociations("noteType","splitStrategy","dottedSplitStrategy","tripletSplitStrategy","likelihood","positionInterval","positionIntervalUnit","extraInterval","beatIntensityInterval","keepPattern");
	}
	
	public PropertyFieldAssociation getPropertyFieldAssociation() {return pfa;}
	
	/**
	 * Stores the given arrays by reference, unlike set, so the caller's arrays stay shared with
	 * this zone. The parameter order differs from the field order: keepPattern comes before
	 * beatIntensityInterval.
	 */
	public SplitZone(NoteLength noteType, SplitStrategy splitStrategy, DottedSplitStrategy dottedSplitStrategy,  TripletSplitStrategy tripletSplitStrategy, double likelihood,
			double[] positionInterval, PositionUnit positionIntervalUnit, double[] extraInterval, int[] keepPattern, int[] beatIntensityInterval) {
		this.noteType = noteType;
		this.splitStrategy = splitStrategy;
		this.dottedSplitStrategy = dottedSplitStrategy;
		this.tripletSplitStrategy = tripletSplitStrategy;
		this.likelihood = likelihood;
		this.positionInterval = positionInterval;
		this.extraInterval = extraInterval;
		this.positionIntervalUnit = positionIntervalUnit;
		this.keepPattern = keepPattern;
		this.beatIntensityInterval = beatIntensityInterval;
	}
	
	public SplitZone() {}
	
	/**
	 * Copies every field of the other zone and clones its arrays, so later edits to either zone's
	 * arrays do not affect the other; a null array in the source throws NullPointerException.
	 */
	public void set(SplitZone splitZone) {
		noteType = splitZone.noteType;
		splitStrategy = splitZone.splitStrategy;
		dottedSplitStrategy = splitZone.dottedSplitStrategy;
		tripletSplitStrategy = splitZone.tripletSplitStrategy;
		likelihood = splitZone.likelihood;
		positionInterval = splitZone.positionInterval.clone();
		positionIntervalUnit = splitZone.positionIntervalUnit;
		extraInterval = splitZone.extraInterval.clone();
		keepPattern = splitZone.keepPattern.clone();
		beatIntensityInterval = splitZone.beatIntensityInterval.clone();
	}
	
	/**
	 * Converts both interval ends to ticks through MeasureInfo and tests the position inclusively,
	 * widened by 0.0001 on each side. Example: if the ends convert to 0 and 480, then 480.00005
	 * passes but 480.001 fails.
	 */
	public boolean withinPositionInterval(MeasureInfo mi, double notePosTick) {
		double ticksLow = mi.toTicks(positionInterval[0], positionIntervalUnit);
		double ticksHigh = mi.toTicks(positionInterval[1], positionIntervalUnit);
		// small tolerance for floating-point tick positions
		if (notePosTick>=ticksLow-0.0001 && notePosTick<=ticksHigh+0.0001) return true;
		else return false;
	}
	
	/**
	 * Both bounds are inclusive: with the default {0, 128}, both 0 and 128 pass and 129 fails.
	 */
	public boolean withinBeatIntensityInterval(int beatIntensity) {
		if (beatIntensity>=beatIntensityInterval[0] && beatIntensity<=beatIntensityInterval[1]) return true;
		else return false;
	}
}
