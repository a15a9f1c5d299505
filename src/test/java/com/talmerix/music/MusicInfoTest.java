/*
 * Checks MusicInfo's conversions between note numbers and names, semitone sizes of intervals,
 * scale offset tables and the nearest-note search by pitch class, plus NRIList shortening. Each
 * test calls static helpers or builds its own small lists, so the tests share no state.
 */
package com.talmerix.music;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MusicInfoTest {

	@Test
	void noteNamesRoundTrip() {
		// Names parse both ways: the "#" and "is" spellings both give 61, "Bb3" gives 58, and a
		// plain numeric string gives its own number.
		assertEquals("C4", MusicInfo.getStringFromNote(MusicInfo.C4));
		assertEquals("C#4", MusicInfo.getStringFromNote(MusicInfo.Cis4));
		// -2 is taken as pitch class 10 (12 - 2), which is named A#.
		assertEquals("A#", MusicInfo.getStringFromNoteGeneral(-2));
		assertEquals(61, MusicInfo.getNoteFromString("Cis4"));
		assertEquals(61, MusicInfo.getNoteFromString("C#4"));
		assertEquals(58, MusicInfo.getNoteFromString("Bb3"));
		assertEquals(24, MusicInfo.getNoteFromString("24"));
	}

	@Test
	void intervalsAndScales() {
		// Intervals map to semitone counts, so the enharmonic pair minor tenth and augmented ninth
		// both give 15.
		assertEquals(2, MusicInfo.getIndexFor(SpecificInterval.DIMINISHED_THIRD));
		assertEquals(10, MusicInfo.getIndexFor(SpecificInterval.AUGMENTED_SIXTH));
		assertEquals(15, MusicInfo.getIndexFor(SpecificInterval.MINOR_TENTH));
		assertEquals(15, MusicInfo.getIndexFor(SpecificInterval.AUGMENTED_NINTH));
		assertEquals(7, MusicInfo.getIndexFor(SpecificInterval.PERFECT_FIFTH));
		assertArrayEquals(new int[] { 0, 2, 4, 5, 7, 9, 11 }, ScaleType.MAJOR.getOffsets());
		assertArrayEquals(new int[] { 0, 2, 3, 5, 7, 8, 10 }, ScaleType.NATURAL_MINOR.getOffsets());
		// Every scale type must list strictly increasing offsets inside one octave; starting
		// previous at -1 lets a first offset of 0 pass.
		for (ScaleType type : ScaleType.values()) {
			int previous = -1;
			for (int step : type.getOffsets()) {
				assertEquals(true, step > previous && step < 12, type.toString());
				previous = step;
			}
		}
	}

	@Test
	void closestNoteUsesPitchClassesModulo12() {
		// 61 is one semitone from 60 (class 0) and three from 64 (class 4), so 60 wins.
		assertEquals(60, MusicInfo.getClosestNoteWithPitchClasses(61, new int[] { 0, 4, 7 }));
		// D is two from both C and E: the lower note wins the tie
		assertEquals(60, MusicInfo.getClosestNoteWithPitchClasses(62, new int[] { 4, 0 }));
		// Class -8 counts as 4, so 63 goes one step up to 64 rather than four steps up to 67.
		assertEquals(64, MusicInfo.getClosestNoteWithPitchClasses(63, new int[] { -8, 7 }));
		assertEquals(62, MusicInfo.getClosestNoteWithPitchClasses(63, new int[] { 2, 4 }));
	}

	@Test
	void shortenLongestNoteShortensOnlyAListLongerThanItsTarget() {
		// Lengths 2 and 1 total 3, so a target of 2 makes the method trim the list to exactly 2,
		// while a target of 4 is already above the total and leaves it at 3.
		NRIList longer = new NRIList(new NoteAndRestInfo(null, 0, 2, 0), new NoteAndRestInfo(null, 0, 1, 0));
		longer.shortenLongestNote(2, 0.5);
		assertEquals(2.0, longer.getLength());
		NRIList shorter = new NRIList(new NoteAndRestInfo(null, 0, 2, 0), new NoteAndRestInfo(null, 0, 1, 0));
		shorter.shortenLongestNote(4, 0.5);
		assertEquals(3.0, shorter.getLength());
	}
}
