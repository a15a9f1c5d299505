/*
 * Converts a position or length between units by always going through ticks: one step turns the
 * input into ticks, another turns ticks into the target unit. Both steps first scale by
 * ticksPerQuarter and then apply a factor from the TimeSignature or the tempo. For SECONDS the
 * tempo is used, for BEATS the signature's beat count, and for note-length units the signature's
 * getMeasureFraction for that length. The result is a double and is never rounded.
 */
package com.talmerix.musicgenerator;

public enum PositionUnit {
	SECONDS, BEATS, MEASURE_FRACTIONS, MEASURE_PERCENT,
	WHOLE_NOTES, HALF_NOTES, HALF_NOTE_TRIPLETS,
	QUARTER_NOTES, QUARTER_NOTE_TRIPLETS,
	EIGHTH_NOTES, EIGHTH_NOTE_TRIPLETS,
	SIXTEENTH_NOTES, THIRTYSECOND_NOTES, TICKS;
	
	/**
	 * Two-step conversion, so any pair of units works as long as both steps are exact inverses.
	 * For example, TICKS to TICKS returns the amount unchanged.
	 */
	public static double convert(double amount, PositionUnit unitFrom, PositionUnit unitTo, double ticksPerQuarter, TimeSignature sig, double beatsPerMinute) {
		double ticks = positionToTicks(amount,unitFrom,ticksPerQuarter,sig,beatsPerMinute);
		return convertFromTicks(ticks,unitTo,ticksPerQuarter,sig,beatsPerMinute);
	}
	
	public static double convertFromTicks(double ticks, PositionUnit to, double ticksPerQuarter, TimeSignature sig, double beatsPerMinute) {
		// Every case below except TICKS works from this ratio of ticks to ticksPerQuarter.
		double quarters = ticks / ticksPerQuarter;
		switch(to) {
		case SECONDS:
			// Worked case: at 120 bpm there are 2 beats per second, so the seconds value is half
			// the beat value computed on the next line.
			double beatsInSecond = beatsPerMinute / 60.0;
			double beats = quarters * sig.getBeats();
			double seconds = beats / beatsInSecond;
			return seconds;
		case BEATS: return quarters * sig.getBeats();
		case MEASURE_FRACTIONS: return quarters;
		case MEASURE_PERCENT: return quarters * 100.;
		// A note-length unit counts how many notes of that length fit, dividing by that length's
		// measure fraction. Each of these cases is the inverse of the matching case in
		// positionToTicks.
		case WHOLE_NOTES: return quarters / sig.getMeasureFraction(NoteLength.WHOLE);
		case HALF_NOTES: return quarters / sig.getMeasureFraction(NoteLength.HALF);
		case HALF_NOTE_TRIPLETS: return quarters / sig.getMeasureFraction(NoteLength.TRIPLET_HALF);
		case QUARTER_NOTES: return quarters / sig.getMeasureFraction(NoteLength.QUARTER);
		case QUARTER_NOTE_TRIPLETS: return quarters / sig.getMeasureFraction(NoteLength.TRIPLET_QUARTER);
		case EIGHTH_NOTES: return quarters / sig.getMeasureFraction(NoteLength.EIGHTH);
		case EIGHTH_NOTE_TRIPLETS: return quarters / sig.getMeasureFraction(NoteLength.TRIPLET_EIGHTH);
		case SIXTEENTH_NOTES: return quarters / sig.getMeasureFraction(NoteLength.SIXTEENTH);
		case THIRTYSECOND_NOTES: return quarters / sig.getMeasureFraction(NoteLength.THIRTYSECOND);
		case TICKS:
			return ticks;
		default: return ticks;
		}
	}
	
	public double toTicks(double pos, double ticksPerQuarter, TimeSignature sig, double beatsPerMinute) {
		return positionToTicks(pos, this, ticksPerQuarter, sig, beatsPerMinute);
	}
	
	public static double positionToTicks(double pos, PositionUnit posMode, double ticksPerQuarter, TimeSignature sig, double beatsPerMinute) {
		switch(posMode) {
		case SECONDS:
			double beatsInSecond = beatsPerMinute / 60.0;
			double beats = pos * beatsInSecond;
			double quarters = beats / sig.getBeats();
			return quarters * ticksPerQuarter;
		case BEATS:
			// Inverse of the BEATS case in convertFromTicks: it divides by the signature's beat
			// count where that case multiplies.
			quarters = pos * ticksPerQuarter / sig.getBeats();
			return quarters;
		case MEASURE_FRACTIONS:
			quarters = pos;
			return quarters * ticksPerQuarter;
		// Example: pos 50 with 96 ticks per quarter gives 0.5 × 96 = 48 ticks.
		case MEASURE_PERCENT:
			quarters = (pos/100.0);
			return ticksPerQuarter * quarters;
		case WHOLE_NOTES:
			// The count of notes times the measure fraction of one note, then scaled to ticks. So
			// 2 notes with fraction f at 96 ticks per quarter give 192·f ticks.
			quarters = pos*sig.getMeasureFraction(NoteLength.WHOLE);
			return quarters * ticksPerQuarter;
		case HALF_NOTES:
			quarters = pos*sig.getMeasureFraction(NoteLength.HALF);
			return quarters * ticksPerQuarter;
		case HALF_NOTE_TRIPLETS:
			quarters = pos*sig.getMeasureFraction(NoteLength.TRIPLET_HALF);
			return quarters * ticksPerQuarter;
		case QUARTER_NOTES:
			quarters = pos*sig.getMeasureFraction(NoteLength.QUARTER);
			return quarters * ticksPerQuarter;
		case QUARTER_NOTE_TRIPLETS:
			quarters = pos*sig.getMeasureFraction(NoteLength.TRIPLET_QUARTER);
			return quarters * ticksPerQuarter;
		case EIGHTH_NOTES:
			quarters = pos*sig.getMeasureFraction(NoteLength.EIGHTH);
			return quarters * ticksPerQuarter;
		case EIGHTH_NOTE_TRIPLETS:
			quarters = pos*sig.getMeasureFraction(NoteLength.TRIPLET_EIGHTH);
			return quarters * ticksPerQuarter;
		case SIXTEENTH_NOTES:
			quarters = pos*sig.getMeasureFraction(NoteLength.SIXTEENTH);
			return quarters * ticksPerQuarter;
		case THIRTYSECOND_NOTES:
			quarters = pos*sig.getMeasureFraction(NoteLength.THIRTYSECOND);
			return quarters * ticksPerQuarter;
		case TICKS:
			return pos;
		default:
			return ticksPerQuarter;
		}

	}
	
	/**
	 * Prints the tick count for one second at 120 bpm in TS_4_4 with 96 ticks per quarter.
	 */
	public static void main(String[] args) {
		double ticks = PositionUnit.positionToTicks(1., PositionUnit.SECONDS, 96, TimeSignature.TS_4_4, 120.);
		System.out.println(ticks);
	}
	
	/**
	 * This overload leaves the arithmetic to MeasureInfo, passing this constant as the source
	 * unit.
	 */
	public double toTicks(double pos, MeasureInfo measureInfo) {
		return measureInfo.toTicks(pos, this);
	}
}
