/*
 * Generates a random diatonic chord progression for a set number of measures. Chord roots are
 * degree indices; starting from 0, each step picks the next degree at random from the map row of
 * the current degree. A Random seeded from seed drives the choices, and each measure may get an
 * extra chord. Depending on end_mode, a fifth-to-tonic cadence fills the last two measures. Chord
 * start beats, roots and seven per-degree flag lists are collected through addHarmonyPart, then
 * the start beats are turned into chord lengths in measure fractions.
 */
package com.talmerix.rml.editor;

import com.talmerix.musicgenerator.DiatonicHarmonicRythm;
import com.talmerix.musicgenerator.PositionUnit;
import com.talmerix.musicgenerator.TimeSignature;
import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.utils.ArrayUtils;
import com.talmerix.utils.RandomUtils;

import java.util.ArrayList;
import java.util.Random;

public class ChordMapDiatonicHarmonicRythmWizard extends DiatonicHarmonicRythmWizard {

	// start degrees (I, II etc as an index from 0 to 6) and which degrees that can end to:
	public int measures = 8;
	public TimeSignature time_signature = TimeSignature.TS_4_4;
	/**
	 * Row k of these maps (map_1 is row 0) lists the degree indices that may follow degree k.
	 * Every default value is at most 5, so it stays a valid index into the six rows.
	 */
	public int[] map_1 = new int[] { 1, 2, 3, 4, 5 };
	public int[] map_2 = new int[] { 2, 4 };
	public int[] map_3 = new int[] { 3, 5 };
	public int[] map_4 = new int[] { 4, 1, 0 };
	public int[] map_5 = new int[] { 2, 5, 0 };
	public int[] map_6 = new int[] { 3, 1 };
	/**
	 * After each period of counted measures the generator is re-seeded and the degree reset to 0,
	 * so each block of period measures replays the same random choices.
	 */
	public int period = 4;
	public int fix_base_note = 0;
	public EndMode end_mode = EndMode.PERFECT_CADENCE_SEVENTH;
	public StartMode start_mode = StartMode.BASE;

	static PropertyFieldAssociation pfa;

