/*
 * Generates one measure of melody notes for a MIDI channel from configurable properties. The
 * constructor registers default properties and function slots under display groups.
 * generateMeasure builds structural notes across the whole harmonic rhythm, cuts them into
 * measure-relative lists, and takes the list for the current measure. Each beat is assigned to the
 * structural note that contains its center. Beats in the first part of a structural note become
 * embellishment notes, and the remaining beats become connecting notes that lead toward the
 * following structural note. The combined notes then go through rest, velocity, clip, pitch-bend
 * and MIDI control steps and are returned as a MusicalScore, or null when the generator is off or
 * the measure has no structural notes.
 */
package com.talmerix.musicgenerator;

import com.talmerix.multimap.ArrayListMultiMap;
import com.talmerix.music.ChannelSemantics;
import com.talmerix.music.MidiInstrument;
import com.talmerix.music.MusicInfo;
import com.talmerix.music.RelativeNoteSetInfo;
import com.talmerix.nodesystem.nodes.function1dto1d.MapDouble1DTo1D;
import com.talmerix.primitive.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Settings are read through getPropertyWithCheck by string key, so every key read in
 * generateMeasure and getAllStructuralNotes has to match a name registered in the constructor's
 * property or function table.
 */
public
class
MelodyGenerator extends AbstractGenerator {
	/**
	 * Group names are the keys of groupPropertyMultiMap, each mapping to the property names
	 * registered under that group.
	 */
	static String BEAT_GROUP = "Beat";

	static String CN_GROUP = "Connecting Notes";

	static String SN_GROUP = "Structural Notes";

	/**
	 * Property keys kept as fields so the constructor table and generateMeasure use the same
	 * spelling.
	 */
	static String SN_EMBELLISH_SCALE_INDICES = "sn_embellish_scale_indices";

	static String SN_EMBELLISH_SCALE_INDICES_REPEAT =
		"sn_embellish_scale_indices_repeat";

	static String BACKPHRASE_MODE = "backphrase_mode";

	public
	MelodyGenerator(
		MusicGeneratorImpl musicGeneratorImpl,
		ChannelSemantics channelSemantics,
		String variablePrefix)
	{
		super(musicGeneratorImpl, channelSemantics, variablePrefix);

		// Misc properties
		Object[][] propertyTable = {
				{INSTRUMENT, MidiInstrument.ACOUSTIC_GRAND_PIANO, MISC_GROUP},

				{"on", false, MISC_GROUP},

				{
					BACKPHRASE_MODE, MelodyBackphraseMode.NO_BACKPHRASE,
					MISC_GROUP},
				{
					"sn_cn_backphrase_method", BackphraseMethod.DELAY_ALL_CLIP,
					MISC_GROUP},
				{
					"sn_cn_backphrase_unit", PositionUnit.QUARTER_NOTES,
					MISC_GROUP},
				{"sn_cn_backphrase", 0.0, MISC_GROUP},
				{"sn_cn_backphrase_min_length", 1.0, MISC_GROUP},
				{
					"sn_cn_backphrase_min_length_unit",
					PositionUnit.SIXTEENTH_NOTES, MISC_GROUP},

				{"note_vel_transform_on", false, MISC_GROUP},
				{
					"note_vel_transform_method",
					NoteVelocityTransformMethod.RANDOM_DISTRIBUTION,
					MISC_GROUP},
				{
					"note_vel_transform_positions",
					new double[] {0.0, 1.0}, MISC_GROUP},
				{
					"note_vel_transform_mean_vels", new double[] {0.9, 0.9},
					MISC_GROUP},
				{
					"note_vel_transform_deviations", new double[] {0.1, 0.1},
					MISC_GROUP},
				{
					"note_vel_transform_positions_unit",
					PositionUnit.MEASURE_FRACTIONS, MISC_GROUP},
				{
					"note_vel_transform_deviations_unit",
					RandomDeviationUnit.UNIFORM_MAX_OFFSET, MISC_GROUP},
				{
					"note_vel_transform_function_input_unit",
					PositionUnit.MEASURE_FRACTIONS, MISC_GROUP},

				{
					"note_rest_transform_mode", NoteRestTransformMode.NONE,
					MISC_GROUP},
				{
					"note_rest_transform_min_length", 1.0, MISC_GROUP},
				{
					"note_rest_transform_min_length_unit",
					PositionUnit.SIXTEENTH_NOTES, MISC_GROUP},
				{
					"note_rest_transform_max_length", 1.0, MISC_GROUP},
				{
					"note_rest_transform_max_length_unit",
					PositionUnit.SIXTEENTH_NOTES, MISC_GROUP},
				{
					"note_rest_transform_fraction_constant", 0.0, MISC_GROUP},
				{
					"note_rest_transform_absolute_constant", 0.0, MISC_GROUP},
				{
					"note_rest_transform_absolute_unit",
					PositionUnit.SIXTEENTH_NOTES, MISC_GROUP},

				{
					"clip_mode", NoteClipMode.CUT, MISC_GROUP},
				{
					"clip_start", 0.0, MISC_GROUP},
				{
					"clip_end", 1.0, MISC_GROUP},
				{
					"clip_unit", PositionUnit.MEASURE_FRACTIONS, MISC_GROUP},
				{
					"clip_min_length", 1.0, MISC_GROUP},
				{
					"clip_min_length_unit", PositionUnit.SIXTEENTH_NOTES,
					MISC_GROUP},

				{
					"local_pitch_bend_on", false, MISC_GROUP},
				{
					"local_pitch_bend_min_note", 0, MISC_GROUP},
				{
					"local_pitch_bend_max_note", 127, MISC_GROUP},
				{
					"local_pitch_bend_min_note_length", 0.0, MISC_GROUP},
				{
					"local_pitch_bend_max_note_length", 1.0, MISC_GROUP},
				{
					"local_pitch_bend_note_length_unit",
					PositionUnit.MEASURE_FRACTIONS, MISC_GROUP},
				{
					"local_pitch_bend_region_start", 0.0, MISC_GROUP},
				{
					"local_pitch_bend_region_end", 1.0, MISC_GROUP},
				{
					"local_pitch_bend_region_unit",
					PositionUnit.MEASURE_FRACTIONS, MISC_GROUP},
				{
					"local_pitch_bend_padding_start", 0.0, MISC_GROUP},
				{
					"local_pitch_bend_padding_end", 0.0, MISC_GROUP},
				{
					"local_pitch_bend_padding_unit",
					PositionUnit.MEASURE_FRACTIONS, MISC_GROUP},

				// Beat properties
				{"beat_mode", BeatMode.DENSITY_INTENSITY, BEAT_GROUP},
				{"fix_beat_note_length_list", new NoteLengthList(), BEAT_GROUP},
				{
					"random_sequential_beat", new RandomSequentialBeat(),
					BEAT_GROUP},
				{"beat_intensity", 1, BEAT_GROUP},
				{"split_zones", new SplitZoneCollection(), BEAT_GROUP},

				// Structural note properties
				{
					"sn_mode", StructuralNoteMode.CHORD_SNAPPED_SCALE_INDICES,
					SN_GROUP},

				{
					"melody_function_input_unit",
					PositionUnit.MEASURE_FRACTIONS, SN_GROUP},
				{
					"sn_melody_function_mode",
					StructuralNoteFunctionMode.CHORD_SNAPPED_SCALE_INDICES,
					SN_GROUP},
				{
					"sn_melody_function_chord_index_constraints", new int[0],
					SN_GROUP},

				{"sn_chord_snapped_scale_indices", new int[1], SN_GROUP},
				{"sn_chord_indices", new int[1], SN_GROUP},
				{"sn_scale_indices", new int[1], SN_GROUP},

				{"sn_index_offset", 0, SN_GROUP},

				{
					"sn_embellish_mode",
					StructuralNoteEmbellishMode.SEPARATE_BEAT_AND_INDEX,
					SN_GROUP},
				{
					SN_EMBELLISH_SCALE_INDICES, new int[1], SN_GROUP},
				{
					SN_EMBELLISH_SCALE_INDICES_REPEAT, true, SN_GROUP},
				{
					"sn_split_fractions", new double[] {0.5}, SN_GROUP},
				{
					"sn_chord_index_mode", ChordIndexMode.RESTART_INDEX,
					SN_GROUP},

				{
					"sn_backphrase_method", BackphraseMethod.DELAY_ALL_CLIP,
					SN_GROUP},
				{
					"sn_backphrase_unit", PositionUnit.QUARTER_NOTES,
					SN_GROUP},
				{"sn_backphrase", 0.0, SN_GROUP},
				{"sn_backphrase_min_length", 1.0, SN_GROUP},
				{
					"sn_backphrase_min_length_unit",
					PositionUnit.SIXTEENTH_NOTES, SN_GROUP},

				{
					"sn_harmonization_on", false, SN_GROUP},
				{
					"sn_harmonization_scale_indices",
					new int[][] {
							{2}
					}, SN_GROUP},
				{
					"sn_harmonization_pattern",
					new int[][] {
							{1}
					}, SN_GROUP},

				// Connecting note properties
				{
					"cn_builder_type", ConnectingNoteBuilderType.APPROACH,
					CN_GROUP},
				{
					"cn_approach_above", true, CN_GROUP},
				{
					"cn_backphrase_method", BackphraseMethod.DELAY_ALL_CLIP,
					CN_GROUP},
				{
					"cn_backphrase_unit", PositionUnit.QUARTER_NOTES,
					CN_GROUP},
				{"cn_backphrase", 0.0, CN_GROUP},
				{"cn_backphrase_min_length", 1.0, CN_GROUP},
				{
					"cn_backphrase_min_length_unit",
					PositionUnit.SIXTEENTH_NOTES, CN_GROUP},

				{
					"cn_harmonization_on", false, CN_GROUP},
				{
					"cn_harmonization_scale_indices",
					new int[][] {
							{2}
					}, CN_GROUP},
				{
					"cn_harmonization_pattern",
					new int[][] {
							{1}
					}, CN_GROUP},

		};
		// Each row is name, default value and group: the name is registered with its default and
		// handlers, then recorded under its group.
		for (Object[] propertyArray : propertyTable) {
			MusicGeneratorImpl.addProperty(
				(String)propertyArray[0], propertyArray[1], handlers,
				properties, musicGenerator);
			groupPropertyMultiMap.add(
				(String)propertyArray[2], (String)propertyArray[0]);
		}

		// Functions
		Object[][] functionTable = {
				{"note_vel_transform_det", MISC_GROUP, false},
				{"melody", SN_GROUP, true}, {"beat_density", BEAT_GROUP, false},
				{"local_pitch_bend", MISC_GROUP, true},

		};
		// Rows are name, group and a flag, where true picks FunctionPropertiesWithTargetInfo and
		// false the plain FunctionPropertiesInfo. Each info registers its own properties and
		// handlers and is stored in functionInfos by name, from which getAllStructuralNotes reads
		// "melody".
		for (Object[] functionArray : functionTable) {
			String functionName = (String)functionArray[0];
			String groupName = (String)functionArray[1];

			FunctionPropertiesInfo functionPropertyInfo;
			if (((Boolean)functionArray[2])) {
				functionPropertyInfo =
					new FunctionPropertiesWithTargetInfo(functionName);
			} else {
				functionPropertyInfo =
					new FunctionPropertiesInfo(functionName);
			}

			// Add function properties to the appropriate maps
			functionPropertyInfo.addFunctionPropertiesAndHandlers(
				musicGenerator, properties, validatedProperties, handlers,
				groupPropertyMultiMap, groupName);

			functionInfos.put(functionName, functionPropertyInfo);
		}

		// Common properties
		addCommonProperties();

	}

	@Override
	public MusicalScore
	generateMeasure(final MeasureInfo info) {
		// When the generator is off it produces no score at all and returns null rather than an
		// empty MusicalScore.
		if (!((Boolean)getPropertyWithCheck("on"))) {
			return null;
		}

		MelodyBackphraseMode backphraseMode =
			(MelodyBackphraseMode)getPropertyWithCheck(BACKPHRASE_MODE);

		HarmonicRythm beatsHR = musicGenerator.getHarmonicRythm();
		HarmonicRythm clippedHR =
			musicGenerator.getMeasureClippedHarmonicRythm(info);
		MusicalScore ms = new MusicalScore();

		// Split up the sns that fall in this measure
		AbsoluteNoteInfoList allSNs = getAllStructuralNotes(info, beatsHR);
		// Structural notes are computed from tick 0 of the harmonic rhythm and then cut per
		// measure, and only the list keyed by this measure's hrMeasureCounter is used. A missing
		// key means the measure has no structural notes.
		LinkedHashMap<Integer, AbsoluteNoteInfoList> clippedSNs =
			gatherClippedSNs(info, allSNs);
		AbsoluteNoteInfoList sns = clippedSNs.get(info.hrMeasureCounter);
		if (sns == null) {
			return null;
		}

		// Generate the beat
		ArrayList<NoteLength> names = sns.inferNoteLengths(info);
		// Beat lengths are inferred from this measure's structural notes, and the resulting beat
		// list supplies the timing for both embellishment and connecting notes.
		AbsoluteNoteInfoList beat = getBeat("", "", info, names);

		// We need to set up the mapping between beats and their sns
		AbsoluteNoteInfoList allNotes = new AbsoluteNoteInfoList();
		int hrBeatCount = 0;
		ArrayListMultiMap<Integer, Integer> beatIndices =
			new ArrayListMultiMap<Integer, Integer>();
		// Each beat is assigned to the first structural note whose range contains the beat's
		// center tick, and a beat outside every structural note falls back to index 0. In
		// beatIndices the keys are structural note indices and the values are positions in beat.
		for (AbsoluteNoteInfo beatAni : beat) {
			double firstTick = beatAni.getCenter();
			int snIndex = 0;
			for (int i = 0; i < sns.size(); i++) {
				AbsoluteNoteInfo ani = sns.get(i);
				if (ani.containsTick(firstTick)) {
					snIndex = i;
					break;
				}
			}

			beatIndices.add(snIndex, hrBeatCount);
			hrBeatCount++;
		}

		// Split the sns into two halves: a first half closest to the first sn,
		// and a second half closest to the next sn
		double[] snSplitFractions =
			(double[])getPropertyWithCheck("sn_split_fractions");
		// An empty array would make the modulo below divide by zero, so the code falls back to an
		// even split.
		if (snSplitFractions.length == 0) {
			snSplitFractions = new double[] {0.5};
			System.out.println(this + " could not find a good snSplitFractions");
		}
		// At this point we should have a mapping between every structural note
		// and its beats.
		for (Integer snIndex : beatIndices.keySet()) {
			AbsoluteNoteInfo firstSnAni = sns.get(snIndex);

			AbsoluteNoteInfoList generatedNotes = new AbsoluteNoteInfoList();

			// Split up the sn beats into two lists for easy processing
			double firstSnLength = firstSnAni.getLength();
			// Fractions cycle by structural note index: with {0.25, 0.75}, note 0 splits at a
			// quarter, note 1 at three quarters and note 2 at a quarter again.
			double snSplitFraction =
				snSplitFractions[snIndex % snSplitFractions.length];
			ArrayList<Integer> snBeatIndices =
				beatIndices.get(snIndex);
			ArrayList<Integer> fhsFirstHalfBeatIndices =
				new ArrayList<Integer>();
			ArrayList<Integer> fhsSecondHalfBeatIndices =
				new ArrayList<Integer>();
			for (Integer beatIndex : snBeatIndices) {
				AbsoluteNoteInfo beatAni = beat.get(beatIndex);

				// Suppose a structural note starts at tick 0 with length 960 and split 0.5. A beat
				// centered at 300 gives 0.3125 and goes to the first half, and a beat centered at
				// 700 gives about 0.73 and goes to the second half.
				double naFraction =
					(beatAni.getCenter() - firstSnAni.onTick) / firstSnLength;
				if (naFraction <= snSplitFraction) {
					fhsFirstHalfBeatIndices.add(beatIndex);
				} else {
					fhsSecondHalfBeatIndices.add(beatIndex);
				}
			}

			// Get the sn's original scale index (before it was snapped to the
			// chord)

			// The first thing we have to do is find the base from the original
			// melody
			int harmonicBase =
				clippedHR.getScaleBaseNote(snIndex);
			int[] harmonicOffsets =
				clippedHR.getScaleNoteOffsets(snIndex);
			// The clipped harmonic rhythm is indexed by the structural note index. The structural
			// note's pitch becomes a scale index plus a chromatic offset, and only the index is
			// used in the embellishment arithmetic.
			Pair<Integer> indexAndOffsetPair =
				RelativeNoteSetInfo.getIndexAndChromaticOffsetForAbsoluteNote(
					firstSnAni.note, harmonicBase, harmonicOffsets);
			if (indexAndOffsetPair.second != 0) {
				System.out.println(this + " sn scale index was chromatic?");
			}
			int firstSnScaleIndex = indexAndOffsetPair.first;

			// Now make an array for the scaleIndices
			int[] firstSnEmbellishmentScaleIndices =
				(int[])getPropertyWithCheck(SN_EMBELLISH_SCALE_INDICES);
			// An empty array would break the modulo, and a single 0 offset makes every embellished
			// beat repeat the structural note's own pitch.
			if (firstSnEmbellishmentScaleIndices.length == 0) {
				firstSnEmbellishmentScaleIndices = new int[1];
			}

			// Draw the beats on the first note
			Boolean firstSnEmbellishmentRepeat =
				(Boolean)getPropertyWithCheck(SN_EMBELLISH_SCALE_INDICES_REPEAT);

			// Holds the latest off tick among first-half beats, and it advances even for beats
			// that emit no note. It is the start point for connecting notes and the backphrase
			// position.
			double lastSNStructuralNoteOffTick = 0;
			AbsoluteNoteInfoList fsnFirstHalfNotes = new AbsoluteNoteInfoList();
			AbsoluteNoteInfo lastNoteNote =
				null;
			for (int i = 0; i < fhsFirstHalfBeatIndices.size(); i++) {
				int hrBeatIndex = fhsFirstHalfBeatIndices.get(i);
				AbsoluteNoteInfo beatAni = beat.get(hrBeatIndex);
				beatAni.getLength();

				// With repeat on, offsets cycle, so {0, 2} over three beats gives scale indices s,
				// s+2, s. With repeat off, only the first offsets.length beats get notes and the
				// later first-half beats stay silent.
				if (firstSnEmbellishmentRepeat
					|| i < firstSnEmbellishmentScaleIndices.length) {
					int embellishedIndex =
						firstSnEmbellishmentScaleIndices[i % firstSnEmbellishmentScaleIndices.length];
					int absoluteNote =
						ChordIndexMode.RESTART_INDEX.getAbsoluteNote(
							harmonicBase, harmonicOffsets,
							firstSnScaleIndex + embellishedIndex);

					AbsoluteNoteInfo firstSnNote =
						new AbsoluteNoteInfo(
							absoluteNote, beatAni.onTick, beatAni.offTick);
					fsnFirstHalfNotes.add(firstSnNote);

					// Remembers the last emitted embellishment so that connecting notes can start
					// from its pitch.
					lastNoteNote = firstSnNote;
				}

				lastSNStructuralNoteOffTick =
					Math.max(lastSNStructuralNoteOffTick, beatAni.offTick);
			}
			// Embellishment notes carry the beat's ticks and are then shifted by the structural
			// note's on tick.
			fsnFirstHalfNotes.increaseTicks(firstSnAni.onTick);

			// Harmonization reads the sn_harmonization_ properties, and the backphrase below runs
			// only in the modes that handle structural notes on their own.
			fsnFirstHalfNotes =
				harmonizeCopy(
					fsnFirstHalfNotes, "sn_harmonization_", "", info,
					harmonicBase, harmonicOffsets);

			if (backphraseMode == MelodyBackphraseMode.SN_ONLY
				|| backphraseMode == MelodyBackphraseMode.SN_AND_CN_SEPARATE)
			{
				fsnFirstHalfNotes =
					backphraseCopy(
						fsnFirstHalfNotes, "sn_", "", info,
						lastSNStructuralNoteOffTick, PositionUnit.TICKS,
						lastSNStructuralNoteOffTick);
			}

			generatedNotes.addAll(fsnFirstHalfNotes);

			// The connecting-note target is the next structural note in this measure, or else the
			// first one of the next measure. If that measure has none, the first measure's list
			// and then this measure's own list are used instead, so the line wraps around.
			AbsoluteNoteInfoList nextHrSns =
				clippedSNs.get(info.hrMeasureCounter + 1);
			if (nextHrSns == null || nextHrSns.size() == 0) {
				nextHrSns = clippedSNs.get(0);
				if (nextHrSns == null || nextHrSns.size() == 0) {
					nextHrSns = sns;
				}
			}
			AbsoluteNoteInfo lastSnAni = snIndex + 1 < sns.size()
				? sns.get(snIndex + 1) : nextHrSns.get(0);

			ConnectingNoteBuilderType cnBuilderType =
				(ConnectingNoteBuilderType)getPropertyWithCheck("cn_builder_type");
			// With builder type NONE, no connecting notes are made, and the SN_AND_CN_TOGETHER
			// backphrase is skipped too because it sits inside this block.
			if (cnBuilderType != ConnectingNoteBuilderType.NONE) {
				AbsoluteNoteInfoList scNotes = new AbsoluteNoteInfoList();

				boolean approachAbove =
					(Boolean)getPropertyWithCheck("cn_approach_above");
				int connectingStartIndex =
					fhsSecondHalfBeatIndices.size();
				// Connecting notes start where the last first-half beat ended, or at tick 0 when
				// no embellishment note was emitted. They are then laid end to end using each
				// second-half beat's length, not the beat's own on tick.
				double connectingNoteOnTick = lastNoteNote == null ? 0.0
					: lastSNStructuralNoteOffTick;
				for (int i = 0; i < connectingStartIndex; i++) {
					AbsoluteNoteInfo beatAni =
						beat.get(fhsSecondHalfBeatIndices.get(i));
					double noteLength = beatAni.getLength();

					// The start pitch is the last embellishment note, or the target's pitch when
					// there was no embellishment.
					double lastNote = lastNoteNote == null ? lastSnAni.note
						: lastNoteNote.note;
					double startNote = lastNote;
					double fraction = i / (double)connectingStartIndex;

					switch (cnBuilderType) {
						// APPROACH steps through the scale toward the target. With three
						// connecting notes approaching from above, the indices are target+3,
						// target+2 and target+1, so the last note lands one step from the target.
						// Approaching from below uses negative steps.
						case APPROACH:
							int index = RelativeNoteSetInfo
								.getIndexAndChromaticOffsetForAbsoluteNote(
									lastSnAni.note, harmonicBase,
									harmonicOffsets).first;
							int sign = approachAbove ? 1 : -1;
							int dif = (connectingStartIndex - i);
							int startIndex = index + sign * dif;
							startNote =
								ChordIndexMode.RESTART_INDEX.getAbsoluteNote(
									harmonicBase, harmonicOffsets, startIndex);
							break;
						// PASSING interpolates linearly from the start pitch to the target by
						// i/count. From 60 to 67 with two notes this gives 60 and then 63.5, which
						// is rounded to 64 below.
						case PASSING:
							double endNote = lastSnAni.note;
							startNote = fraction * endNote
								+ (1 - fraction) * startNote;
							break;
						// Any other builder type leaves startNote at the previous pitch, so those
						// connecting notes repeat it.
						default:
							break;
					}

					// Rounding and then keeping only the scale index drops any chromatic offset,
					// so every connecting note is placed on the scale.
					Pair<Integer> lastCNIndexAndOffset =
						RelativeNoteSetInfo
							.getIndexAndChromaticOffsetForAbsoluteNote(
								(int)Math.round(startNote), harmonicBase,
								harmonicOffsets);
					int absoluteNote =
						ChordIndexMode.RESTART_INDEX.getAbsoluteNote(
							harmonicBase, harmonicOffsets,
							lastCNIndexAndOffset.first);

					AbsoluteNoteInfo ani = new AbsoluteNoteInfo(
						absoluteNote, connectingNoteOnTick,
						connectingNoteOnTick + noteLength);
					scNotes.add(ani);

					connectingNoteOnTick += noteLength;
				}

				// Connecting notes use their own harmonization and backphrase settings, prefixed
				// cn_.
				scNotes = harmonizeCopy(
					scNotes, "cn_harmonization_", "", info, harmonicBase,
					harmonicOffsets);

				if (backphraseMode == MelodyBackphraseMode.CN_ONLY
					|| backphraseMode == MelodyBackphraseMode.SN_AND_CN_SEPARATE)
				{
					scNotes =
						backphraseCopy(
							scNotes, "cn_", "", info, connectingNoteOnTick,
							PositionUnit.TICKS, connectingNoteOnTick);
				}

				generatedNotes.addAll(scNotes);

				// In SN_AND_CN_TOGETHER mode, one backphrase using the sn_cn_ properties covers
				// this structural note's embellishment and connecting notes together.
				if (backphraseMode == MelodyBackphraseMode.SN_AND_CN_TOGETHER)
				{
					generatedNotes =
						backphraseCopy(
							generatedNotes, "sn_cn_", "", info,
							connectingNoteOnTick, PositionUnit.TICKS,
							connectingNoteOnTick);
				}
			}

			allNotes.addAll(generatedNotes);
		}

		// All notes of the measure are processed in this order: rest transform, velocity
		// transform, then a clipped copy. Pitch bend and MIDI controls act afterwards on the score
		// itself.
		noteRestTransform(allNotes, "note_rest_transform_", info);

		velocityTransform(allNotes, "note_vel_transform_", "", info);

		AbsoluteNoteInfoList clippedNotes = clipCopy(allNotes, "", "", info);

		// Merge the notes into the score
		ms.merge(channel.getMidiChannel(), clippedNotes);

		// Add the instrument
		MidiInstrument mi =
			(MidiInstrument)properties
				.get("instrument");
		ms.setInstrument(channel.getMidiChannel(), mi);

		// Local pitch bend runs after the notes and instrument are set in the score and works on
		// that score.
		localPitchBendTransform(info, ms, "local_pitch_bend_", "");

		setCommonMidiControlValues(info, ms);

		return ms;
	}

	/**
	 * Builds structural notes for the whole harmonic rhythm starting at tick 0, one note for each
	 * tick length that createMeasureTickLengths returns for a chord slot. The index arrays are
	 * read cyclically through a counter that starts at sn_index_offset and advances once per note
	 * across all slots.
	 */
	AbsoluteNoteInfoList
	getAllStructuralNotes(MeasureInfo info, HarmonicRythm beatsHR) {
		AbsoluteNoteInfoList notes = new AbsoluteNoteInfoList();

		StructuralNoteMode snMode =
			(StructuralNoteMode)getPropertyWithCheck("sn_mode");
		// The index counter starts at the configured offset
		int snCount = (Integer)getPropertyWithCheck("sn_index_offset");
		int[] chordIndices = (int[])getPropertyWithCheck("sn_chord_indices");
		int[] chordSnappedScaleIndices =
			(int[])getPropertyWithCheck("sn_chord_snapped_scale_indices");
		int[] scaleIndices = (int[])getPropertyWithCheck("sn_scale_indices");
		MapDouble1DTo1D functionMap =
			functionInfos.get("melody");
		PositionUnit functionUnit =
			(PositionUnit)getPropertyWithCheck("melody_function_input_unit");
		StructuralNoteFunctionMode functionMode =
			(StructuralNoteFunctionMode)getPropertyWithCheck("sn_melody_function_mode");
		// Any empty index array yields an empty list in every mode, MELODY_FUNCTION included,
		// because the modulo lookups below need a non-zero length.
		if (chordIndices.length == 0 || chordSnappedScaleIndices.length == 0
			|| scaleIndices.length == 0 || chordIndices.length == 0) {
			return notes;
		}

		double lastTick = 0;
		for (int harmonicCounter = 0; harmonicCounter < beatsHR
			.size(); harmonicCounter++)
		{
			double totalHCL = beatsHR.getChordLength(harmonicCounter);
			double[] hcl =
				info.createMeasureTickLengths(info.toTicks(totalHCL, beatsHR.lengthUnit));

			for (double nl : hcl) {
				// With offset 1 and chord indices {0, 2, 4}, successive notes use 2, 4, 0, 2. A
				// negative offset would make the modulo index negative and the array lookup throw.
				int chordIndex = chordIndices[snCount % chordIndices.length];
				int snappedScaleIndex =
					chordSnappedScaleIndices[snCount
						% chordSnappedScaleIndices.length];
				int harmonicIndex = scaleIndices[snCount % scaleIndices.length];
				int harmonicBase = beatsHR
					.getChordBaseNote(harmonicCounter);
				int scaleBase = beatsHR
					.getScaleBaseNote(harmonicCounter);
				int[] chordOffsets =
					beatsHR.getChordNoteOffsets(harmonicCounter);
				int[] scaleOffsets =
					beatsHR.getScaleNoteOffsets(harmonicCounter);

				AbsoluteNoteInfo ani = null;
				// CHORD_INDICES indexes the chord from its base note and SCALE_INDICES indexes the
				// scale from the scale base. CHORD_SNAPPED_SCALE_INDICES picks a scale note and
				// moves it to the closest note whose pitch class is in the chord.
				switch (snMode) {
					case CHORD_INDICES:
						int note =
							ChordIndexMode.RESTART_INDEX.getAbsoluteNote(
								harmonicBase, chordOffsets, chordIndex);
						ani =
							new AbsoluteNoteInfo(note, lastTick, lastTick + nl);
						break;
					case SCALE_INDICES:
						note =
							ChordIndexMode.RESTART_INDEX.getAbsoluteNote(
								scaleBase, scaleOffsets, harmonicIndex);
						ani =
							new AbsoluteNoteInfo(note, lastTick, lastTick + nl);
						break;
					case CHORD_SNAPPED_SCALE_INDICES:
						int absIndex =
							ChordIndexMode.RESTART_INDEX.getAbsoluteNote(
								scaleBase, scaleOffsets, snappedScaleIndex);
						int[] chordPitchClasses =
							ChordIndexMode.getPitchClasses(
								harmonicBase, chordOffsets);
						note =
							MusicInfo.getClosestNoteWithPitchClasses(
								absIndex, chordPitchClasses);
						ani =
							new AbsoluteNoteInfo(note, lastTick, lastTick + nl);
						break;
					// The melody function is evaluated at the note's start tick converted into
					// melody_function_input_unit. Its output is rounded to an index (2.6 becomes
					// 3) and then used the same way as in the three direct modes.
					case MELODY_FUNCTION:
						double functionInput =
							info.convert(lastTick, PositionUnit.TICKS, functionUnit);
						double output = functionMap.getMapDouble1DTo1D(functionInput);
						int functionIndex = (int)Math.round(output);

						switch (functionMode) {
							case CHORD_INDICES:
								note =
									ChordIndexMode.RESTART_INDEX.getAbsoluteNote(
										harmonicBase, chordOffsets,
										functionIndex);
								ani =
									new AbsoluteNoteInfo(
										note, lastTick, lastTick + nl);
								break;
							case SCALE_INDICES:
								note =
									ChordIndexMode.RESTART_INDEX.getAbsoluteNote(
										scaleBase, scaleOffsets, functionIndex);
								ani =
									new AbsoluteNoteInfo(
										note, lastTick, lastTick + nl);
								break;
							case CHORD_SNAPPED_SCALE_INDICES:
								absIndex =
									ChordIndexMode.RESTART_INDEX.getAbsoluteNote(
										scaleBase, scaleOffsets,
										functionIndex);
								chordPitchClasses =
									ChordIndexMode.getPitchClasses(
										harmonicBase, chordOffsets);
								note =
									MusicInfo.getClosestNoteWithPitchClasses(
										absIndex, chordPitchClasses);
								ani =
									new AbsoluteNoteInfo(
										note, lastTick, lastTick + nl);
								break;
							default:
								break;
						}
					default:
						break;
				}

				// A note with no result is reported and dropped, but lastTick and snCount still
				// advance, so later notes keep their timing and their index.
				if (ani != null) {
					notes.add(ani);
				} else {
					System.out.println(this + " ani was null " + snMode);
				}

				lastTick += nl;
				snCount++;
			}
		}

		return notes;
	}

	/**
	 * Cuts the structural notes into one list per measure, keyed 0, 1, 2 in order, with each list
	 * shifted so its ticks count from its own measure start.
	 */
	LinkedHashMap<Integer, AbsoluteNoteInfoList>
	gatherClippedSNs(MeasureInfo info, AbsoluteNoteInfoList sns) {
		LinkedHashMap<Integer, AbsoluteNoteInfoList> clippedSNs =
			new LinkedHashMap<Integer, AbsoluteNoteInfoList>();
		int hrMeasureCount = 0;
		while (true) {
			// Notes are clipped between measure k and k+1 with a minimum length of 0.01 quarter
			// notes. At 1920 ticks per measure, measure 2 keeps the part between ticks 3840 and
			// 5760 and shifts it down by 3840.
			AbsoluteNoteInfoList currentSnsClipped =
				sns.clipCopy(
					info, hrMeasureCount, hrMeasureCount + 1,
					PositionUnit.MEASURE_FRACTIONS, 0.01, PositionUnit.QUARTER_NOTES);

			currentSnsClipped.increaseTicks(-info.ticksPerMeasure * hrMeasureCount);

			// Gathering stops at the first measure whose clip is empty, so measures after such a
			// gap get no entry and generateMeasure returns null for them.
			if (currentSnsClipped.size() == 0) {
				break;
			}
			clippedSNs.put(hrMeasureCount, currentSnsClipped);

			hrMeasureCount++;
		}
		return clippedSNs;
	}

}
