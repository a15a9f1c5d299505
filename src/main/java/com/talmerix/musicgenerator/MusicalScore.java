/*
 * Collects one generated passage of MIDI data per channel: note on/off pairs, controller values,
 * pitch bends, instrument or drum-kit choices, plus system-exclusive messages and two tempo
 * values. Builder methods add entries per channel and create each channel's list the first time it
 * is needed. merge, mergeByCopy and mergeAllToChannel combine or fold scores, and increaseTicks
 * shifts every timed entry. The result leaves either as events written into a Track or as messages
 * sent live to a Receiver. For live sending, the caller keeps a continue-note map between calls,
 * and each call updates it in place so held notes can span several measures.
 */
package com.talmerix.musicgenerator;

import com.talmerix.multimap.ArrayListMultiMap;
import com.talmerix.music.ChannelSemantics;
import com.talmerix.music.MidiDrumKit;
import com.talmerix.music.MidiInstrument;
import com.talmerix.music.MidiUtils;
import com.talmerix.primitive.GeneralPair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

//Maps from channel to the corresponding AbsoluteNoteInfoList, which contains pairs of notes (on + off) and information about them
public class MusicalScore{
	/**
	 * Only channels with an entry here get instrument-change messages. An entry equal to DRUM_KIT
	 * sends the channel to channelDrumKitMap for its program.
	 */
	public HashMap<Integer, MidiInstrument> channelInstrumentMap = new HashMap<Integer,MidiInstrument>();
	/**
	 * Read only for channels whose instrument is DRUM_KIT. A missing entry falls back to
	 * MidiDrumKit.STANDARD.
	 */
	public HashMap<Integer, MidiDrumKit> channelDrumKitMap = new HashMap<Integer, MidiDrumKit>();
	/**
	 * The key set of this map defines the active channels used by getActiveChannels,
	 * cloneWithOffsets, setControlMessageAllActiveChannels, toString and the note senders. A
	 * channel with only control or pitch-bend data is not active.
	 */
	HashMap<Integer,AbsoluteNoteInfoList> map = new HashMap<Integer,AbsoluteNoteInfoList>();
	public HashMap<Integer,ControlDataList> controlMap = new HashMap<Integer,ControlDataList>();
	public HashMap<Integer,ChannelMessagesList> channelMessagesMap = new HashMap<>();
	/**
	 * Each pair holds a tick and a message body. increaseTicks changes the tick in place, and the
	 * live sender sends every pair on each call.
	 */
	public ArrayList<GeneralPair<Integer,byte[]>> sysExMessages = new ArrayList<GeneralPair<Integer,byte[]>>();
	/**
	 * copy() carries these over, but merge and mergeByCopy leave them untouched.
	 */
	public double startTicksPerSecond = 32, endTicksPerSecond=32;
	
	public MusicalScore(){
		
	}
	
	public ControlDataList getControl(int channel){		
		return controlMap.get(channel);
	}
	
	public MidiInstrument getMidiInstrument(int channel){
		return channelInstrumentMap.get(channel);
	}
	
	/**
	 * Passes the same arguments to every channel's note list; which notes match in the tick range
	 * is decided by AbsoluteNoteInfoList.
	 */
	public void changeNote(int note, int newNote, int startTick, int endTick){
		for(AbsoluteNoteInfoList list : map.values()){
			list.changeNote(note, newNote, startTick, endTick);
		}		
	}
	
	/**
	 * Channels without notes are skipped quietly, unlike cloneWithOffsets(channel, offsets).
	 */
	public void changeNote(int channel, int note, int newNote, int startTick, int endTick){
		AbsoluteNoteInfoList list = map.get(channel);
		if(list!=null){
			list.changeNote(note,newNote,startTick,endTick);
		}
	}
	
	/**
	 * The channel must already have a note list. Otherwise map.get returns null and the call
	 * throws NullPointerException.
	 */
	public void cloneWithOffsets(int channel, int [] offsets){
		map.get(channel).cloneWithOffsets(offsets);		
	}
	
	public void cloneWithOffsets(int[] offsets) {
		for(Integer channel : map.keySet()){
			map.get(channel).cloneWithOffsets(offsets);
		}		
	}
	
