/*
 * Keeps parallel arrays of absolute notes, sounding lengths and rests after each note. toString
 * and the tick conversion read lengths and rests modulo their size, so notes sets the number of
 * entries.
 */
package com.talmerix.musicgenerator;

public class LengthRestAbsoluteNoteList extends LengthRestList {
	public int[] notes;

	{
		notes = new int[0];
	}
	
	@Override
	public String toString() {
		StringBuilder output = new StringBuilder();
		output.append("[");
		for (int i = 0; i < notes.length; i++) {
			output.append(notes[i]);
			output.append(":");
			// An empty lengths or rests array with at least one note makes the modulo throw
			// ArithmeticException.
			output.append(lengths[i % lengths.length]);
			output.append(":");
			output.append(rests[i % rests.length]);
			if (i < notes.length - 1) {
				output.append(", ");
			}
		}
		output.append("]");
		return output.toString();
	}
	
	/**
	 * With tick lengths [2, 0], rests [1, 1] and notes a and b, note a goes on at 0 and off at 2.
	 * The position then moves to 3, b is skipped because its length is 0, and the position ends at
	 * 4.
	 */
	public AbsoluteNoteInfoList toAbsoluteNoteInfoList(MeasureInfo measureInfo){
		AbsoluteNoteInfoList absoluteNoteInfoList = new AbsoluteNoteInfoList();
		
		double tickPos = 0.0;
		double[] lengthInTicks = measureInfo.toTicks(lengths, positionUnit);
		double[] restInTicks = measureInfo.toTicks(rests, positionUnit);
		for (int i = 0; i < notes.length; i++) {
			double length = lengthInTicks[i % lengthInTicks.length];
			double rest = restInTicks[i % restInTicks.length];
			// Zero-length entries, which getAccompanimentNotes writes for rests, add no note but
			// still move time forward.
			if (length > 1.0e-5) {
				absoluteNoteInfoList.add(new AbsoluteNoteInfo(notes[i], tickPos, tickPos + length));
			}
			tickPos += length + rest;
			
		}
		
		return absoluteNoteInfoList;
	}
}
