/*
 * Drives MusicGeneratorImpl directly to check property sequences, tempo ramps, percussion,
 * strumming and score shifting. A generator is set up either with setGeneratorProperty or through
 * MusicGeneratorUtils.generateMeasures. generateMeasures takes an ordered list of property maps
 * and fills the MeasureInfo and MusicalScore lists with the requested number of measures. The
 * notes helper then reads back the distinct pitches on one channel. Each test builds its own
 * generator, so no generator state carries from one test to the next.
 */
package com.talmerix.musicgenerator;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

/**
 * The generator rules the tester's measures, renders and sequences rest on.
 */
public class MusicGeneratorRulesTest
{
	/**
	 * Arguments alternate key and value, so their count must be even; the LinkedHashMap keeps the
	 * keys in the order given.
	 */
	static LinkedHashMap<String, Object> props(Object... keysAndValues)
	{
		LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		return map;
	}

	/**
	 * Returns the distinct pitches on one channel in ascending order, so a toString such as "[40,
	 * 47]" can be compared directly.
	 */
	static TreeSet<Integer> notes(MusicalScore score, int channel)
	{
		TreeSet<Integer> notes = new TreeSet<Integer>();
		for (AbsoluteNoteInfo info : score.getAllAbsoluteNoteInfos(channel)) notes.add(info.note);
		return notes;
	}

	@Test
	void aSequenceStepAppliesBeforeItsMeasureAndStays()
	{
		MusicGeneratorImpl generator = new MusicGeneratorImpl();
		// The harmony generator's MIDI channel is looked up rather than hard-coded, because scores
		// are read per channel.
		int harmony = generator.getOrCreateHarmonyGenerator(1).channel.getMidiChannel();
		ArrayList<LinkedHashMap<String, Object>> sequence = new ArrayList<LinkedHashMap<String, Object>>();
		// Strings, as read from a file, are converted by the property handlers.
		sequence.add(props("harmony_1_block_chords_on", "true", "harmony_1_block_chords_pattern_1", "1", "harmony_1_block_chords_pattern_3", "1"));
		sequence.add(props("scale_base_note", "45", "harmony_1_block_chords_octave_offsets_3", "1"));
		ArrayList<MeasureInfo> infos = new ArrayList<MeasureInfo>();
		ArrayList<MusicalScore> scores = new ArrayList<MusicalScore>();
		// Three measures come from a two-step sequence, so the last step is still in force for the
		// third measure.
		MusicGeneratorUtils.generateMeasures(generator, sequence, infos, scores, 3);
		assertEquals(3, scores.size());
		// Layer 2's pattern is 0, so the third is silent; layer 3 is raised an octave from step 2 on.
		assertEquals("[40, 47]", notes(scores.get(0), harmony).toString());
		assertEquals("[45, 64]", notes(scores.get(1), harmony).toString());
		assertEquals("[45, 64]", notes(scores.get(2), harmony).toString());
		// The string "1" from the sequence ends up stored as an int array.
		assertArrayEquals(new int[] {1}, (int[]) generator.getGeneratorProperty("harmony_1_block_chords_octave_offsets_3"));
	}

	@Test
	void theTempoRampsToItsTargetWhichTheNextMeasureKeeps()
	{
		MusicGeneratorImpl generator = new MusicGeneratorImpl();
		generator.setGeneratorProperty("melody_1_on", true, null);
		generator.setGeneratorProperty("bpm", 120.0, null);
		generator.setGeneratorProperty("bpm_target", 60.0, null);
		// bpm_target makes the measure's tick rate run from the bpm value at its start to the
		// target at its end.
		MusicalScore first = generator.generateMeasure();
		// 96 ticks per 4/4 measure: 48 ticks a second at 120 bpm, 24 at 60.
		assertEquals(48.0, first.startTicksPerSecond, 1e-9);
		assertEquals(24.0, first.endTicksPerSecond, 1e-9);
		// After stepping, the second measure starts and ends at the target, so the ramp is not
		// repeated.
		generator.stepGenerator();
		MusicalScore second = generator.generateMeasure();
		assertEquals(24.0, second.startTicksPerSecond, 1e-9);
		assertEquals(24.0, second.endTicksPerSecond, 1e-9);
	}

