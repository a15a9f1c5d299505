/*
 * Holds the settings for turning one measure into a rhythm: a list of zones, a minimum note
 * length, one split choice per supported time signature, default split strategies and a seed.
 * getSplitBeat starts from a given beat, and getMeasureSplitBeat starts it from a single
 * whole-measure note. getSplitBeat then calls singleSplit until the beat reaches the requested
 * note count or a split gives nothing new. Each singleSplit asks getBestSplitIndex which note to
 * divide. It splits a whole measure by the time-signature setting, and any other note by a
 * matching zone, the defaults or plain halving. The Random in rnd is shared between these calls.
 */
package com.talmerix.musicgenerator;

import com.talmerix.nodesystem.nodes.function1dto1d.MapDouble1DTo1D;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.utils.RandomUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Random;

public class SplitZoneCollection extends DefaultXMLWritableReadableObject{
	@Override
	public String toString() {
		// Without an id the inherited text is used; with id "A" the result is "A
		// (SplitZoneCollection)".
		if (id == null) {
			return super.toString();
		}
		return id + " (" + this.getClass().getSimpleName() + ")";
	}

	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		return pfa;
	}

	/**
	 * Static, so one association table serves every instance; each name registered below matches a
	 * public field of this class, so renaming a field means changing its string here too.
	 */
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	static {
		// regular settings
		pfa.addDefaultAssociations("id","zones", "minLength", "minLengthUnit"
				, "splitStrategy2_2", "splitStrategy2_4", "splitStrategy2_8"
				, "splitStrategy3_4", "splitStrategy3_2", "splitStrategy3_8"
				, "splitStrategy4_4", "splitStrategy4_2", "splitStrategy4_8"
				, "splitStrategy6_8", "splitStrategy6_4"
				, "splitStrategy9_8"
				, "splitStrategy12_8", "splitStrategy12_16"
				, "seed", "sameSeedEveryMeasure"
				, "defaultSplitStrategy", "defaultDottedSplitStrategy", "defaultTripletSplitStrategy"
				, "tryHalveIfStrategyFails"
				);
		// Every registered name is placed in exactly one of the five groups below.
		pfa.setPropertyNamesForGroup("Misc", "id", "seed", "sameSeedEveryMeasure");
		pfa.setPropertyNamesForGroup("Length Limit", "minLength", "minLengthUnit", "tryHalveIfStrategyFails");
		pfa.setPropertyNamesForGroup("Zones", "zones");
		pfa.setPropertyNamesForGroup("Default", "defaultSplitStrategy", "defaultDottedSplitStrategy", "defaultTripletSplitStrategy");
		pfa.setPropertyNamesForGroup("Fix Strategies", "splitStrategy2_2", "splitStrategy2_4", "splitStrategy2_8"
				, "splitStrategy3_4", "splitStrategy3_2", "splitStrategy3_8"
				, "splitStrategy4_4", "splitStrategy4_2", "splitStrategy4_8"
				, "splitStrategy6_8", "splitStrategy6_4"
				, "splitStrategy9_8"
				, "splitStrategy12_8", "splitStrategy12_16");
		pfa.addListClasses("zones", SplitZone.class);
	}

	public SplitZoneCollection() {
	}

	// regular settings
	public ArrayList<SplitZone> zones=new ArrayList<SplitZone>(); // matching zones override the default strategies for notes shorter than a measure. Among matching zones the likelihood determines which one is actually applied
	/**
	 * Converted to ticks together with minLengthUnit; only notes strictly longer than that tick
	 * count can be picked in getBestSplitIndex, and the same tick value is handed to every split
	 * call.
	 */
	public double minLength= 1; // in minLengthUnit
	public PositionUnit minLengthUnit = PositionUnit.SIXTEENTH_NOTES; // unit of minLength. Notes of that length or shorter are not split
	public SplitStrategy2_2 splitStrategy2_2=SplitStrategy2_2.TWO_HALF; // [TWO_HALF, DOTTED_HALF_AND_QUARTER, QUARTER_AND_DOTTED_HALF], when splitting a two-two measure
	public SplitStrategy2_4 splitStrategy2_4=SplitStrategy2_4.TWO_QUARTER; // [TWO_QUARTER, DOTTED_QUARTER_AND_EIGHTH, EIGHTH_AND_DOTTED_QUARTER], when splitting a two-four measure
	public SplitStrategy2_8 splitStrategy2_8=SplitStrategy2_8.TWO_EIGHTH; // [TWO_EIGHTH, DOTTED_EIGHTH_AND_SIXTEENTH, SIXTEENTH_AND_DOTTED_EIGHTH], when splitting a two-eight measure
	public SplitStrategy3_4 splitStrategy3_4=SplitStrategy3_4.HALF_AND_QUARTER; // [QUARTER_AND_HALF, HALF_AND_QUARTER, TWO_DOTTED_QUARTER, THREE_QUARTER] when splitting a three-four measure
	public SplitStrategy3_2 splitStrategy3_2=SplitStrategy3_2.WHOLE_AND_HALF; // [HALF_AND_WHOLE, WHOLE_AND_HALF, TWO_DOTTED_HALF, THREE_HALF] when splitting a three-two measure
	public SplitStrategy3_8 splitStrategy3_8=SplitStrategy3_8.EIGHTH_AND_QUARTER; // [EIGHTH_AND_QUARTER, QUARTER_AND_EIGHTH, TWO_DOTTED_EIGHTH, THREE_EIGHTH] when splitting a three-eight measure
	public SplitStrategy4_4 splitStrategy4_4=SplitStrategy4_4.TWO_HALF; // [TWO_HALF, DOTTED_HALF_AND_QUARTER, QUARTER_AND_DOTTED_HALF], when splitting a four-four measure
	public SplitStrategy4_2 splitStrategy4_2=SplitStrategy4_2.TWO_WHOLE; // [TWO_WHOLE, DOTTED_WHOLE_AND_HALF, HALF_AND_DOTTED_WHOLE], when splitting a four-two measure
	public SplitStrategy4_8 splitStrategy4_8=SplitStrategy4_8.TWO_QUARTER; // [TWO_QUARTER, DOTTED_QUARTER_AND_EIGHTH, EIGHTH_AND_DOTTED_QUARTER], when splitting a four-eight measure
	public SplitStrategy6_8 splitStrategy6_8=SplitStrategy6_8.QUARTER_AND_HALF; // [THREE_QUARTER, QUARTER_AND_HALF, HALF_AND_QUARTER] when splitting a six-eight measure
	public SplitStrategy6_4 splitStrategy6_4=SplitStrategy6_4.HALF_AND_WHOLE; // [THREE_HALF, HALF_AND_WHOLE, WHOLE_AND_HALF] when splitting a six-four measure
	public SplitStrategy9_8 splitStrategy9_8=SplitStrategy9_8.DOTTED_QUARTER_AND_DOTTED_HALF; // [THREE_DOTTED_QUARTER, DOTTED_QUARTER_AND_DOTTED_HALF, DOTTED_HALF_AND_DOTTED_QUARTER], when splitting a nine-eight measure
	public SplitStrategy12_8 splitStrategy12_8=SplitStrategy12_8.TWO_DOTTED_HALF; // [TWO_DOTTED_HALF], when splitting a twelve-eight measure
	public SplitStrategy12_16 splitStrategy12_16=SplitStrategy12_16.TWO_DOTTED_QUARTER; // [TWO_DOTTED_QUARTER], when splitting a twelve-sixteen measure
	public int seed=1; // seed for choosing among several matching zones
	/**
	 * When true, getSplitBeat replaces rnd with a fresh Random(seed) on each call, so every call
	 * with the same inputs makes the same zone choices.
	 */
	public boolean sameSeedEveryMeasure=true;

	// default strategies used when no zone matches
	public SplitStrategy defaultSplitStrategy = SplitStrategy.HALVE;
	public DottedSplitStrategy defaultDottedSplitStrategy = DottedSplitStrategy.LONGEST_FIRST;
	public TripletSplitStrategy defaultTripletSplitStrategy = TripletSplitStrategy.HALVE;
	/**
	 * Checked after a zone split or a default split returns null, and never for whole-measure
	 * splits, which take their lengths only from the time-signature settings.
	 */
	public boolean tryHalveIfStrategyFails=true;

	public void setMinLength(double minLength) {
		this.minLength = minLength;
	}

	public void setMinLengthUnit(PositionUnit minLengthUnit) {
		this.minLengthUnit = minLengthUnit;
	}


	/**
	 * Either created lazily in singleSplit on the first weighted choice or recreated in
	 * getSplitBeat; it stays null until one of these happens.
	 */
	private Random rnd;
	
	/**
	 * Starts from a single MEASURE entry, so the first split always goes through the
	 * time-signature branch of singleSplit.
	 */
	public ArrayList<NoteLength> getMeasureSplitBeat(MeasureInfo info, int beatIntensity, MapDouble1DTo1D notesPerTieFct) {
		ArrayList<NoteLength> startBeat=new ArrayList<NoteLength>();
		startBeat.add(NoteLength.MEASURE);
		return getSplitBeat(info, startBeat, beatIntensity, notesPerTieFct);
	}
	/**
	 * beatIntensity is the target number of notes. In 4/4 with TWO_HALF and a target of 4,
	 * [MEASURE] first becomes [HALF, HALF]; since 2 < 4 the loop asks for another split. The
	 * caller's list is copied, never changed.
	 */
	public ArrayList<NoteLength> getSplitBeat(MeasureInfo info, ArrayList<NoteLength> startBeat, int beatIntensity, MapDouble1DTo1D notesPerTieFct) {
		int startBeatSize=startBeat.size();
		// Reseeding happens before the early return, so even a call that splits nothing resets the
		// random sequence.
		if (sameSeedEveryMeasure) {
			rnd=new Random(seed);
		}
		ArrayList<NoteLength> ret=new ArrayList<NoteLength>(startBeat);
		// A start beat that already has the target count or more is returned as an unchanged copy.
		if (startBeat.size() >= beatIntensity) {
			return ret;
		}
		boolean completion = true;
		while (completion) {
			int retSize=ret.size();
			
			ArrayList<NoteLength> singleSplitBeat=singleSplit(info, notesPerTieFct, ret, beatIntensity);

			// A null from singleSplit means no split could be made, so the beat built so far is
			// the result.
			if (singleSplitBeat==null) {
				return ret;
			} else {
				ret=singleSplitBeat;
			}
			
			if (ret.size() >= beatIntensity) {
				return ret;
			}
			// Stops when a split did not add notes, since repeating it would loop forever on the
			// same beat.
			if (ret.size()==retSize) {
				return ret;
			}
		}
		return ret;
		
	}
	
	/** Returns the index of the note in beat that should be split next (lowest score among notes longer than minLength).
	 * Will be zero if beat does not consist only of NoteLengths with whole note fractions.
	 */
	int getBestSplitIndex(MeasureInfo info, ArrayList<NoteLength> beat, MapDouble1DTo1D notesPerTieFct) {
		// Minimum length in ticks; only notes longer than this take part in the scoring below.
		double minL=info.toTicks(minLength, minLengthUnit);
		double totalTicks=0;
		for (NoteLength nl : beat) {
			// A single note without a whole-note fraction makes the method return index 0 without
			// looking at any lengths.
			if (!nl.hasWholeNoteFraction()) {
				return 0;
			}
			double ticks=nl.toTicks(info);
			totalTicks+=ticks;
		}
		// The average is the same for all notes, so it only scales the scores and never changes
		// which note wins.
		double averageTicks=totalTicks/(double) beat.size();
		/** the score we want to find the lowest of */
		double bestScore=Double.POSITIVE_INFINITY;
		// Stays 0 when no note is longer than minL, so the first note is then returned.
		int bestIndex=0;
		double tickSum=0;
		for (int i=0; i<beat.size(); i++) {
			NoteLength nl=beat.get(i);
			double ticks=nl.toTicks(info);
			if (ticks>minL) {
				// Lower score wins, so long notes and notes whose start fraction gets a high
				// function value are split first. For [HALF, QUARTER, QUARTER] (ticks 2, 1, 1,
				// average 4/3) and f(x)=5x: the half at 0 scores 1.33/1/2=0.67, the quarter at 0.5
				// scores 1.33/5.66/1=0.24, and the quarter at 0.75 scores 1.33/13.45/1=0.10, so
				// index 2 is chosen if all exceed minL.
				double score=averageTicks/Math.pow(2, notesPerTieFct.getMapDouble1DTo1D(tickSum/totalTicks))/ticks;
				// Strict comparison keeps the earliest note on equal scores.
				if (score<bestScore) {
					bestScore=score;
					bestIndex=i;
				}
			}
			// Added after scoring, so tickSum is the start of each note; short notes still advance
			// it.
			tickSum+=ticks;
		}
		return bestIndex;
	}
	
	/**
	 * Splits the best-scored note of beat into two or three shorter ones and returns the resulting beat.
	 * Returns null if no split was possible.
	 */ 
	public ArrayList<NoteLength> singleSplit(MeasureInfo info, MapDouble1DTo1D notesPerTieFct, ArrayList<NoteLength> beat, int beatIntensity) {
		// The beat must not be empty. For an empty beat the index is 0 and beat.get(0) throws.
		ArrayList<NoteLength> ret=null;
		double minL=info.toTicks(minLength, minLengthUnit);
		int retSplitIndex=getBestSplitIndex(info, beat, notesPerTieFct);
		NoteLength noteTypeToSplit=beat.get(retSplitIndex);
		boolean split=false;
		if (noteTypeToSplit!=NoteLength.MEASURE) {
			// tempPos ends at the midpoint of the chosen note in ticks. For [HALF, QUARTER,
			// QUARTER] and index 1 it is 0.5 + 0.125 = 0.625 whole notes converted to ticks.
			double tempPos=0;
			for (int i=0; i<retSplitIndex; i++) {
				tempPos+=info.toTicks(beat.get(i).getWholeNoteFraction(), PositionUnit.WHOLE_NOTES);
			}
			tempPos+=0.5*info.toTicks(beat.get(retSplitIndex).getWholeNoteFraction(), PositionUnit.WHOLE_NOTES);
			// The linked set drops repeated entries of the same zone object but keeps list order,
			// which the index-based choice below relies on.
			LinkedHashSet<SplitZone> zonesfulfilled=new LinkedHashSet<SplitZone>();
			for (SplitZone sz : zones) {
				if (noteTypeToSplit==sz.noteType) {
					zonesfulfilled.add(sz);
				}
			}
			if (zonesfulfilled.size()!=0) {
				ArrayList<SplitZone> zonesInterseting=new ArrayList<SplitZone>(zonesfulfilled);
				ArrayList<SplitZone> zonesAvailable=new ArrayList<SplitZone>();
				for (SplitZone sz : zonesInterseting) {
					// The position test uses the note's midpoint and the intensity test uses the
					// target count, not the current beat size.
					if (sz.noteType==beat.get(retSplitIndex) && sz.withinPositionInterval(info, tempPos) && sz.withinBeatIntensityInterval(beatIntensity)) {
						zonesAvailable.add(sz);
					}
				}
				if (zonesAvailable.size()>0) {
					SplitZone zone;
					if (zonesAvailable.size()>1) {
						// Each available zone's likelihood goes into an array in list order, and
						// the index drawn from it with rnd selects the zone.
						double[] likelihoods=new double[zonesAvailable.size()];
						for (int i=0; i<likelihoods.length; i++) {
							likelihoods[i]=zonesAvailable.get(i).likelihood;
						}
						// Unless sameSeedEveryMeasure reseeds it for each split beat, the generator
						// is created once from seed and then kept. Later picks then continue its
						// sequence, and changing seed after the first pick has no effect.
						if (rnd==null) {
							rnd=new Random(seed);
						}
						zone=zonesAvailable.get(RandomUtils.sampleIndexIntegerDistribution(rnd, likelihoods));
					} else {
						// With a single available zone no random number is drawn, so the sequence
						// only advances when there is a real choice.
						zone=zonesAvailable.get(0);
					}
					ret=NoteLength.split(info, zone.splitStrategy, zone.dottedSplitStrategy, zone.tripletSplitStrategy, minL, retSplitIndex, beat);
					// Marked as split even if the zone's split returned null, so in that case the
					// defaults are skipped and only the halving fallback below can still help.
					split=true;
				}
			}
			if (!split) {
				ret=NoteLength.split(info, defaultSplitStrategy, defaultDottedSplitStrategy, defaultTripletSplitStrategy, minL, retSplitIndex, beat);
			}
			// Runs after a failed zone split as well as after a failed default split.
			if (ret==null && tryHalveIfStrategyFails) {
				ret=NoteLength.split(info, SplitStrategy.HALVE, DottedSplitStrategy.TWO_DOTTED, TripletSplitStrategy.HALVE, minL, retSplitIndex, beat);
			}
			return ret;
		} else {
			// A whole-measure note is replaced by two or three lengths chosen from the time
			// signature's setting, for example 3/4 with THREE_QUARTER gives [QUARTER, QUARTER,
			// QUARTER]; zones, defaults and the halving fallback are not used here.
			NoteLength splitLength1=null;
			NoteLength splitLength2=null;
			NoteLength splitLength3=null;
			// A time signature without a case here leaves the lengths null, so null is returned
			// and getSplitBeat keeps the measure unsplit.
			switch (info.timeSignature) {
				case TS_2_4:
					switch (splitStrategy2_4) {
						case TWO_QUARTER:
							splitLength1=NoteLength.QUARTER;
							splitLength2=NoteLength.QUARTER;
							break;
						case DOTTED_QUARTER_AND_EIGHTH:
							splitLength1=NoteLength.DOTTED_QUARTER;
							splitLength2=NoteLength.EIGHTH;
							break;
						case EIGHTH_AND_DOTTED_QUARTER:
							splitLength1=NoteLength.EIGHTH;
							splitLength2=NoteLength.DOTTED_QUARTER;
							break;
					}
					break;
				case TS_2_2:
					switch (splitStrategy2_2) {
						case TWO_HALF:
							splitLength1=NoteLength.HALF;
							splitLength2=NoteLength.HALF;
							break;
						case DOTTED_HALF_AND_QUARTER:
							splitLength1=NoteLength.DOTTED_HALF;
							splitLength2=NoteLength.QUARTER;
							break;
						case QUARTER_AND_DOTTED_HALF:
							splitLength1=NoteLength.QUARTER;
							splitLength2=NoteLength.DOTTED_HALF;
							break;
					}
					break;
				case TS_2_8:
					switch (splitStrategy2_8) {
						case TWO_EIGHTH:
							splitLength1=NoteLength.EIGHTH;
							splitLength2=NoteLength.EIGHTH;
							break;
						case DOTTED_EIGHTH_AND_SIXTEENTH:
							splitLength1=NoteLength.DOTTED_EIGHTH;
							splitLength2=NoteLength.SIXTEENTH;
							break;
						case SIXTEENTH_AND_DOTTED_EIGHTH:
							splitLength1=NoteLength.SIXTEENTH;
							splitLength2=NoteLength.DOTTED_EIGHTH;
							break;
					}
					break;
				case TS_3_4:
					switch (splitStrategy3_4) {
						case QUARTER_AND_HALF:
							splitLength1=NoteLength.QUARTER;
							splitLength2=NoteLength.HALF;
							break;
						case HALF_AND_QUARTER:
							splitLength1=NoteLength.HALF;
							splitLength2=NoteLength.QUARTER;
							break;
						case TWO_DOTTED_QUARTER:
							splitLength1=NoteLength.DOTTED_QUARTER;
							splitLength2=NoteLength.DOTTED_QUARTER;
							break;
						case THREE_QUARTER:
							splitLength1=NoteLength.QUARTER;
							splitLength2=NoteLength.QUARTER;
							splitLength3=NoteLength.QUARTER;
							break;
					}
					break;
				case TS_3_2:
					switch (splitStrategy3_2) {
						case HALF_AND_WHOLE:
							splitLength1=NoteLength.HALF;
							splitLength2=NoteLength.WHOLE;
							break;
						case WHOLE_AND_HALF:
							splitLength1=NoteLength.WHOLE;
							splitLength2=NoteLength.HALF;
							break;
						case TWO_DOTTED_HALF:
							splitLength1=NoteLength.DOTTED_HALF;
							splitLength2=NoteLength.DOTTED_HALF;
							break;
						case THREE_HALF:
							splitLength1=NoteLength.HALF;
							splitLength2=NoteLength.HALF;
							splitLength3=NoteLength.HALF;
							break;
					}
					break;
				case TS_3_8:
					switch (splitStrategy3_8) {
						case EIGHTH_AND_QUARTER:
							splitLength1=NoteLength.EIGHTH;
							splitLength2=NoteLength.QUARTER;
							break;
						case QUARTER_AND_EIGHTH:
							splitLength1=NoteLength.QUARTER;
							splitLength2=NoteLength.EIGHTH;
							break;
						case TWO_DOTTED_EIGHTH:
							splitLength1=NoteLength.DOTTED_EIGHTH;
							splitLength2=NoteLength.DOTTED_EIGHTH;
							break;
						case THREE_EIGHTH:
							splitLength1=NoteLength.EIGHTH;
							splitLength2=NoteLength.EIGHTH;
							splitLength3=NoteLength.EIGHTH;
							break;
					}
					break;
				case TS_4_4:
					switch (splitStrategy4_4) {
						case TWO_HALF:
							splitLength1=NoteLength.HALF;
							splitLength2=NoteLength.HALF;
							break;
						case DOTTED_HALF_AND_QUARTER:
							splitLength1=NoteLength.DOTTED_HALF;
							splitLength2=NoteLength.QUARTER;
							break;
						case QUARTER_AND_DOTTED_HALF:
							splitLength1=NoteLength.QUARTER;
							splitLength2=NoteLength.DOTTED_HALF;
							break;
					}
					break;
				case TS_4_2:
					switch (splitStrategy4_2) {
						case TWO_WHOLE:
							splitLength1=NoteLength.WHOLE;
							splitLength2=NoteLength.WHOLE;
							break;
						case DOTTED_WHOLE_AND_HALF:
							splitLength1=NoteLength.DOTTED_WHOLE;
							splitLength2=NoteLength.HALF;
							break;
						case HALF_AND_DOTTED_WHOLE:
							splitLength1=NoteLength.HALF;
							splitLength2=NoteLength.DOTTED_WHOLE;
							break;
					}
					break;
				case TS_4_8:
					switch (splitStrategy4_8) {
						case TWO_QUARTER:
							splitLength1=NoteLength.QUARTER;
							splitLength2=NoteLength.QUARTER;
							break;
						case DOTTED_QUARTER_AND_EIGHTH:
							splitLength1=NoteLength.DOTTED_QUARTER;
							splitLength2=NoteLength.EIGHTH;
							break;
						case EIGHTH_AND_DOTTED_QUARTER:
							splitLength1=NoteLength.EIGHTH;
							splitLength2=NoteLength.DOTTED_QUARTER;
							break;
					}
					break;
				case TS_6_8:
					switch (splitStrategy6_8) {
						case THREE_QUARTER:
							splitLength1=NoteLength.QUARTER;
							splitLength2=NoteLength.QUARTER;
							splitLength3=NoteLength.QUARTER;
							break;
						case QUARTER_AND_HALF:
							splitLength1=NoteLength.QUARTER;
							splitLength2=NoteLength.HALF;
							break;
						case HALF_AND_QUARTER:
							splitLength1=NoteLength.HALF;
							splitLength2=NoteLength.QUARTER;
							break;
					}
					break;
				case TS_6_4:
					switch (splitStrategy6_4) {
						case THREE_HALF:
							splitLength1=NoteLength.HALF;
							splitLength2=NoteLength.HALF;
							splitLength3=NoteLength.HALF;
							break;
						case HALF_AND_WHOLE:
							splitLength1=NoteLength.HALF;
							splitLength2=NoteLength.WHOLE;
							break;
						case WHOLE_AND_HALF:
							splitLength1=NoteLength.WHOLE;
							splitLength2=NoteLength.HALF;
							break;
					}
					break;
				case TS_9_8:
					switch (splitStrategy9_8) {
						case THREE_DOTTED_QUARTER:
							splitLength1=NoteLength.DOTTED_QUARTER;
							splitLength2=NoteLength.DOTTED_QUARTER;
							splitLength3=NoteLength.DOTTED_QUARTER;
							break;
						case DOTTED_QUARTER_AND_DOTTED_HALF:
							splitLength1=NoteLength.DOTTED_QUARTER;
							splitLength2=NoteLength.DOTTED_HALF;
							break;
						case DOTTED_HALF_AND_DOTTED_QUARTER:
							splitLength1=NoteLength.DOTTED_HALF;
							splitLength2=NoteLength.DOTTED_QUARTER;
							break;
					}
					break;
				case TS_12_8:
					switch (splitStrategy12_8) {
						case TWO_DOTTED_HALF:
							splitLength1=NoteLength.DOTTED_HALF;
							splitLength2=NoteLength.DOTTED_HALF;
							break;
					}
					break;
				case TS_12_16:
					switch (splitStrategy12_16) {
						case TWO_DOTTED_QUARTER:
							splitLength1=NoteLength.DOTTED_QUARTER;
							splitLength2=NoteLength.DOTTED_QUARTER;
							break;
					}
					break;
			}
			// Two lengths are used when the third is null; otherwise all three replace the
			// measure.
			if (splitLength1!=null && splitLength2!=null) {
				if (splitLength3==null) {
					ret=NoteLength.splitAndCopy(info, minL, retSplitIndex, beat, splitLength1, splitLength2);
				} else {
					ret=NoteLength.splitAndCopy(info, minL, retSplitIndex, beat, splitLength1, splitLength2, splitLength3);
				}
			}
		}
		return ret;
	}

	/**
	 * Demonstrates a split of one measure in a default MeasureInfo toward 16 notes, with f(x)=5x;
	 * later notes then get higher function values and are preferred for splitting.
	 */
	public static void main(String[] args) {
		SplitZoneCollection szc=new SplitZoneCollection();
		ArrayList<NoteLength> measure=new ArrayList<NoteLength>();
		measure.add(NoteLength.MEASURE);
		MeasureInfo mi=new MeasureInfo();
		ArrayList<NoteLength> beat=szc.getSplitBeat(mi, measure, 16, new MapDouble1DTo1D() {
			
			@Override
			public String toXML() throws Exception {
				return null;
			}
			
			@Override
			public double getMapDouble1DTo1D(double x) {
				return 5*x;
			}
			
			@Override
			public MapDouble1DTo1D getSimplifiedMapDouble1DTo1D() {
				return this;
			}
		});
		System.out.println(beat);
	}

}