	/**
	 * Returns a new list, so the caller may change it without touching the score.
	 */
	public ArrayList<Integer> getActiveChannels(){
		return new ArrayList<Integer>(map.keySet());
	}
	
	/**
	 * Only note and control data are dropped; the channel's pitch-bend list, instrument and drum
	 * kit stay in place.
	 */
	public void removeAllFromChannel(int channel){
		map.remove(channel);
		controlMap.remove(channel);
	}
	
	/**
	 * Appends, so two messages for the same tick are both kept and sent in insertion order.
	 */
	public void setSysExMessage(int tick, byte[] inf){
		sysExMessages.add(new GeneralPair<Integer,byte[]>(tick, inf));
	}
	
	/**
	 * Lazily creates the channel's control list, so a channel can hold control data without having
	 * any notes.
	 */
	public void setControlMessage(int channel, int controlFunction, int tick, int value){
		ControlDataList list = controlMap.get(channel);
		if(list==null){
			list = new ControlDataList();
			controlMap.put(channel, list);
		}
		list.setControlFunctionValue(controlFunction, tick, value);
	}
	
	public void setPitchBendMessage(int channel, int tick, int value){
		ChannelMessagesList list = channelMessagesMap.get(channel);
		if(list==null){
			list = new ChannelMessagesList();
			channelMessagesMap.put(channel, list);
		}
		list.setPitchBendValue(tick, value);
	}
	
	/**
	 * Covers only channels with notes. A channel that has control data but no notes gets nothing.
	 */
	public void setControlMessageAllActiveChannels(int controlFunction, int tick, int value){
		for(Integer channel : map.keySet()){
			ControlDataList list = controlMap.get(channel);
			if(list==null){
				list = new ControlDataList();
				controlMap.put(channel, list);
			}
			list.setControlFunctionValue(controlFunction, tick, value);
		}	
	}
	
	/**
	 * Fills an empty score through mergeByCopy, so note, control and pitch-bend lists and sysex
	 * bodies are copied. Instrument and drum-kit entries are copied as references by putAll.
	 */
	public MusicalScore copy(){
		MusicalScore out = new MusicalScore();
		out.mergeByCopy(this);
		out.startTicksPerSecond = startTicksPerSecond;
		out.endTicksPerSecond = endTicksPerSecond;
		return out;
	}
	
	public String toString(){
		String out = "";
		for(Integer key: map.keySet()){
			out +=  key+ ": "+map.get(key).toString()+"\n";
		}
		return out;
	}
	
	public String controlString(){
		String out = "";
		for(Integer key: controlMap.keySet()){
			out +=  key+ ": "+controlMap.get(key).toString()+"\n";
		}
		return out;
	}	
	
	/**
	 * Folds every channel into the given one and returns this for chaining. Target lists are
	 * created first, so the target exists even if empty. Instruments and drum kits of the other
	 * channels are dropped, and the target keeps its own. Example: channels 0, 1 and 9 merged to 1
	 * leave notes, controls and bends only under key 1. The sysex list is untouched.
	 */
	public MusicalScore mergeAllToChannel(int channel) {
		//Create the list if needed
		AbsoluteNoteInfoList ourList = map.get(channel);
		if(ourList==null){
			ourList = new AbsoluteNoteInfoList();
			map.put(channel, ourList);
		}
		
		ControlDataList ourControlList = controlMap.get(channel);
		if(ourControlList==null){
			ourControlList = new ControlDataList();
			controlMap.put(channel, ourControlList);
		}
		
		ChannelMessagesList ourChannelList = channelMessagesMap.get(channel);
		if(ourChannelList==null){
			ourChannelList = new ChannelMessagesList();
			channelMessagesMap.put(channel, ourChannelList);
		}
		
		//Move other channels to the channel
		for(Iterator<Integer> iterator = map.keySet().iterator(); iterator.hasNext();) {
			Integer otherChannel = iterator.next();
			// otherChannel is unboxed for this comparison, so the values are compared, not Integer
			// identity.
			if(otherChannel!=channel) {
				ourList.addAll(map.get(otherChannel));
				iterator.remove();
				channelInstrumentMap.remove(otherChannel);
				channelDrumKitMap.remove(otherChannel);
			}
		}

		for(Iterator<Integer> iterator = controlMap.keySet().iterator(); iterator.hasNext();) {
			Integer otherChannel = iterator.next();
			if(otherChannel != channel) {
				ourControlList.addAll(controlMap.get(otherChannel));				
				iterator.remove();
			}
		}
		
		for(Iterator<Integer> iterator = channelMessagesMap.keySet().iterator(); iterator.hasNext();) {
			Integer otherChannel = iterator.next();
			if(otherChannel != channel) {
				ourChannelList.addAll(channelMessagesMap.get(otherChannel));				
				iterator.remove();
			}
		}
		
		return this;
	}
	

