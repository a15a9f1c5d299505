package com.talmerix.musicgenerator;

import com.talmerix.multimap.LinkedHashSetMultiMap;
import com.talmerix.music.MidiUtils;
import com.talmerix.primitive.Triple;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

/**
 * This is a helper class which collects control change data as
 * (function, ticks, value) triples.
 *
 */
public class ControlDataList {
	/**
	 * Each triple is (function, ticks, value): first is the CC number, second the tick, third the
	 * value.
	 */
	public ArrayList<Triple<Integer>> data = new ArrayList<Triple<Integer>>(); 
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(data.toString());
		return sb.toString();
	}
	
	public void setControlFunctionValue(int function, int ticks, int value){
		data.add(new Triple<Integer>(function, ticks, value));
	}
	
	public int getFunctionCount(){
		return getFunctions().size();
	}
	/**
	 * The LinkedHashSet keeps functions in first-seen order and counts repeats once, so
	 * getFunctionCount is the number of distinct CC numbers.
	 */
	public LinkedHashSet<Integer> getFunctions(){
		LinkedHashSet<Integer> functions = new LinkedHashSet<Integer>();
		for(Triple<Integer> controlChangeData : data){
			functions.add(controlChangeData.first);
		}
		return functions;
	}
	public LinkedHashSetMultiMap<Integer, Triple<Integer>> getFunctionMultimapTriples(){
		LinkedHashSetMultiMap<Integer, Triple<Integer>> functionMap = new LinkedHashSetMultiMap<Integer, Triple<Integer>>();
		for(Triple<Integer> controlChangeData : data){
			functionMap.add(controlChangeData.first, controlChangeData);
		}
		return functionMap;
	}
	/**
	 * Look at getFunctionMultimapTriples instead to get the triples for all functions at once
	 * @param function
	 * @return
	 */
	public ArrayList<Triple<Integer>> getControlTriplesForFunction(int function){
		ArrayList<Triple<Integer>> controlData = new ArrayList<Triple<Integer>>();
		for(Triple<Integer> controlTriple : data){
			// first is an Integer compared with an int, so it is unboxed and compared by value.
			if(controlTriple.first == function){
				controlData.add(controlTriple);
			}
		}
		return controlData;
	}

	/**
	 * Adds all the messages from another control data list. Messages are passed by reference,
	 * not cloned.
	 * @param other
	 */
	public void addAll(ControlDataList other){
			for(Triple<Integer> commandsData : other.data){
				// The triples are shared, so increaseTicks on either list also moves them in the
				// other.
				data.add(commandsData);
			}
	}
	/**
	 * Copy of target object; each triple is shallow copied.
	 * @return
	 */
	public ControlDataList copy(){
		ControlDataList copy = new ControlDataList();
		for(Triple<Integer> controlData : data){
				copy.data.add(controlData.shallowCopy());
			}
		return copy;
	}
	public void addControlChangeMessages(Integer channel, Track track) throws Exception {
		for(Triple<Integer> commandsData : data){
			ShortMessage channelMessage = MidiUtils.getSetChannelControlMessage(channel, commandsData.first, commandsData.third);
			// The tick goes straight into the MidiEvent, unscaled, unlike the timestamp in
			// setControlChangeMessages.
			track.add(new MidiEvent(channelMessage, commandsData.second));
		}//end of loop adding each control change message
	}
	public void setControlChangeMessages(Integer channel, Receiver midiReceiver, long beginNanos, long trackStart, long msPerTick, double msPerTickAcceleration) throws Exception {
			for(Triple<Integer> commandsData : data){
				ShortMessage channelMessage = MidiUtils.getSetChannelControlMessage(channel, commandsData.first, commandsData.third);
				// Same formula as ChannelMessagesList. Example: trackStart 0, msPerTick 250, tick
				// 4, acceleration 10 gives 1000 + 80 = 1080.
				midiReceiver.send(channelMessage, trackStart + msPerTick * commandsData.second + (long) (msPerTickAcceleration * commandsData.second * commandsData.second * 0.5));
			}//end of loop sending each control change message
	}//end of setControlChangeMessages(..)
	/**
	 * increases all ticks for all control actions.
	 * @param increaseTicks
	 */
	public void increaseTicks(int increaseTicks) {
			for(Triple<Integer> controlData : data){
				// This stores a new Integer in the triple itself, so every list sharing the triple
				// sees the new tick.
				controlData.second += increaseTicks;
			}
	}	
}//end of ControlDataList helper class