	static {
		pfa = new PropertyFieldAssociation();
		pfa.addAssociation("Measures", "measures");
		pfa.addAssociation("End Mode", "end_mode");
		addCommonPFAStuff(pfa);
	}

	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		return pfa;
	}

	static enum EndMode {
		PERFECT_CADENCE, PERFECT_CADENCE_SEVENTH, USE_MAP
	}

	static enum StartMode {
		BASE, FIX, RANDOM
	}

	@Override
	public String getName() {
		return "Chord Map";
	}

	@Override
	public DiatonicHarmonicRythm getDiatonicHarmonicRythm() {
		DiatonicHarmonicRythm d = new DiatonicHarmonicRythm();
		Random random = new Random(seed);

		int[][] maps_maps = new int[][] { map_1, map_2, map_3, map_4, map_5, map_6 };

		int basePatternPos = 0;

		ArrayList<Integer> baseNoteIndices = new ArrayList<Integer>();
		ArrayList<Integer> positions = new ArrayList<Integer>();
		// one list per pattern, [0] is base pattern
		ArrayList<ArrayList<Integer>> patterns = new ArrayList<ArrayList<Integer>>();
		for (int i = 0; i < 7; i++) {
			patterns.add(new ArrayList<Integer>());
		}

		// The two cadence modes reserve the last two measures. With 8 measures of 4 beats, the
		// loop fills measures 0 to 5 and the cadence chords start at beats 24 and 28.
		int beats = time_signature.getBeats();
		int measuresToTest = measures;
		if ((end_mode == EndMode.PERFECT_CADENCE) || (end_mode == EndMode.PERFECT_CADENCE_SEVENTH)) {
			measuresToTest -= 2;
		}

		int periodCounter = 0;

		for (int i = 0; i < measuresToTest; i++) {

			// From the second measure of a period on, a 0 from the generator skips the measure. No
			// chord is added, the previous chord keeps sounding into it, and the measure still
			// counts towards the period.
			if (periodCounter > 0) {
				// chance to repeat the chord
				int random_number = RandomUtils.getRandomInt(0, 2, random);
				if (random_number == 0) {
					periodCounter++;

					if (periodCounter >= period) {
						periodCounter = 0;
						// reset randomiser
						random = new Random(seed);
						basePatternPos = 0;
					}
					continue;
				}

			}
			// Pattern flags 0, 2 and 4 give a triad on the current degree at the measure's first
			// beat.
			addHarmonyPart(basePatternPos, i * beats + 0, new int[] { 0, 2, 4 }, positions, baseNoteIndices, patterns);

			// 50 % to add a chord in the middle of the measure
			if ((RandomUtils.getRandomInt(0, 1, random)) == 0) {

				// The extra chord starts 1 to beats - 1 beats into the measure, so the start
				// positions stay strictly increasing.
				int midPos = RandomUtils.getRandomInt(1, beats - 1, random);

				// 50 % to make it a secondary dominant
				if ((RandomUtils.getRandomInt(0, 1, random)) == 0) {
					// Flag 5 or 6 is added to the triad on the same degree, and only afterwards
					// does the degree advance once along the map.
					int dominantMapPos1 = RandomUtils.getRandomInt(5, 6, random);

					addHarmonyPart(basePatternPos, i * beats + midPos, new int[] { 0, 2, 4, dominantMapPos1 }, positions, baseNoteIndices,
							patterns);
					basePatternPos = maps_maps[basePatternPos][RandomUtils.getRandomInt(0, maps_maps[basePatternPos].length - 1,
							random)];
				} else {
					// 50% to have it follow the map
					basePatternPos = maps_maps[basePatternPos][RandomUtils.getRandomInt(0, maps_maps[basePatternPos].length - 1,
							random)];

					// In this branch the degree advances before the extra chord and again after
					// it, so the measure covers two map steps.
					addHarmonyPart(basePatternPos, i * beats + midPos, new int[] { 0, 2, 4 }, positions, baseNoteIndices, patterns);

					basePatternPos = maps_maps[basePatternPos][RandomUtils.getRandomInt(0, maps_maps[basePatternPos].length - 1,
							random)];
				}
			} else {
				basePatternPos = maps_maps[basePatternPos][RandomUtils.getRandomInt(0, maps_maps[basePatternPos].length - 1, random)];
			}

			periodCounter++;

			if (periodCounter >= period) {
				periodCounter = 0;
				// reset randomiser
				random = new Random(seed);
				basePatternPos = 0;
			}
		}

		// USE_MAP adds nothing here because the loop already covered every measure.
		switch (end_mode) {
		case PERFECT_CADENCE:
			addHarmonyPart(4, (measures - 2) * beats + 0, new int[] { 0, 2, 4 }, positions, baseNoteIndices, patterns);
			addHarmonyPart(0, (measures - 1) * beats + 0, new int[] { 0, 2, 4 }, positions, baseNoteIndices, patterns);
			break;
		case PERFECT_CADENCE_SEVENTH:
			// Degree 4 with flags 0, 2, 4 and 6 gives a seventh chord on the fifth degree,
			// followed by the triad on degree 0 in the final measure.
			addHarmonyPart(4, (measures - 2) * beats + 0, new int[] { 0, 2, 4, 6 }, positions, baseNoteIndices, patterns);
			addHarmonyPart(0, (measures - 1) * beats + 0, new int[] { 0, 2, 4 }, positions, baseNoteIndices, patterns);
			break;
		case USE_MAP:
			break;
		}

		ArrayList<Double> arr = new ArrayList<Double>();

		// Each gap between consecutive start positions becomes the length of the earlier chord;
		// the first chord starts at 0, so its zero gap is skipped. With starts at beats 0, 6 and
		// 8, the lengths are 6 and 2 beats, and the last chord gets the remainder below.
		int pos = 0;
		for (Integer i: positions) {
			int added = i - pos;
			pos += added;
			if (added > 0) {
				arr.add(PositionUnit.convert(added, PositionUnit.BEATS, PositionUnit.MEASURE_FRACTIONS, 192.0, time_signature, 60.0));
			}
		}

		// are we short? if so, add the remainder
		int shortBy = (measures * beats) - pos;
		if (shortBy > 0) {
			arr.add(PositionUnit.convert(shortBy, PositionUnit.BEATS, PositionUnit.MEASURE_FRACTIONS, 192.0, time_signature, 60.0));

		}

		d.baseNoteIndices = ArrayUtils.toIntArr(baseNoteIndices);
		d.basePattern = ArrayUtils.toIntArr(patterns.get(0));
		d.secondPattern = ArrayUtils.toIntArr(patterns.get(1));
		d.thirdPattern = ArrayUtils.toIntArr(patterns.get(2));
		d.fourthPattern = ArrayUtils.toIntArr(patterns.get(3));
		d.fifthPattern = ArrayUtils.toIntArr(patterns.get(4));
		d.sixthPattern = ArrayUtils.toIntArr(patterns.get(5));
		d.seventhPattern = ArrayUtils.toIntArr(patterns.get(6));

		d.lengths = ArrayUtils.toDoubleArr(arr);
		d.lengthUnit = PositionUnit.MEASURE_FRACTIONS;

		return d;
	}

	/**
	 * Appends one chord to positions, baseNoteIndices and all seven patterns, keeping all nine lists the
	 * same length.
	 */
	private void addHarmonyPart(int i, int pos, int[] chordDegrees, ArrayList<Integer> positions, ArrayList<Integer> baseNoteIndices,
			ArrayList<ArrayList<Integer>> patterns) {

		positions.add(pos);
		baseNoteIndices.add(i);

		for (int j = 0; j < patterns.size(); j++) {
			// Pattern j is flagged 1 when j is among the chord degrees; for {0, 2, 4, 6} the seven
			// flags are 1, 0, 1, 0, 1, 0, 1.
			patterns.get(j).add(ArrayUtils.contains(chordDegrees, j) ? 1 : 0);
		}
	}
}