	public MusicalScore setInstrument(int channel, MidiInstrument instrument) {
		channelInstrumentMap.put(channel, instrument);
		return this;
	}
	
	public MusicalScore setDrumKit(int channel, MidiDrumKit drumKit) {
		channelDrumKitMap.put(channel, drumKit);
		return this;
	}

	//Merge other into this without copying. JUST Remember not to modify other afterwards, or half of score contents will be changed
	public MusicalScore merge(MusicalScore other){
		if(other == null){
			return this;
		}
		AbsoluteNoteInfoList list;
		for(Integer otherKey : other.keySet()){
			list = map.get(otherKey);
			AbsoluteNoteInfoList otherList = other.get(otherKey);
			if(list==null){
				map.put(otherKey,otherList);
				continue;
			}
			list.addAll(otherList);				
		}			
		// On a shared channel, other's instrument or drum kit replaces this score's.
		this.channelInstrumentMap.putAll(other.channelInstrumentMap);
		this.channelDrumKitMap.putAll(other.channelDrumKitMap);
		
		//Copy the control functions
		for(Integer key : other.controlMap.keySet()){
			ControlDataList list2 = other.controlMap.get(key);
			ControlDataList ourControl = this.controlMap.get(key);
			if(ourControl==null){
				this.controlMap.put(key, list2.copy());
			}
			else{
				ourControl.addAll(list2.copy());
			}
		}
		//Copy the channel info
		for(Integer key : other.channelMessagesMap.keySet()){
			ChannelMessagesList list2 = other.channelMessagesMap.get(key);
			ChannelMessagesList ourChannel = this.channelMessagesMap.get(key);
			if(ourChannel==null){
				this.channelMessagesMap.put(key, list2.copy());
			}
			else{
				ourChannel.addAll(list2.copy());
			}
		}
		
		//Copy the sysexinfo
		for(GeneralPair<Integer, byte[]> pair : other.sysExMessages){
			this.sysExMessages.add(new GeneralPair<Integer,byte[]>(pair.first,pair.second.clone()));
		}
			
		return this;
	}	
	
	//Merge other into this by copying.
	public MusicalScore mergeByCopy(MusicalScore other){
		AbsoluteNoteInfoList list;
		for(Integer otherKey : other.keySet()){
			list = map.get(otherKey);
			AbsoluteNoteInfoList otherList = other.get(otherKey);
			if(list==null){
				map.put(otherKey,otherList.copy());
				continue;
			}
			list.addAll(otherList.copy());				
		}			
		this.channelInstrumentMap.putAll(other.channelInstrumentMap);
		this.channelDrumKitMap.putAll(other.channelDrumKitMap);
		
		for(Integer key : other.controlMap.keySet()){
			ControlDataList list2 = controlMap.get(key);
			ControlDataList controlList = other.controlMap.get(key);
			if(list2==null){
				controlMap.put(key, controlList.copy());
				continue;
			}
			list2.addAll(controlList.copy());
		}
		
		for(Integer key : other.channelMessagesMap.keySet()){
			ChannelMessagesList list2 = channelMessagesMap.get(key);
			ChannelMessagesList channelList = other.channelMessagesMap.get(key);
			if(list2==null){
				channelMessagesMap.put(key, channelList.copy());
				continue;
			}
			list2.addAll(channelList.copy());
		}
		
		//Copy the sysexinfo
		for(GeneralPair<Integer, byte[]> pair : other.sysExMessages){
			this.sysExMessages.add(new GeneralPair<Integer,byte[]>(pair.first,pair.second.clone()));
		}

		return this;
	}
		
