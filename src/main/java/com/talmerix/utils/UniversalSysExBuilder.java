package com.talmerix.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.SysexMessage;

/**
 * Builds Universal Real Time System Exclusive messages (F0 7F device ...). deviceId 127 addresses
 * all devices.
 */
public class UniversalSysExBuilder
{
	static final int UNIVERSAL_REAL_TIME = 0x7F;
	static final int EOX = 0xF7;

	static SysexMessage buildRealTimeMessage( int deviceId, int subId1, int subId2, byte[] body ) throws IOException, InvalidMidiDataException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(SysexMessage.SYSTEM_EXCLUSIVE);
		out.write(UNIVERSAL_REAL_TIME);
		out.write(deviceId);
		out.write(subId1);
		out.write(subId2);
		out.write(body);
		out.write(EOX);
		byte[] data = out.toByteArray();
		return new SysexMessage(data, data.length);
	}

	/**
	 * Device Control (sub-ID 04).
	 */
	public static class DeviceControl
	{
		/**
		 * GM2 Global Parameter Control (04 05) with a one-slot path, one-byte parameter and
		 * one-byte value: F0 7F dev 04 05 01 01 01 slotMsb slotLsb param value F7.
		 */
		static SysexMessage setGlobalParameter( int deviceId, int slotMsb, int slotLsb, int param, int value ) throws IOException, InvalidMidiDataException
		{
			return buildRealTimeMessage(deviceId, 0x04, 0x05, new byte[] { 1, 1, 1, (byte) slotMsb, (byte) slotLsb, (byte) param, (byte) value });
		}

		/**
		 * GM2 reverb, slot 01 01.
		 */
		public static class ReverbEffect
		{
			/**
			 * 0 small room, 1 medium room, 2 large room, 3 medium hall, 4 large hall, 8 plate.
			 */
			public static SysexMessage setReverbType( int deviceId, int value ) throws IOException, InvalidMidiDataException
			{
				return setGlobalParameter(deviceId, 1, 1, 0, value);
			}

			public static SysexMessage setReverbTime( int deviceId, int value ) throws IOException, InvalidMidiDataException
			{
				return setGlobalParameter(deviceId, 1, 1, 1, value);
			}
		}

		/**
		 * GM2 chorus, slot 01 02.
		 */
		public static class ChorusEffect
		{
			/**
			 * 0 to 3 chorus 1 to 4, 4 feedback chorus, 5 flanger.
			 */
			public static SysexMessage setChorusType( int deviceId, int value ) throws IOException, InvalidMidiDataException
			{
				return setGlobalParameter(deviceId, 1, 2, 0, value);
			}

			public static SysexMessage setChorusModRate( int deviceId, int value ) throws IOException, InvalidMidiDataException
			{
				return setGlobalParameter(deviceId, 1, 2, 1, value);
			}

			public static SysexMessage setChorusModDepth( int deviceId, int value ) throws IOException, InvalidMidiDataException
			{
				return setGlobalParameter(deviceId, 1, 2, 2, value);
			}

			public static SysexMessage setChorusFeedback( int deviceId, int value ) throws IOException, InvalidMidiDataException
			{
				return setGlobalParameter(deviceId, 1, 2, 3, value);
			}

			public static SysexMessage setChorusSendToReverb( int deviceId, int value ) throws IOException, InvalidMidiDataException
			{
				return setGlobalParameter(deviceId, 1, 2, 4, value);
			}
		}
	}
}
