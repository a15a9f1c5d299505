/*
 * Checks MidiUtils message building against fixed numbers: the tempo meta message, the times and
 * fields of a note's on and off messages, pitch class distance, pitch bend bytes and channel
 * lookup.
 */
package com.talmerix.music;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;

import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;

import org.junit.jupiter.api.Test;

class MidiUtilsTest {

	@Test
	void tempoMessageHoldsMicrosPerQuarter() throws Exception {
		MetaMessage tempo = (MetaMessage) MidiUtils.getSetTempoMessage(120);
		assertEquals(0x51, tempo.getType());
		// 120 beats per minute is 500000 microseconds per quarter note, 0x07A120, stored
		// big-endian in three bytes.
		assertArrayEquals(new byte[] { 0x07, (byte) 0xA1, 0x20 }, tempo.getData());
	}

	@Test
	void sendTimesFollowBaseStepAndAcceleration() throws Exception {
		ArrayList<Long> times = new ArrayList<Long>();
		ArrayList<MidiMessage> messages = new ArrayList<MidiMessage>();
		Receiver receiver = new Receiver() {
			public void send(MidiMessage message, long timeStamp) {
				messages.add(message);
				times.add(timeStamp);
			}
			public void close() {
			}
		};
		MidiUtils.sendNoteOnAndOffMessages(receiver, 60, 9, 100, 0, 4, 10, 1000, 250, 10);
		assertEquals(1000 + 1000 + 80, times.get(0));
		assertEquals(1000 + 2500 + 500, times.get(1));
		assertEquals(ShortMessage.NOTE_ON, ((ShortMessage) messages.get(0)).getCommand());
		assertEquals(9, ((ShortMessage) messages.get(1)).getChannel());
	}

	@Test
	void pitchHelpers() {
		// Distance wraps around the octave: 11 to 1 is two steps, and 6 is the largest.
		assertEquals(2, MidiUtils.pitchClassDistance(11, 1));
		assertEquals(6, MidiUtils.pitchClassDistance(0, 6));
		// 8192 is the centre of the 14-bit bend range, sent as low 7 bits 0 and high 7 bits 64.
		assertArrayEquals(new int[] { 0, 64 }, MidiUtils.getPitchBendByteValues(8192));
		assertEquals(9, MidiUtils.getChannel(ChannelSemantics.PERCUSSION_1));
	}
}