	/**
	 * An empty channel takes the passed list object itself, so later edits to that list show in
	 * this score.
	 */
	public MusicalScore merge(int channel, AbsoluteNoteInfoList onOffList){
		AbsoluteNoteInfoList list = map.get(channel);
		if(list==null){
			map.put(channel, onOffList);
		}
		else{
			list.addAll(onOffList);
		}
		return this;
		
	}
	
	//Increase all tick values by the passed value. 
	public MusicalScore increaseTicks(int tickOffset) {
		for(AbsoluteNoteInfoList list : map.values()){
			list.increaseTicks(tickOffset);
		}
		for(ControlDataList list : controlMap.values()){
			list.increaseTicks(tickOffset);
		}
		for(ChannelMessagesList list : channelMessagesMap.values()){
			list.increaseTicks(tickOffset);
		}
		for(GeneralPair<Integer,byte[]> pair : sysExMessages){
			pair.first += tickOffset;
		}
		return this;
	}

	public AbsoluteNoteInfoList get(int otherKey) {
		return map.get(otherKey);
	}
	
	/**
	 * Creates the channel's list on first use, which also makes the channel active.
	 */
	public void addNoteOnOffInfo(int channel, AbsoluteNoteInfo noteOnOffInfo){
		AbsoluteNoteInfoList list = map.get(channel);
		if(list==null){
			list = new AbsoluteNoteInfoList();
			map.put(channel, list);
		}
		list.add(noteOnOffInfo);
	}
	
	public Set<Integer> keySet(){
		return map.keySet();
	}

	public Collection<AbsoluteNoteInfoList> values() {
		return map.values();
	}

	//Adds the midi messages to the track. 
	public void addToTrack(Track track, long tickTrackOffset) throws Exception {		
		addInstrumentChangeMessages(track, tickTrackOffset);
		addControlChangeMessages(track);
		
		for(Integer channel : map.keySet()){			
			AbsoluteNoteInfoList list = map.get(channel);
			list.addToTrack(track, channel);			
		}		
	}
	
	//Sends the notes to the offOnReceiver. Save the resulting continueNoteMap after the call
	public void sendNotesToReceiver(Receiver offOnReceiver, long startOfMeasureTicks, long timeOfMeasureMicroSeconds, long ticksPerSecond, LinkedHashMap<Integer,AbsoluteNoteInfo> continueNoteMap) throws Exception{
		sendNotesToReceiver(offOnReceiver, startOfMeasureTicks, timeOfMeasureMicroSeconds, ticksPerSecond,0,continueNoteMap);
	}
	
