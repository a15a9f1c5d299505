package com.talmerix.music;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.SysexMessage;
import javax.sound.midi.Track;

/**
 * Builds MIDI messages and sends them. The send methods take the time of tick 0 in microseconds
 * (base), the microseconds per tick (step) and optionally the change of step per tick (accel):
 * a message at tick t is sent at base + t*step + accel*t*t/2.
 */
public class MidiUtils
{
	public static int getChannel( ChannelSemantics semantics )
	{
		return semantics.getMidiChannel();
	}

	public static ShortMessage getNoteOnMessage( int note, int channel, int velocity ) throws InvalidMidiDataException
	{
		return new ShortMessage(ShortMessage.NOTE_ON, channel, note, velocity);
	}

	public static ShortMessage getNoteOffMessage( int note, int channel, int velocity ) throws InvalidMidiDataException
	{
		return new ShortMessage(ShortMessage.NOTE_OFF, channel, note, velocity);
	}

	public static ShortMessage getSetChannelControlMessage( int channel, int control, int value ) throws InvalidMidiDataException
	{
		return new ShortMessage(ShortMessage.CONTROL_CHANGE, channel, control, value);
	}

	/**
	 * Channel volume is controller 7.
	 */
	public static MidiEvent getSetChannelVolumeEvent( int channel, int volume, long tick ) throws InvalidMidiDataException
	{
		return new MidiEvent(getSetChannelControlMessage(channel, 7, volume), tick);
	}

	/**
	 * The tempo meta message (type 0x51): 60,000,000 / bpm microseconds per quarter note in
	 * three bytes. Example: 120 bpm gives 500000 = 07 A1 20.
	 */
	public static MidiMessage getSetTempoMessage( int bpm ) throws InvalidMidiDataException
	{
		int microsPerQuarter = 60000000 / bpm;
		byte[] data = { (byte) (microsPerQuarter >> 16), (byte) (microsPerQuarter >> 8), (byte) microsPerQuarter };
		return new MetaMessage(0x51, data, 3);
	}

	/**
	 * Splits a 14-bit bend value (0 to 16383, centre 8192) into {lsb, msb}.
	 */
	public static int[] getPitchBendByteValues( int value )
	{
		return new int[] { value & 0x7F, (value >> 7) & 0x7F };
	}

	/**
	 * Distance of two pitch classes around the circle of 12, from 0 to 6. Example: 11 and 1 give 2.
	 */
	public static int pitchClassDistance( int a, int b )
	{
		int d = Math.floorMod(a - b, 12);
		return Math.min(d, 12 - d);
	}

	public static void addNoteOnAndOffEvents( Track track, int note, int channel, int onVelocity, int offVelocity, long onTick, long offTick ) throws InvalidMidiDataException
	{
		track.add(new MidiEvent(getNoteOnMessage(note, channel, onVelocity), onTick));
		track.add(new MidiEvent(getNoteOffMessage(note, channel, offVelocity), offTick));
	}

	static long getTimeStamp( double tick, long base, long step, double accel )
	{
		return base + (long) (tick * step + 0.5 * accel * tick * tick);
	}

	public static void sendNoteOnMessage( Receiver receiver, int note, Integer channel, int velocity, double tick, long base, long step ) throws InvalidMidiDataException
	{
		sendNoteOnMessage(receiver, note, channel, velocity, tick, base, step, 0);
	}

	public static void sendNoteOnMessage( Receiver receiver, int note, Integer channel, int velocity, double tick, long base, long step, double accel ) throws InvalidMidiDataException
	{
		receiver.send(getNoteOnMessage(note, channel, velocity), getTimeStamp(tick, base, step, accel));
	}

	public static void sendNoteOffMessage( Receiver receiver, int note, Integer channel, int velocity, double tick, long base, long step, double accel ) throws InvalidMidiDataException
	{
		receiver.send(getNoteOffMessage(note, channel, velocity), getTimeStamp(tick, base, step, accel));
	}

	public static void sendNoteOnAndOffMessages( Receiver receiver, int note, Integer channel, int onVelocity, int offVelocity, double onTick, double offTick, long base, long step, double accel ) throws InvalidMidiDataException
	{
		sendNoteOnMessage(receiver, note, channel, onVelocity, onTick, base, step, accel);
		sendNoteOffMessage(receiver, note, channel, offVelocity, offTick, base, step, accel);
	}

	/**
	 * data is the whole message, starting with its status byte (0xF0).
	 */
	public static void sendSysExMessage( Receiver receiver, Integer tick, byte[] data, long base, long step ) throws InvalidMidiDataException
	{
		receiver.send(new SysexMessage(data, data.length), getTimeStamp(tick, base, step, 0));
	}
}
