/*
 * Maps each role to a zero-based MIDI channel number, and picks the nth role of a kind through the
 * ordinal lookups, where ordinals start at 1 and anything out of range falls back to that kind's
 * first role.
 */
package com.talmerix.music;

/*
 * Musical roles (melody, harmony, percussion) and the MIDI channel each one is played on.
 */

public enum ChannelSemantics {
	
	MELODY_1,
	MELODY_2,
	MELODY_3,
	HARMONY_1,
	HARMONY_2,
	HARMONY_3,
	HARMONY_4,
	HARMONY_5,
	HARMONY_6,
	PERCUSSION,
	PERCUSSION_1,
	PERCUSSION_2,
	PERCUSSION_3;
	
	public int getMidiChannel() {
		switch (this) {
			case MELODY_1:
				return 0;
			case MELODY_2:
				return 1;
			case MELODY_3:
				return 2;
			case HARMONY_1:
				return 3;
			case HARMONY_2:
				return 4;
			case HARMONY_3:
				return 5;
			case HARMONY_4:
				return 6;
			case HARMONY_5:
				return 7;
			case HARMONY_6:
				return 8;
			// PERCUSSION and PERCUSSION_1 both give channel 9, so two roles share a channel;
			// PERCUSSION_2 and PERCUSSION_3 go to 10 and 11.
			case PERCUSSION:
				return 9;
			case PERCUSSION_1:
				return 9;
			case PERCUSSION_2:
				return 10;
			case PERCUSSION_3:
				return 11;
			default:
				return 0;
		}
	}
	
	/**
	 * The ordinal is 1-based: 2 gives PERCUSSION_2, while 0, 4 or a negative value gives
	 * PERCUSSION_1; plain PERCUSSION is never returned here.
	 */
	public static ChannelSemantics getPercussionChannelWithOrder(int ordinal) {
		switch (ordinal) {
		case 1: {
			return ChannelSemantics.PERCUSSION_1;
		}
		case 2: {
			return ChannelSemantics.PERCUSSION_2;
		}
		case 3: {
			return ChannelSemantics.PERCUSSION_3;
		}
		default:
			return ChannelSemantics.PERCUSSION_1;
		}
	}
	
	public static ChannelSemantics getMelodyChannelWithOrder(int ordinal) {
		switch (ordinal) {
		case 1: {
			return ChannelSemantics.MELODY_1;
		}
		case 2: {
			return ChannelSemantics.MELODY_2;
		}
		case 3: {
			return ChannelSemantics.MELODY_3;
		}
		default:
			return ChannelSemantics.MELODY_1;
		}
	}
	
	/**
	 * Accepts 1 to 6; for example 7 falls back to HARMONY_1.
	 */
	public static ChannelSemantics getHarmonyChannelWithOrder(int ordinal) {
		switch (ordinal) {
		case 1: {
			return ChannelSemantics.HARMONY_1;
		}
		case 2: {
			return ChannelSemantics.HARMONY_2;
		}
		case 3: {
			return ChannelSemantics.HARMONY_3;
		}
		case 4: {
			return ChannelSemantics.HARMONY_4;
		}
		case 5: {
			return ChannelSemantics.HARMONY_5;
		}
		case 6: {
			return ChannelSemantics.HARMONY_6;
		}
		default:
			return ChannelSemantics.HARMONY_1;
		}
	}
	
}