	//Sends the notes to the offOnReceiver. Save the resulting continueNoteMap after the call
	public void sendNotesToReceiver(Receiver offOnReceiver, long startOfMeasureTicks, long timeOfMeasureMicroSeconds, long ticksPerSecond, double timeIncreaseFactor, LinkedHashMap<Integer,AbsoluteNoteInfo> continueNoteMap) throws Exception{		
		//Send all the systemexclusive...
		for(GeneralPair<Integer,byte[]> pair : sysExMessages){
			MidiUtils.sendSysExMessage(offOnReceiver, pair.first, pair.second, timeOfMeasureMicroSeconds, ticksPerSecond);
		}
		//Determine the on-off noteinfos
		LinkedHashSet<AbsoluteNoteInfo> allContinueOnOffInfos = getAllContinueNotes();
		// IDs held before this call. Each ID seen in this score is removed, so the IDs left over
		// are the held notes this measure no longer mentions.
		LinkedHashSet<Integer> continueCopy = new LinkedHashSet<Integer>(continueNoteMap.keySet());
		ArrayList<AbsoluteNoteInfo> onOnly = new ArrayList<AbsoluteNoteInfo>();
		ArrayList<AbsoluteNoteInfo> offOnly = new ArrayList<AbsoluteNoteInfo>();
		
		for(AbsoluteNoteInfo noteInfo : allContinueOnOffInfos){
			continueCopy.remove(noteInfo.continueID);
			// True when the ID was already sounding before this call.
			boolean active = continueNoteMap.get(noteInfo.continueID)==null ? false : true;						
			switch(noteInfo.continueMode){
			case NO_CONTINUE_NOTE:
				//THIS SHOULD NevER HAPPEN!
				System.out.println(this.getClass().getSimpleName()+" found a continue note with id -1. A bug?");
				// offTick is reset to 0 so the off is timed at the start of this measure.
				noteInfo.offTick=0;
				offOnly.add(noteInfo);
				continueNoteMap.remove(noteInfo.continueID);
				break;
			case CREATE_OR_CONTINUE:
				// The stored entry is replaced by this score's note even when the ID was already
				// held. An on is only queued for an ID that was not held, so a held note is not
				// restarted.
				continueNoteMap.put(noteInfo.continueID, noteInfo);
				if(!active) {
					onOnly.add(noteInfo);
				}
				break;
			case SEND_OFF:
				// The off keeps this note's own offTick.
				offOnly.add(noteInfo);
				continueNoteMap.remove(noteInfo.continueID);
				break;				
			}			
		}
		//Create the off for the active ones not in current measure
		if(continueCopy.size()>0){
			for(Integer continueID : continueCopy){				
				// This is the note stored on an earlier call, so its channel and note come from
				// then. Its offTick is overwritten in place.
				AbsoluteNoteInfo info = continueNoteMap.get(continueID);
				info.offTick = 0;
				offOnly.add(info);
				continueNoteMap.remove(continueID);
			}
		}
		//send the offs, with implicit unique of these...
		for(AbsoluteNoteInfo noteInfo : offOnly){
			noteInfo.sendOffToReceiver(offOnReceiver, noteInfo.channel, timeOfMeasureMicroSeconds, ticksPerSecond,timeIncreaseFactor);
			// These checks only print; they do not change what is sent.
			if(continueNoteMap.containsKey(noteInfo.continueID)){
				System.out.println(this+" sending off message but the note is still registered as continue note");
			}
			if(onOnly.contains(noteInfo)){
				System.out.println(this+" found a note in both onOnly and offOnly");
			}
		}
		//send the notes that are just their usual selves...
		for(Integer channel : this.map.keySet()){			
			this.map.get(channel).sendNotesToReceiver(offOnReceiver, channel, timeOfMeasureMicroSeconds, ticksPerSecond,timeIncreaseFactor);
		}
		//Send the new...
		for(AbsoluteNoteInfo noteInfo : onOnly){
			noteInfo.sendOnToReceiver(offOnReceiver, noteInfo.channel, timeOfMeasureMicroSeconds, ticksPerSecond,timeIncreaseFactor);
			if(!continueNoteMap.containsKey(noteInfo.continueID)){
				System.out.println(this+" sending on message but not recording the fact in playing continue notes");
			}
		}
	}
	
	/**
	 * Replaces any existing list for the channel without merging.
	 */
	public void put(int channel, AbsoluteNoteInfoList list){
		map.put(channel, list);
	}
	

	//Adds the instrument change messages for all channels to the track
	public void addInstrumentChangeMessages(Track track, long tickTrackOffset) throws Exception{
		ArrayList<ShortMessage> changeMessages = getInstrumentChangeMessages();		
		for(ShortMessage changeMessage : changeMessages) {
			track.add(new MidiEvent(changeMessage, tickTrackOffset));			
		}		
	}
	
	/**
	 * Does nothing when the channel has no notes.
	 */
	public void setAllOnVelocities(int channel, double relativeVelocity) {
		AbsoluteNoteInfoList list = map.get(channel);
		if(list!=null) {
			list.setAllOnVelocities(relativeVelocity);
		}		
	}
	
	public void addControlChangeMessages(Track track) throws Exception{
		for(Integer channel : controlMap.keySet()){
			ControlDataList list = controlMap.get(channel);
			list.addControlChangeMessages(channel, track);
		}
	}
	
	//Sends the control values to the receiver. 
	public void sendControlChangeMessages(Receiver receiver,long timePerTick, long timeOfMeasureStartMicroSeconds, long timePerTickMicroSeconds) throws Exception{
		sendControlChangeMessages(receiver,timePerTick, timeOfMeasureStartMicroSeconds, timePerTickMicroSeconds,0);
	}
	
	//Sends the control values to the receiver. 
	public void sendControlChangeMessages(Receiver receiver,long timePerTick, long timeOfMeasureStartMicroSeconds, long timePerTickMicroSeconds, double timeIncreaseFactor) throws Exception{
		for(Integer channel : controlMap.keySet()){
			ControlDataList list = controlMap.get(channel);
			list.setControlChangeMessages(channel, receiver,timePerTick,timeOfMeasureStartMicroSeconds, timePerTickMicroSeconds, timeIncreaseFactor);
		}		
	}
		
