package com.talmerix.musicgenerator;

import com.talmerix.music.MidiUtils;

import java.util.ArrayList;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;

/**
 * This is a helper class which collects data about pitch bend channel messages,
 * channel pressure, poly pressure and control change messages.
 * Each entry is {status, data1, data2, ticks}.
 */
public class ChannelMessagesList { //consider converting to/from a MultiMap<Integer, int[]>;
	/**
	 * Each entry is {status, data1, data2, ticks}; status holds only the command, and the channel
	 * is added when sending.
	 */
	public ArrayList<int[]> data = new ArrayList<int[]>(); 
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(data.toString());
		return sb.toString();
	}
	
	public void setPitchBendValue(int ticks, int value){
		int[] pitchBendBytes = MidiUtils.getPitchBendByteValues(value);
		int status = ShortMessage.PITCH_BEND;
		// Pitch bend keeps both bytes from MidiUtils.getPitchBendByteValues, element 0 as data1
		// and element 1 as data2.
		data.add(new int[]{status, pitchBendBytes[0], pitchBendBytes[1], ticks});
	}
	public void setChannelPressureValue(int ticks, int value){
		int status = ShortMessage.CHANNEL_PRESSURE;
		// Channel pressure uses one data byte, so data2 is stored as 0.
		data.add(new int[]{status, value, 0, ticks});
	}
	public void setPolyPressureValue(int ticks, int key, int value){
		int status = ShortMessage.POLY_PRESSURE;
		data.add(new int[]{status, key, value, ticks});
	}
	/**
	 * CCs with constant values.
	 * @param function CC number (0 to 119 are valid numbers)
	 * @param ticks
	 * @param value
	 */
	public void setControlFunctionValue(int function, int ticks, int value){
		int status = ShortMessage.CONTROL_CHANGE;
		data.add(new int[]{status, function, value, ticks});
	}
	/**
	 * Adds all the messages from another channel message list. Messages are passed by reference,
	 * not cloned.
	 * @param other
	 */
	public void addAll(ChannelMessagesList other){
			for(int[] commandsData : other.data){
				data.add(commandsData);
			}
	}
	/**
	 * Copy of target object; each message array is cloned.
	 * @return
	 */
	public ChannelMessagesList copy(){
		ChannelMessagesList copy = new ChannelMessagesList();
		for(int[] controlData : data){
				// Cloning each array means increaseTicks on the copy leaves this list's ticks
				// unchanged.
				copy.data.add(controlData.clone());
			}
		return copy;
	}
	/**
	 * Sends every message on the given channel; the timestamp is trackStart plus the message ticks scaled
	 * by measureDurationMillis, plus an acceleration term.
	 * @param synth
	 */
	public void sendChannelMessages(Integer channel, Receiver synth, long beginNanos, long trackStart, long measureDurationMillis, double msPerTickAcceleration) throws InvalidMidiDataException{
			for(int[] commandsData : data){
				ShortMessage channelMessage;
				channelMessage = new ShortMessage();
				int command = commandsData[0];
					int data1 = commandsData[1];
					int data2 = commandsData[2];
					channelMessage.setMessage(command, channel, data1, data2);
				
				// Time is trackStart + measureDurationMillis * ticks + 0.5 * acceleration *
				// ticks², with the last term truncated toward zero. Example: trackStart 1000,
				// measureDurationMillis 2, ticks 10, acceleration 0.4 gives 1000 + 20 + 20 = 1040.
				long timeToAdd = trackStart + measureDurationMillis * commandsData[3] + (long) (msPerTickAcceleration * commandsData[3] * commandsData[3] * 0.5);
				synth.send(channelMessage, timeToAdd);
			}//end of loop sending each message
	}//end of sendChannelMessages(..)
	/**
	 * increases all ticks for all control actions.
	 * @param increaseTicks
	 */
	public void increaseTicks(int increaseTicks) {
			for(int[] controlData : data){
				// Arrays are changed in place, so any list holding the same arrays through addAll
				// sees the shift too.
				controlData[3] += increaseTicks;
			}
	}	
}//end of ChannelMessagesList helper class