	@Test
	void percussionLayersPlayTheirInstrumentsOnTheDrumChannel()
	{
		MusicGeneratorImpl generator = new MusicGeneratorImpl();
		generator.setGeneratorProperty("percussion_1_on_1", true, null);
		generator.setGeneratorProperty("percussion_1_on_2", true, null);
		generator.setGeneratorProperty("percussion_1_instrument_1_2", "ACOUSTIC_SNARE", null);
		MusicalScore score = generator.generateMeasure();
		// Channel index 9 is the General MIDI percussion channel, and it is the only active one
		// because only percussion is switched on.
		assertEquals("[9]", score.getActiveChannels().toString());
		// Acoustic bass drum and acoustic snare.
		assertEquals("[35, 38]", notes(score, 9).toString());
	}

	@Test
	void strummedChordsDelayTheirNotesWithinTheDeviationAndNotPastTheirEnds()
	{
		MusicGeneratorImpl generator = new MusicGeneratorImpl();
		int harmony = generator.getOrCreateHarmonyGenerator(1).channel.getMidiChannel();
		ArrayList<LinkedHashMap<String, Object>> sequence = new ArrayList<LinkedHashMap<String, Object>>();
		// All three layers play, each strum delay is 0.1 s, and the deviation is 0.05 s.
		sequence.add(props("harmony_1_block_chords_on", "true", "harmony_1_block_chords_pattern_1", "1", "harmony_1_block_chords_pattern_2", "1",
				"harmony_1_block_chords_pattern_3", "1", "harmony_1_strum_on", "true", "harmony_1_strum_delays", "0.1", "harmony_1_strum_delays_deviations", "0.05"));
		ArrayList<MeasureInfo> infos = new ArrayList<MeasureInfo>();
		ArrayList<MusicalScore> scores = new ArrayList<MusicalScore>();
		MusicGeneratorUtils.generateMeasures(generator, sequence, infos, scores, 3);
		// Each measure's first delay is collected here; three distinct values show that the
		// deviation changes from measure to measure.
		TreeSet<Double> delays = new TreeSet<Double>();
		for (MusicalScore score : scores)
		{
			TreeSet<Double> onTicks = new TreeSet<Double>();
			for (AbsoluteNoteInfo info : score.getAllAbsoluteNoteInfos(harmony)) onTicks.add(info.onTick);
			Double[] on = onTicks.toArray(new Double[0]);
			// 0.1 s is 2.4 ticks at 60 bpm, give or take 0.05 s (1.2 ticks); the third note waits twice as long.
			double delay = on[1] - on[0];
			assertTrue(delay >= 1.2 && delay <= 3.6, "delay " + delay);
			// The third onset sits exactly two delays after the first, so within one chord every
			// note uses the same delay.
			assertEquals(2 * delay, on[2] - on[0], 1e-9);
			delays.add(delay);
		}
		assertEquals(3, delays.size());
		// Every second quarter is silenced to a note of no length; strumming it starts it no later than it ends.
		generator = new MusicGeneratorImpl();
		sequence.set(0, props("harmony_1_block_chords_on", "true", "harmony_1_block_chords_pattern_1", "1 0", "harmony_1_block_chords_pattern_2", "1 0",
				"harmony_1_beat_intensity", "4", "harmony_1_strum_on", "true", "harmony_1_strum_delays", "0.1"));
		scores.clear();
		MusicGeneratorUtils.generateMeasures(generator, sequence, infos, scores, 1);
		for (AbsoluteNoteInfo info : scores.get(0).getAllAbsoluteNoteInfos(harmony)) assertTrue(info.onTick <= info.offTick, info.onTick + "-" + info.offTick);
	}

	@Test
	void shiftingAScoreMovesItsPitchBendsWithItsNotes()
	{
		MusicalScore score = new MusicalScore();
		score.addNoteOnOffInfo(0, new AbsoluteNoteInfo(60, 10, 20));
		score.setPitchBendMessage(0, 10, 8192);
		// A 96-tick shift, one 4/4 measure, moves the note's onset from 10 to 106 and the pitch
		// bend's stored tick, at index 3 of its data entry, from 10 to 106 as well.
		score.increaseTicks(96);
		assertEquals(106.0, score.get(0).get(0).onTick, 1e-9);
		assertEquals(106, score.channelMessagesMap.get(0).data.get(0)[3]);
	}
}