	//Sends the channel messages (pitch bend) to the receiver. 
	public void sendPitchBendMessages(Receiver receiver, long timeOfMeasurePerTick, long timeOfMeasureStartMicroSeconds, long timePerTickMicroSeconds, double timeIncreaseFactor) throws Exception {
		// Only channels that received a pitch bend are visited.
		for(Integer channel : channelMessagesMap.keySet()){			
			ChannelMessagesList list = channelMessagesMap.get(channel);
			list.sendChannelMessages(channel, receiver,timeOfMeasurePerTick,timeOfMeasureStartMicroSeconds,timePerTickMicroSeconds,timeIncreaseFactor);
		}
	}
	

	/**
	 * Builds three messages per channel in channelInstrumentMap, in map iteration order:
	 * controller 0, controller 32, then program change. Example for a melodic channel 2 whose
	 * getBank() is 0 and getPatch() is 40: CC0=121, CC32=0, PC=40 on channel 2.
	 * ShortMessage.setMessage throws InvalidMidiDataException when the channel is outside 0..15 or
	 * a data byte is outside 0..127.
	 */
	public ArrayList<ShortMessage> getInstrumentChangeMessages() throws Exception {
		ArrayList<ShortMessage> out = new ArrayList<ShortMessage>();
		
		ShortMessage msg1,msg2,msg3;
		MidiDrumKit kit;
		MidiInstrument instr;
		for(int key : channelInstrumentMap.keySet()){
			instr = channelInstrumentMap.get(key);
			if(instr!=MidiInstrument.DRUM_KIT){
				//MSB bank
				int message1 = instr.getBank();
				msg1 = new ShortMessage();
				msg1.setMessage(ShortMessage.CONTROL_CHANGE, key, 0, 121);

				//LSB bank
				int message2 = message1;
				// The controller 32 value is the instrument's bank; controller 0 always gets the
				// fixed value above.
				msg2 = new ShortMessage();
				msg2.setMessage(ShortMessage.CONTROL_CHANGE, key, 32, message2);
				
				//PC#
				int message3 = instr.getPatch();
				msg3 = new ShortMessage();
				msg3.setMessage(ShortMessage.PROGRAM_CHANGE, key, message3, 0);

				out.add(msg1);
				out.add(msg2);
				out.add(msg3);
			}
			else{
				// The drum branch uses fixed values for controller 0 and controller 32, and takes
				// the program from the kit.
				kit = channelDrumKitMap.get(key);
				if(kit==null){
					kit = MidiDrumKit.STANDARD;					
				}
				
				//MSB bank
				msg1 = new ShortMessage();
				msg1.setMessage(ShortMessage.CONTROL_CHANGE, key, 0, 120);

				//LSB bank
				int message2 = 0;
				msg2 = new ShortMessage();
				msg2.setMessage(ShortMessage.CONTROL_CHANGE, key, 32, message2);
				
				//PC#
				int message3 = kit.getProgram();
				msg3 = new ShortMessage();				
				msg3.setMessage(ShortMessage.PROGRAM_CHANGE, key, message3, 0);

				out.add(msg1);
				out.add(msg2);
				out.add(msg3);
			}
		}
		return out;
	}
		
	//Sends the instrument change messages for all channels to the receiver
	public void sendInstrumentChangeMessages(Receiver receiver, long timePerTick, long timeOfMeasureMicro, long timePerTickMicro) throws Exception{				
		for(ShortMessage shortMsg : getInstrumentChangeMessages()){
			receiver.send(shortMsg, timeOfMeasureMicro);			
		}		
	}
	
	
	//This is slow. It should be cached
	public ArrayListMultiMap<Integer, AbsoluteNoteInfo> getSameTickAbsoluteNoteInfos(){
		ArrayListMultiMap<Integer, AbsoluteNoteInfo> out = new ArrayListMultiMap<Integer, AbsoluteNoteInfo>();		
		AbsoluteNoteInfoList channelList;
		for(Integer channel : map.keySet()){
			channelList = map.get(channel);
			for(AbsoluteNoteInfo info : channelList){
				out.add( (int)Math.round(info.onTick) , info);
			}
		}		
		return out;
	}
	
