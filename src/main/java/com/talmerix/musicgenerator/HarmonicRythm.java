/*
 * Describes a run of chords as parallel arrays: a length per chord, a chord base note with
 * offsets, and a scale base note with offsets. The lengths array sets the number of chords, and
 * every other array is read at chord index modulo its own size, so a shorter array repeats. Each
 * reader first calls fixProblems, which grows chordNoteOffsets to the size of lengths. clipCopy
 * cuts a tick window out into a new instance measured in TICKS. The two getAccompanimentNotes
 * overloads walk the chords in order and fill each chord's time with pitches taken from the chord
 * and reshaped by the pattern arguments. The pfa association lets the XML base class read and
 * write the six fields.
 */
package com.talmerix.musicgenerator;

import com.talmerix.music.RelativeNoteSetInfo;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.primitive.Pair;
import com.talmerix.utils.ArrayUtils;
import com.talmerix.utils.MathUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class HarmonicRythm extends DefaultXMLWritableReadableObject {
	/**
	 * One entry per chord in lengthUnit; size() returns its length, so it decides how many chords
	 * exist.
	 */
	public double[] lengths = new double[] { 1.0 };
	public PositionUnit lengthUnit = PositionUnit.MEASURE_FRACTIONS;
	public int[] baseNotes = new int[] { 40 };
	/**
	 * Each row is passed with the matching base note to
	 * ChordIndexMode.RESTART_INDEX.getAbsoluteNote to turn a pattern index into an absolute note.
	 */
	public int[][] chordNoteOffsets = new int[][] { { 0, 4, 7 } };
	public int[] scaleBaseNotes = new int[] { 40 };
	public int[][] scaleNoteOffsets = new int[][] { { 0, 2, 4, 5, 7, 9, 11 } };

	/**
	 * Shared by all instances and filled once, in the static block, with the six public field
	 * names.
	 */
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	static {
		pfa.addDefaultAssociations("lengths", "lengthUnit", "baseNotes",
				"chordNoteOffsets", "scaleBaseNotes", "scaleNoteOffsets");
	}

	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		return pfa;
	}

	@Override
	public String toString() {
		// Without an id every array is printed; with one, only the id and class name are shown.
		if (id == null) {
			return "HarmonicRythm[lengths:" + Arrays.toString(lengths)
					+ ", lengthUnit:" + lengthUnit + ", baseNotes:"
					+ Arrays.toString(baseNotes) + " chordNoteOffsets:"
					+ ArrayUtils.toString(chordNoteOffsets)
					+ ", scaleBaseNotes " + Arrays.toString(scaleBaseNotes)
					+ " scaleNoteOffsets:"
					+ ArrayUtils.toString(scaleNoteOffsets) + "]";
		} else {
			return id + " (" + getClass().getSimpleName() + ")";
		}
	}

	/**
	 * The index wraps: with lengths {1.0, 0.5}, index 3 gives 3 % 2 = 1 and returns 0.5. A
	 * negative index leaves a negative remainder and fails the array access, and an empty array
	 * makes the int modulo throw ArithmeticException.
	 */
	public double getLength(int chordIndex) {
		fixProblems();

		return lengths[chordIndex % lengths.length];
	}
	public int getScaleBaseNote(int chordIndex) {
		fixProblems();

		return scaleBaseNotes[chordIndex % scaleBaseNotes.length];
	}
	

	public int[] getScaleNoteOffsets(int chordIndex) {
		fixProblems();

		return scaleNoteOffsets[chordIndex % scaleNoteOffsets.length];
	}

	public int[] getChordNoteOffsets(int chordIndex) {
		fixProblems();

		return chordNoteOffsets[chordIndex % chordNoteOffsets.length];
	}

	public double getChordLength(int chordIndex) {
		fixProblems();

		return lengths[chordIndex % lengths.length];
	}

	public int getChordBaseNote(int chordIndex) {
		fixProblems();

		return baseNotes[chordIndex % baseNotes.length];
	}

	/**
	 * Converts every chord length to ticks and adds them up, giving the duration of the whole run.
	 */
	public double getTickLength(MeasureInfo info) {
		fixProblems();

		return MathUtils.sum(info.toTicks(lengths, lengthUnit));
	}

	/**
	 * When there are more lengths than chord offset rows, builds one row per length by cycling and
	 * cloning the old rows; with 4 lengths and rows [a, b] the result is [a, b, a, b]. After one
	 * call the two sizes match, so later calls do nothing. The other arrays are left as they are,
	 * because readers index them modulo their size.
	 */
	public void fixProblems() {
		if (lengths.length > chordNoteOffsets.length) {
			int[][] newChordNoteOffsets = new int[lengths.length][];
			for (int i = 0; i < lengths.length; i++) {
				int index = i % chordNoteOffsets.length;
				newChordNoteOffsets[i] = chordNoteOffsets[index].clone();
			}
			chordNoteOffsets = newChordNoteOffsets;
		}
	}

	/**
	 * Uses a threshold of 1.0e-6 ticks for dropping thin slivers.
	 */
	public HarmonicRythm clipCopy(MeasureInfo info, double from, double to,
			PositionUnit unit) {
		return clipCopy(info, from, to, 1.0e-6, unit);
	}

	/**
	 * Walks the chords with a running tick position and keeps the part of each chord that falls
	 * inside [from, to]. With chord lengths of 4, 4 and 4 ticks and a window from 2 to 9, the kept
	 * lengths are 2 (ticks 2 to 4), 4 (chord fully inside) and 1 (ticks 8 to 9). The new instance
	 * is in TICKS, and its arrays all have one entry per kept chord.
	 */
	public HarmonicRythm clipCopy(MeasureInfo info, double from, double to,
			double thresh, PositionUnit unit) {
		fixProblems();
		double[] tickLengths = info.toTicks(lengths, lengthUnit);
		double fromTicks = info.toTicks(from, unit);
		double toTicks = info.toTicks(to, unit);

		ArrayList<Double> newLengths = new ArrayList<Double>();
		ArrayList<Integer> newBaseNotes = new ArrayList<Integer>();
		ArrayList<int[]> newNoteOffsets = new ArrayList<int[]>();
		ArrayList<Integer> newSBaseNotes = new ArrayList<Integer>();
		ArrayList<int[]> newSNoteOffsets = new ArrayList<int[]>();

		double tickPos = 0;
		for (int i = 0; i < lengths.length; i++) {
			double tickLength = info.toTicks(lengths[i], lengthUnit);
			double tickEnd = tickPos + tickLength;
			boolean inRange = false;
			// A chord lying wholly inside the window keeps its full length.
			if (tickPos >= fromTicks && tickEnd <= toTicks) {
				newLengths.add(tickLengths[i]);
				inRange = true;
			} else if (tickPos >= toTicks || tickEnd <= fromTicks) {

			} else {
				// For a partial overlap only the intersection is kept, and only when it reaches
				// thresh; a dropped sliver also drops that chord's note data.
				double posInRange = Math.max(tickPos, fromTicks);
				double endInRange = Math.min(tickEnd, toTicks);
				double lengthInRange = endInRange - posInRange;
				if (lengthInRange >= thresh) {
					newLengths.add(lengthInRange);
					inRange = true;
				}
			}
			// The note data of kept chords is read cyclically, like the getters do, and the offset
			// rows are cloned so the copy never shares inner arrays with this instance.
			if (inRange) {
				newBaseNotes.add(baseNotes[i % baseNotes.length]);
				newNoteOffsets.add(chordNoteOffsets[i % chordNoteOffsets.length]
						.clone());
				newSBaseNotes.add(scaleBaseNotes[i % scaleBaseNotes.length]);
				newSNoteOffsets.add(scaleNoteOffsets[i % scaleNoteOffsets.length]
						.clone());
			}

			// Advanced for every chord, kept or not, so that later chords keep their true
			// positions.
			tickPos += tickLength;
		}

		HarmonicRythm newHarmonicRythm = new HarmonicRythm();
		newHarmonicRythm.lengths = ArrayUtils.toDoubleArr(newLengths);
		newHarmonicRythm.lengthUnit = PositionUnit.TICKS;
		newHarmonicRythm.baseNotes = ArrayUtils.toIntArr(newBaseNotes);
		newHarmonicRythm.chordNoteOffsets = ArrayUtils
				.toIntIntArr(newNoteOffsets);
		newHarmonicRythm.scaleBaseNotes = ArrayUtils.toIntArr(newSBaseNotes);
		newHarmonicRythm.scaleNoteOffsets = ArrayUtils
				.toIntIntArr(newSNoteOffsets);

		return newHarmonicRythm;
	}

	public int size() {
		return lengths.length;
	}

	public void setLength(double d, PositionUnit positionUnit) {
	}

	/**
	 * Appends to all three lists together, which keeps them the same length for the final array
	 * conversion.
	 */
	private static void addNote(double noteLength, double restLength,
			int noteOrRest, ArrayList<Double> lengthList,
			ArrayList<Double> restLengthList, ArrayList<Integer> noteList) {
		lengthList.add(noteLength);
		restLengthList.add(restLength);
		noteList.add(noteOrRest);
	}

	/**
	 * Fills each chord's tick length (tmpLength) with notes whose lengths and following rests
	 * cycle through notePattern and restPattern. noteRestIndex is never reset, so this rhythm
	 * carries on across chord boundaries. chordNoteIndex plus chordIndexStart gives accIndex,
	 * which selects the chord tone and the octave, shift and offset entries. Chord time left over
	 * is filled with a rest of note 0 when loop is false.
	 */
	public LengthRestAbsoluteNoteList getAccompanimentNotes(
			MeasureInfo measureInfo, int[] chordNotePattern, int[] octavePattern,
			double[] notePattern, double[] restPattern, PositionUnit lengthsUnit,
			boolean loop, int chordIndexStart, boolean restartIndex,
			int[] cShiftPattern, int[] scaleOffsetPattern, AccompaniementIndexInfo returnIndexInfo) {
		fixProblems();
		// An empty chord pattern is replaced by {0}, so the modulo below never divides by zero.
		if (chordNotePattern.length == 0) {
			chordNotePattern = new int[] { 0 };
		}
		LengthRestAbsoluteNoteList notePosList = new LengthRestAbsoluteNoteList();
		notePosList.positionUnit = PositionUnit.TICKS;
		ArrayList<Double> lengthList = new ArrayList<Double>();
		ArrayList<Double> restLengthList = new ArrayList<Double>();
		ArrayList<Integer> noteList = new ArrayList<Integer>();
		double[] noteTickPattern = measureInfo.toTicks(notePattern,
				lengthsUnit);
		double[] restTickPattern = measureInfo.toTicks(restPattern,
				lengthsUnit);
		double[] chordLengthPatternTicks = measureInfo.toTicks(lengths,
				lengthUnit);

		// chordNoteIndex is declared outside the chord loop, so it can carry on from one chord to
		// the next whenever the reset below is skipped.
		int chordNoteIndex = 0;
		int noteRestIndex = 0;
		for (int i = 0; i < size(); i++) {
			double tmpLength = chordLengthPatternTicks[i];
			int chordBaseNote = baseNotes[i % baseNotes.length];
			int[] chordNoteOffsets = this.chordNoteOffsets[i
					% this.chordNoteOffsets.length];
			int scaleBaseNote = scaleBaseNotes[i % scaleBaseNotes.length];
			int[] scaleNoteOffsets = this.scaleNoteOffsets[i
					% this.scaleNoteOffsets.length];
			while (tmpLength > 0) {
				// The chord-tone index goes back to 0 for each chord only when restartIndex is
				// false.
				if (!restartIndex) {
					chordNoteIndex = 0;
				}
				// When restartIndex or loop is true, the only exit is a break once the chord's
				// time is used up. Otherwise the loop also ends after every chord pattern entry
				// has been used once.
				while (restartIndex || chordNoteIndex < chordNotePattern.length
						|| loop) {
					int accIndex = chordNoteIndex + chordIndexStart;
					double noteLength = noteTickPattern[noteRestIndex
							% notePattern.length];
					double restLength = restTickPattern[noteRestIndex
							% restPattern.length];
					// A note shorter than 1.0e-6 ticks is written as a length-0 entry whose rest
					// is note plus rest, and only the rest is taken off the chord time.
					if (noteLength < 1.0e-06) {
						addNote(0, noteLength + restLength, chordBaseNote,
								lengthList, restLengthList, noteList);
						tmpLength -= restLength;
						chordNoteIndex++;
						noteRestIndex++;
						if (tmpLength <= 0) {
							break;
						}
						continue;
					}
					// Trims the rest by the overflow but never below zero, then clips the note
					// itself to the time left. With 100 ticks left, note 80 and rest 40, the rest
					// becomes 20. With note 120 and rest 40, the rest becomes 0 and the note
					// becomes 100.
					if (noteLength + restLength > tmpLength) {
						restLength -= Math.min(restLength, noteLength
								+ restLength - tmpLength);
					}
					if (noteLength > tmpLength) {
						noteLength -= noteLength - tmpLength;
					}

					// Reached only when no chord time is left, because a note that was over 1.0e-6
					// is only cut down to tmpLength.
					if (noteLength <= 0) {
						break;
					}

					tmpLength -= noteLength + restLength;

					// The pitch is built in order: the chord tone, then 12 times the octave
					// pattern entry, then an optional move in the scale, then a raw offset.
					int noteOrRest = ChordIndexMode.RESTART_INDEX.getAbsoluteNote(
							chordBaseNote, chordNoteOffsets,
							chordNotePattern[accIndex
									% chordNotePattern.length]);
					noteOrRest += 12
							* ((octavePattern.length == 0) ? 0 : octavePattern[accIndex
									% octavePattern.length]);
					// A nonzero shift finds the note's scale index and its chromatic remainder,
					// then rebuilds the note that many scale steps further on. The remainder is
					// dropped, and a message is printed when it is not zero.
					if (cShiftPattern.length > 0) {
						int cShiftPatternElement = cShiftPattern[accIndex
								% cShiftPattern.length];
						if (cShiftPatternElement != 0) {
							Pair<Integer> indexAndSemis = RelativeNoteSetInfo
									.getIndexAndChromaticOffsetForAbsoluteNote(
											noteOrRest, scaleBaseNote,
											scaleNoteOffsets);
							if (indexAndSemis.second != 0) {
								System.out.println(getClass().getSimpleName()
										+ " chromatic stuff in accompaniement");
							}
							noteOrRest = ChordIndexMode.RESTART_INDEX.getAbsoluteNote(scaleBaseNote,
									scaleNoteOffsets, cShiftPatternElement
											+ indexAndSemis.first);
						}
					}
					// Added straight to the absolute note after any scale move, so it is not bound
					// to the scale.
					if (scaleOffsetPattern.length > 0) {
						noteOrRest += scaleOffsetPattern[accIndex % scaleOffsetPattern.length];
					}
					// Leaves the last accIndex used in the caller's object, so a later call can
					// carry on from it.
					if (returnIndexInfo != null) {
						returnIndexInfo.lastIndex = accIndex;
					}
					addNote(noteLength, restLength, noteOrRest, lengthList,
							restLengthList, noteList);

					chordNoteIndex++;
					noteRestIndex++;
				}
				// With loop set, the inner loop only exits once tmpLength is at most 0, so
				// continue just re-tests the outer condition and ends this chord.
				if (loop) {
					continue;
				}
				// The part of the chord that the pattern did not fill becomes one rest entry with
				// note 0.
				if (tmpLength > 0) {
					addNote(0, tmpLength, 0, lengthList, restLengthList,
							noteList);
				}
				break;
			}
		}

		// The three lists are the same length because every entry goes through addNote, and they
		// are in ticks to match positionUnit.
		notePosList.lengths = ArrayUtils.toDoubleArr(lengthList);
		notePosList.rests = ArrayUtils.toDoubleArr(restLengthList);
		notePosList.notes = ArrayUtils.toIntArr(noteList);

		return notePosList;
	}

	/**
	 * Places the notes of notePattern, with ticks relative to the chord start, inside each chord
	 * in turn. noteIndex starts at 0 for every chord, so the pattern restarts each chord and is
	 * used at most once per chord. Only the off tick is clipped to the chord's end, and each
	 * velocity is the pattern note's velocity times velocities[accIndex].
	 */
	public AbsoluteNoteInfoList getAccompanimentNotes(
			MeasureInfo measureInfo, int[] chordNotePattern, int[] octavePattern,
			AbsoluteNoteInfoList notePattern,
			PositionUnit patternUnit, boolean loop, int chordIndexStart, boolean restartIndex,
			int[] cShiftPattern, int[] scaleOffsetPattern, double[] velocities, AccompaniementIndexInfo returnIndexInfo) {
		fixProblems();
		if (chordNotePattern.length == 0) {
			chordNotePattern = new int[] { 0 };
		}
		// An empty velocities array becomes {1.0}, so pattern velocities pass through unchanged.
		if (velocities.length == 0) {
			velocities = new double[] { 1.0 };
		}
		
		AbsoluteNoteInfoList notePosList = new AbsoluteNoteInfoList();
		double[] chordLengthPatternTicks = measureInfo.toTicks(lengths,
				lengthUnit);

		int chordNoteIndex = 0;
		double tickOffset = 0;
		for (int i = 0; i < size(); i++) {
			if (!restartIndex) {
				chordNoteIndex = 0;
			}
			double actualChordLen = chordLengthPatternTicks[i];
			int chordBaseNote = baseNotes[i % baseNotes.length];
			int[] chordNoteOffsets = this.chordNoteOffsets[i
					% this.chordNoteOffsets.length];
			int scaleBaseNote = scaleBaseNotes[i % scaleBaseNotes.length];
			int[] scaleNoteOffsets = this.scaleNoteOffsets[i
					% this.scaleNoteOffsets.length];
			int noteIndex = 0;
			while (noteIndex < notePattern.size()) {
				AbsoluteNoteInfo note = notePattern.get(noteIndex % notePattern.size());
				double onTick = tickOffset + note.onTick;
				double offTick = tickOffset + note.offTick;
				
				// Clips the note end to the chord end: with the chord at offset 960 and 480 ticks
				// long, an off tick of 960 + 600 becomes 1440.
				offTick = Math.min(offTick, tickOffset + actualChordLen);
				
			 	int accIndex = chordNoteIndex + chordIndexStart;
			 	
			 	int noteOrRest = ChordIndexMode.RESTART_INDEX.getAbsoluteNote(
						chordBaseNote, chordNoteOffsets,
						chordNotePattern[accIndex
								% chordNotePattern.length]);
				double vel = velocities[accIndex % velocities.length];
				
				
				noteOrRest += 12
						* ((octavePattern.length == 0) ? 0 : octavePattern[accIndex
								% octavePattern.length]);
				if (cShiftPattern.length > 0) {
					int cShiftPatternElement = cShiftPattern[accIndex
							% cShiftPattern.length];
					if (cShiftPatternElement != 0) {
						Pair<Integer> indexAndSemis = RelativeNoteSetInfo
								.getIndexAndChromaticOffsetForAbsoluteNote(
										noteOrRest, scaleBaseNote,
										scaleNoteOffsets);
						if (indexAndSemis.second != 0) {
							System.out.println(getClass().getSimpleName()
									+ " chromatic stuff in accompaniement");
						}
						noteOrRest = ChordIndexMode.RESTART_INDEX.getAbsoluteNote(scaleBaseNote,
								scaleNoteOffsets, cShiftPatternElement
										+ indexAndSemis.first);
					}
				}
				if (scaleOffsetPattern.length > 0) {
					noteOrRest += scaleOffsetPattern[accIndex % scaleOffsetPattern.length];
				}

				if (returnIndexInfo != null) {
					returnIndexInfo.lastIndex = accIndex;
				}

				AbsoluteNoteInfo newAbsNoteInfo = new AbsoluteNoteInfo(noteOrRest, onTick, offTick);
				newAbsNoteInfo.onVelocity = note.onVelocity * vel;
				notePosList.add(newAbsNoteInfo);

				chordNoteIndex++;
				noteIndex++;
				
				// Once a note reaches the chord end, the remaining pattern notes are skipped for
				// this chord.
				if (offTick >= tickOffset + actualChordLen) {
					break;
				}
			}
			// Chord starts are the running sum of the chord lengths in ticks.
			tickOffset += actualChordLen;
		}

		return notePosList;
	}

}
