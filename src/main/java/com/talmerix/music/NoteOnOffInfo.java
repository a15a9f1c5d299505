/*
 * Holds one note with its on and off ticks, MIDI velocities kept as fractions from 0 to 1,
 * fractional tick offsets, and continuation markers. It copies itself, splits into two notes, and
 * moves or trims its tick range. It writes itself to a Track or sends itself to a Receiver through
 * MidiUtils. Velocities are scaled to MIDI by (int)(v * 127); e.g. 0.5 gives 63.
 */
package com.talmerix.music;

import javax.sound.midi.Receiver;
import javax.sound.midi.Track;

public class NoteOnOffInfo {
	public int
		note,
		channel;
	public long
		onTick,
		offTick;
	public double
		volume = 1,
		onVelocity = 0.5,
		offVelocity = 0.5;
	/**
	 * Fractional tick parts that are added to onTick and offTick only when sending to a Receiver,
	 * not when adding to a Track.
	 */
	public double
		onTickOffset,
		offTickOffset;
	
	/**
	 * -1 is the value NoteOnOffInfoList.sendNotesToReceiver requires before it sends a note.
	 */
	public int continueID = -1;
	
	public boolean continueToNextMeasure = false;
	
	public NoteOnOffInfo(int note, long onTick, long offTick) {
		this.note = note;
		this.onTick = onTick;
		this.offTick = offTick;
	}
	
	public NoteOnOffInfo copy() {
		NoteOnOffInfo noteInfo =
				new NoteOnOffInfo(note, onTick, offTick);
		noteInfo.onTickOffset = onTickOffset;
		noteInfo.offTickOffset = offTickOffset;
		noteInfo.volume = volume;
		noteInfo.onVelocity = onVelocity;
		noteInfo.offVelocity = offVelocity;
		noteInfo.channel = channel;
		
		noteInfo.continueID = continueID;
		noteInfo.continueToNextMeasure = continueToNextMeasure;
		
		return noteInfo;
	}
	
	/**
	 * The two new notes keep only note and ticks; the other fields take their defaults. The gap is
	 * truncated to int; e.g. on 0, off 480, ratio 0.25 gives tickDiff 120, so noteA spans 0 to 120
	 * and noteB starts at 120 + splitLengthTicks and ends at 480.
	 */
	public NoteOnOffInfoList split(int noteA, int noteB, double ratio, int splitLengthTicks) {
		NoteOnOffInfoList noteInfoList = new NoteOnOffInfoList();
		
		int tickDiff = (int)(ratio*((offTick - onTick)));
		
		noteInfoList.add(new NoteOnOffInfo(noteA, onTick, onTick + tickDiff));
		noteInfoList.add(new NoteOnOffInfo(noteB, onTick + tickDiff + splitLengthTicks, offTick));
		
		return noteInfoList;
	}
	
	public long getLength() {
		return offTick - onTick;
	}
	
	public String toString() {
		return "noo n: " + note + " on: " + onTick + " off: " + offTick;
	}


	public void addToTrack(Track track, int channel) throws Exception {
		MidiUtils.addNoteOnAndOffEvents(track, note, channel,
				(int)(onVelocity*127), (int)(offVelocity*127), onTick, offTick);
	}
	
	public void addToTrack(Track track, int channel, int onVelocity, int offVelocity) throws Exception {
		MidiUtils.addNoteOnAndOffEvents(track, note, channel,
				onVelocity, offVelocity, onTick, offTick);
	}


	public void sendToReceiver(Receiver receiver, Integer channel, long offset, long ticksPerSec) throws Exception {
		sendToReceiver(receiver, channel, offset, ticksPerSec, 0);
	}
	
	public void sendToReceiver(Receiver receiver, Integer channel, long offset, long ticksPerSec, double otherOffset) throws Exception {
		MidiUtils.sendNoteOnAndOffMessages(receiver, note, channel,
				(int)(onVelocity*127), (int)(offVelocity*127), onTick + onTickOffset, offTick + offTickOffset, offset, ticksPerSec, otherOffset);
	}
	
	public void sendOffToReceiver(Receiver receiver, Integer channel, long offset, long ticksPerSec) throws Exception {
		sendOffToReceiver(receiver, channel, offset, ticksPerSec, 0);
	}
	
	public void sendOffToReceiver(Receiver receiver, Integer channel, long offset, long ticksPerSec, double otherOffset) throws Exception {
		MidiUtils.sendNoteOffMessage(receiver, note, channel,
				(int)(offVelocity*127), offTick + offTickOffset, offset, ticksPerSec, otherOffset);
	}
	
	public void sendOnToReceiver(Receiver receiver, Integer channel, long offset, long ticksPerSec) throws Exception {
		MidiUtils.sendNoteOnMessage(receiver, note, channel,
				(int)(onVelocity*127), onTick + onTickOffset, offset, ticksPerSec);
	}


	public void setLength(long length) {
		offTick = onTick + length;
	}


	public void delay(int ticksFromNow) {
		onTick += ticksFromNow;
		offTick += ticksFromNow;
	}
	
	/**
	 * Both ticks are clamped, so a note starting after tick collapses to zero length at tick.
	 */
	public void cutNoteAfter(int tick) {
		offTick = Math.min(offTick, tick);
		onTick = Math.min(onTick, tick);
	}

	/**
	 * True when onTick lies between from and to inclusive, in either order; e.g. from 20, to 10
	 * and onTick 10 is true.
	 */
	public boolean onTickWithin(int from, int to) {
		return !((from < onTick && to < onTick) || (from > onTick && to > onTick));
	}
}