	//This is slow. It should be cached
	public ArrayList<AbsoluteNoteInfo> getAllAbsoluteNoteInfos(){
		ArrayList<AbsoluteNoteInfo> out = new ArrayList<AbsoluteNoteInfo>();
		for(Integer channel : this.map.keySet()){
			out.addAll(getAllAbsoluteNoteInfos(channel));
		}
		return out;
	}	
	
	//This is slow. It should be cached
	public ArrayList<AbsoluteNoteInfo> getAllMelodicAbsoluteNoteInfos(){
		ArrayList<AbsoluteNoteInfo> out = new ArrayList<AbsoluteNoteInfo>();
		// Only this one percussion channel is excluded. Notes on any other channel are kept.
		int percussion1Channel = MidiUtils.getChannel(ChannelSemantics.PERCUSSION_1);
		for(Integer channel : this.map.keySet()){
			if(channel == percussion1Channel) {
				continue;
			}
			out.addAll(getAllAbsoluteNoteInfos(channel));
		}
		return out;
	}
	
	//This is slow. It should be cached
	public ArrayList<AbsoluteNoteInfo> getAllAbsoluteNoteInfos(int channel){
		ArrayList<AbsoluteNoteInfo> out = new ArrayList<AbsoluteNoteInfo>();		
		AbsoluteNoteInfoList channelList = map.get(channel);
		if(channelList!=null){
			for(AbsoluteNoteInfo info : channelList){
				info.channel=channel;
				out.add(info);
			}
		}
		return out;
	}
	
	/**
	 * Pitch class is note % 12, so note 61 gives 1. The set keeps the order in which each class
	 * first appears, and duplicates across channels collapse.
	 */
	public LinkedHashSet<Integer> gatherPitchClasses(int [] channelList){
		LinkedHashSet<Integer> out = new LinkedHashSet<Integer>();
		ArrayList<AbsoluteNoteInfo> customList;
		for(int channel : channelList) {
			customList = getAllAbsoluteNoteInfos(channel);
			for(AbsoluteNoteInfo info : customList) {
				out.add(info.note % 12);
			}
		}
		return out;
	}

	//Gather all continue notes on or off.
	//This is slow if you just want continue notes from last X measures. be careful
	public LinkedHashSet<AbsoluteNoteInfo> getAllContinueNotes() {
		LinkedHashSet<AbsoluteNoteInfo> out = new LinkedHashSet<AbsoluteNoteInfo>();
		AbsoluteNoteInfoList channelList;
		for(Integer channel : map.keySet()){
			channelList = map.get(channel);
			for(AbsoluteNoteInfo info : channelList){
				if(info.continueID!=-1 && info.continueMode!=ContinueNoteMode.NO_CONTINUE_NOTE){
					info.channel=channel;
					out.add(info);
				}
			}
		}
		return out;
	}
	
	/**
	 * Starts at 127, so a score without notes returns 127, and the result is never above 127.
	 */
	public int getMinNote(){
		int out = 127;
		for(Integer channel : map.keySet()){
			out = Math.min(out, map.get(channel).getMinNote());
		}
		return out;
	}
	
	/**
	 * Channels in the subset without notes are skipped.
	 */
	public int getMinNote(Collection<Integer> channelSubSet){
		int out = 127;
		AbsoluteNoteInfoList list;		
		for(Integer channel : channelSubSet){
			list = map.get(channel);
			if(list == null) continue;
			out = Math.min(out, list.getMinNote());
		}
		return out;
	}
	
	/**
	 * Starts at 0, so a score without notes returns 0, and the result is never below 0.
	 */
	public int getMaxNote(){
		int out = 0;
		for(Integer channel : map.keySet()){
			out = Math.max(out, map.get(channel).getMaxNote());
		}
		return out;		
	}
	
	public int getMaxNote(Collection<Integer> channelSubSet){
		int out = 0;
		AbsoluteNoteInfoList list;		
		for(Integer channel : channelSubSet){
			list = map.get(channel);
			if(list == null) continue;
			out = Math.max(out, list.getMaxNote());
		}
		return out;		
	}	
}
