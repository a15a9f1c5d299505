/*
 * Holds a piece of music as per-channel MIDI data: note lists keyed by channel, control data keyed
 * by channel, a channel-to-instrument map, and system-exclusive byte arrays stamped with ticks.
 * Callers build a score with the add and set methods, combine scores with the merge variants, and
 * shift them in time with increaseTicks. Output goes either into a Track (instrument, control and
 * note methods called separately) or live to a Receiver. During live sending, notes that carry a
 * continueID are matched against a caller-owned map of sounding notes, so a held note can last
 * across several calls without restarting.
 */
package com.talmerix.music;

import com.talmerix.multimap.ArrayListMultiMap;
import com.talmerix.objectreader.common.ReadableObjectWithProperties;
import com.talmerix.primitive.GeneralPair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

public class MusicalScore extends ReadableObjectWithProperties {
	
	public MusicSectionInfo msInfo = new MusicSectionInfo();

	public HashMap<Integer, MidiInstrument> channelInstrumentMap = new HashMap<Integer, MidiInstrument>();
	
	/**
	 * Package-private, but keySet, values, get and put expose it directly, so callers can change
	 * channels without going through this class.
	 */
	HashMap<Integer, NoteOnOffInfoList> map = new HashMap<Integer, NoteOnOffInfoList>();
	public HashMap<Integer, ControlDataList> controlMap = new HashMap<Integer, ControlDataList>();
	/**
	 * Kept in insertion order and never sorted here; increaseTicks shifts each tick in place.
	 */
	public ArrayList<GeneralPair<Integer, byte[]>> sysExMessages = new ArrayList<GeneralPair<Integer, byte[]>>();
	
	/**
	 * Both rates default to 32 ticks per second and are carried over by copy().
	 */
	public double startTicksPerSecond = 32.0;
	public double endTicksPerSecond = 32.0;

	/**
	 * Does nothing when the channel has no note list.
	 */
	public void changeNote(int channel, int noteClass, int offset, int startTick, int endTick) {
		NoteOnOffInfoList list = map.get(channel);
		if (list != null) {
			list.changeNote(noteClass, offset, startTick, endTick);
		}
	}

	public void changeNote(int noteClass, int offset, int startTick, int endTick) {
		for(NoteOnOffInfoList list : map.values()) {
			list.changeNote(noteClass, offset, startTick, endTick);
		}
	}

	/**
	 * The channel must already have notes; otherwise map.get returns null and the call throws
	 * NullPointerException.
	 */
	public void cloneWithOffsets(int channel, int[] offsets) {
		NoteOnOffInfoList list = map.get(channel);
		list.cloneWithOffsets(offsets);
	}

	public void cloneWithOffsets(int[] offsets) {
		for(Integer channel : map.keySet()) {
			NoteOnOffInfoList list = map.get(channel);
			list.cloneWithOffsets(offsets);
		}
	}

	/**
	 * Returns a new list, so the caller can edit it without touching the score; the order follows
	 * HashMap iteration, not channel number.
	 */
	public ArrayList<Integer> getActiveChannels() {
		return new ArrayList<Integer>(map.keySet());
	}
	
	/**
	 * Clears notes and control data only; instrument assignments and system-exclusive messages
	 * stay.
	 */
	public void removeAllFromChannel(int channel) {
		map.remove(channel);
		controlMap.remove(channel);
		// TODO do i need to remove instrument changes too?
	}

	public void setSysExMessage(int tick, byte[] sysExData) {
		sysExMessages.add(new GeneralPair<Integer, byte[]>(tick,sysExData));
	}

	public void setControlMessage(int channel, int controlFunction, int valueAsByte, int tick) {
		ControlDataList list = controlMap.get(channel);
		if (list == null) {
			list = new ControlDataList();
			controlMap.put(channel, list);
		}		
		list.setControlFunctionValue(controlFunction, valueAsByte, tick);
	}
	
	/**
	 * A channel counts as active only if it has notes, so a channel with only control data gets
	 * nothing from this call.
	 */
	public void setControlMessageAllActiveChannels(int controlFunction, int valueAsByte, int tick) {
		for(Integer channel : map.keySet()) {
			ControlDataList list = controlMap.get(channel);
			if (list == null) {
				list = new ControlDataList();
				controlMap.put(channel, list);
			}		
			list.setControlFunctionValue(controlFunction, valueAsByte, tick);
		}
	}

	/**
	 * mergeByCopy into an empty score copies the note and control lists and clones the
	 * system-exclusive arrays, but instrument entries are put by reference. msInfo and the two
	 * rates are set after it because mergeByCopy does not touch them.
	 */
	public MusicalScore copy() {
		MusicalScore rtn = new MusicalScore();
		rtn.mergeByCopy(this);
		rtn.msInfo = this.msInfo.copy();
		rtn.startTicksPerSecond = this.startTicksPerSecond;
		rtn.endTicksPerSecond = this.endTicksPerSecond;
		return rtn;
	}
	
	public String toString() {
		String rtn = "";
		for(Integer channel : map.keySet()) {
			rtn += MidiInfo.getChannelString(channel) + ": " + map.get(channel).toString() + "\n";
		}
		return rtn;
	}

	/**
	 * Folds notes and control data from every other channel into the target channel's lists and
	 * drops those channels' instruments, keeping only the target's. For example, with channels 0,
	 * 1 and 9, merging to 0 leaves only key 0 in both maps.
	 */
	public MusicalScore mergeAllToChannel(int channel) {
		NoteOnOffInfoList list = map.get(channel);
		if (list == null) {
			list = new NoteOnOffInfoList();
			map.put(channel, list);
		}
		
		ControlDataList list2 = controlMap.get(channel);
		if (list2 == null) {
			list2 = new ControlDataList();
			controlMap.put(channel, list2);
		}
		
		// iterate over a copy of the keys since entries are removed inside the loop
		for(Integer key : new ArrayList<Integer>(map.keySet())) {
			// key is an Integer and channel is an int, so the key is unboxed and compared by
			// value, not by identity.
			if (key != channel) {
				list.addAll(map.get(key)); 
				map.remove(key);
				channelInstrumentMap.remove(key);
			}
		}
		
		// Control lists are folded even for channels that had no notes.
		for(Integer key : new ArrayList<Integer>(controlMap.keySet())) {
			if (key != channel) {
				list2.addAll(controlMap.get(key)); 
				controlMap.remove(key);
			}
		}
		
		return this;			

	}

	public MusicalScore setInstrument(int channel, MidiInstrument midiInstrument) {
		channelInstrumentMap.put(channel, midiInstrument);
		return this;
	}

	/**
	 * The score's note lists are added by reference, so later edits to either score's notes can
	 * show up in both. Control lists are copied and appended to any list this score already has
	 * for the key. Null input leaves this score unchanged.
	 */
	public MusicalScore merge(MusicalScore score) {
		// Entries from the other score replace this score's instrument for the same channel, and
		// its note lists are appended after ours.
		if (score != null) {
			for(Integer key : score.keySet()) {
				NoteOnOffInfoList list = map.get(key);
				NoteOnOffInfoList list2 = score.get(key);
				 
				if (list == null) {
					map.put(key, list2);
				} else {
					list.addAll(list2);
				}	
			}
			channelInstrumentMap.putAll(score.channelInstrumentMap);
			
			for(Integer key : score.controlMap.keySet()) {
				ControlDataList listToCopy = score.controlMap.get(key);
				ControlDataList ourList = this.controlMap.get(key);
				
				if (ourList == null) {
					this.controlMap.put(key, listToCopy.copy());
				} else {
					ourList.addAll(listToCopy.copy());
				}
			}
			
			// Ticks are kept, but byte arrays are cloned so edits to one score's bytes do not
			// reach the other.
			for(GeneralPair<Integer, byte[]> sysExData : score.sysExMessages) {
				this.sysExMessages.add(new GeneralPair<Integer, byte[]>(
						sysExData.first, sysExData.second.clone()
						)
					);
			}
			return this;
		} else {
			return this;
		}
	}

	/**
	 * Like merge, but note lists are copied too; a null score throws NullPointerException because
	 * there is no check.
	 */
	public MusicalScore mergeByCopy(MusicalScore score) {
		for(Integer key : score.keySet()) {
			NoteOnOffInfoList list = map.get(key);
			NoteOnOffInfoList list2 = score.get(key);
			 
			if (list == null) {
				map.put(key, list2.copy());
			} else {
				list.addAll(list2.copy());
			}	
		}
		channelInstrumentMap.putAll(score.channelInstrumentMap);
		
		for(Integer key : score.controlMap.keySet()) {
			ControlDataList listToAddTo = controlMap.get(key);
			ControlDataList listToAddToWith = score.controlMap.get(key);
			 
			if (listToAddTo == null) {
				this.controlMap.put(key, listToAddToWith.copy());
			} else {
				listToAddTo.addAll(listToAddToWith.copy());
			}
		}
		
		for(GeneralPair<Integer, byte[]> sysExData : score.sysExMessages) {
			this.sysExMessages.add(new GeneralPair<Integer, byte[]>(
					sysExData.first, sysExData.second.clone()
					)
				);
		}
		return this;
	}

	/**
	 * When the channel is empty, the given list itself becomes the score's list, so the caller's
	 * later edits show up here.
	 */
	public MusicalScore merge(int channel, NoteOnOffInfoList noteList) {
		NoteOnOffInfoList list = map.get(channel);
		
		if (list == null) {
			map.put(channel, noteList);
		} else {
			list.addAll(noteList);
		}
		
		return this;
	}
	
	/**
	 * Shifts notes, control data and system-exclusive ticks by the same amount; for example, a
	 * message at tick 10 moved by 96 lands on 106. Instrument entries carry no tick, and no
	 * clamping is done for a negative amount.
	 */
	public MusicalScore increaseTicks(int amount) {
		for(NoteOnOffInfoList list : map.values()) {
			list.increaseTicks(amount);
		}		
		for(ControlDataList list : controlMap.values()) {
			list.increaseTicks(amount);
		}		
		
		for(GeneralPair<Integer, byte[]> msg : sysExMessages) {
			msg.first += amount;
		}
		
		return this;
	}

	/**
	 * Returns null for a channel without notes.
	 */
	public NoteOnOffInfoList get(int channel) {
		return map.get(channel);
	}

	public void addNoteOnOffInfo(int channel, NoteOnOffInfo noteInfo) {
		NoteOnOffInfoList list = map.get(channel);
		
		if (list == null) {
			list = new NoteOnOffInfoList();
			map.put(channel, list);
		}
		
		list.add(noteInfo);
	}

	/**
	 * A live view of the map: removing a key here removes that channel's notes.
	 */
	public Set<Integer> keySet() {
		return map.keySet();
	}
	
	public Collection<NoteOnOffInfoList> values() {
		return map.values();
	}
	
	/**
	 * Writes notes only; instrument and volume events come from addInstrumentChangeMessages and
	 * addControlChangeMessages.
	 */
	public void addToTrack(Track track) throws Exception {
		for(Integer channel : map.keySet()) {
			NoteOnOffInfoList list = map.get(channel);
			list.addToTrack(track, channel);
		}	
	}
	
	/**
	 * Same as the full overload with zero velocity noise.
	 */
	public void sendNotesToReceiver(Receiver fReceiver, long offTick, long calculatedLoopTimeAdder, 
			long loopIndex, LinkedHashMap<Integer, NoteOnOffInfo> receiverActiveNotes) throws Exception {
		
		this.sendNotesToReceiver(fReceiver, offTick, calculatedLoopTimeAdder, loopIndex, 0, receiverActiveNotes);
	}
	
	/**
	 * Order: system-exclusive messages first, then continue notes are reconciled against
	 * receiverActiveNotes, which the caller keeps keyed by continueID across calls, then each
	 * channel's notes are sent.
	 */
	public void sendNotesToReceiver(Receiver fReceiver, long offTick, long calculatedLoopTimeAdder, 
			long loopIndex, double velocityNoise, LinkedHashMap<Integer, NoteOnOffInfo> receiverActiveNotes) throws Exception {
		for(GeneralPair<Integer, byte[]> msg : sysExMessages) {
			MidiUtils.sendSysExMessage(fReceiver,
					msg.first, msg.second, calculatedLoopTimeAdder, loopIndex);
		}
		
		LinkedHashSet<NoteOnOffInfo> continueNotes = this.getAllContinueNotes();
		
		
		// Starts with every sounding id; each id matched below is removed, and any left afterwards
		// is ended at offTick.
		LinkedHashSet<Integer> activeContinuedIdsToClear = new LinkedHashSet<Integer>(receiverActiveNotes.keySet());
		for (NoteOnOffInfo continueNote : continueNotes) {
			// For example, if id 3 is sounding pitch 60 and this score's id 3 note is 62, then 60
			// is turned off, 62 turned on and stored. If the pitch is also 60, nothing is sent and
			// the held note keeps sounding.
			NoteOnOffInfo activeNote = receiverActiveNotes.get(continueNote.continueID);
			if (activeNote != null) {
				// there is already an active note with this continue ID
				if (continueNote.note != activeNote.note) {
					// the active note has a different pitch, so end it at the caller's
					// offTick, then start the new note and make it the active note
					activeNote.offTick = offTick;
					activeNote.sendOffToReceiver(fReceiver, activeNote.channel,
							calculatedLoopTimeAdder, loopIndex, velocityNoise);
					continueNote.sendOnToReceiver(fReceiver, continueNote.channel,
							calculatedLoopTimeAdder, loopIndex);
					receiverActiveNotes.put(continueNote.continueID, continueNote);
				}
				if (!continueNote.continueToNextMeasure) {
					// the note (the new one after a pitch change) is not continuing to
					// the next measure so send off to the receiver,
					// and remove it from the active notes list
					continueNote.sendOffToReceiver(fReceiver, continueNote.channel,
							calculatedLoopTimeAdder, loopIndex, velocityNoise);
					receiverActiveNotes.remove(continueNote.continueID);
				}
				// because there is already an active note with this
				// continue ID the id should not be cleared
				activeContinuedIdsToClear.remove(activeNote.continueID);
			} else {
				// there is not already an active note with this continue ID
				// so start it on the receiver and add it to the active notes map
				continueNote.sendOnToReceiver(fReceiver, continueNote.channel,
						calculatedLoopTimeAdder, loopIndex);
				receiverActiveNotes.put(continueNote.continueID, continueNote);
			}
		}
		
		
		// if there are any entries left in activeContinuedIdsToClear, send off notes for them to the receiver
		if (activeContinuedIdsToClear.size() > 0) {
			for(Integer continuedIdToClear : activeContinuedIdsToClear) {
				
				// The id came from the map's own keys and only matched ids were removed from it,
				// so the lookup finds a note here.
				NoteOnOffInfo noteToClear = receiverActiveNotes.get(continuedIdToClear);
				
				noteToClear.offTick = offTick;
				noteToClear.sendOffToReceiver(fReceiver, noteToClear.channel,
						calculatedLoopTimeAdder, loopIndex, velocityNoise);
				receiverActiveNotes.remove(continuedIdToClear);
			}
		}
		
		for(Integer channel : map.keySet()) {
			NoteOnOffInfoList list = map.get(channel);

			list.sendNotesToReceiver(fReceiver, channel, calculatedLoopTimeAdder, 
					loopIndex, velocityNoise);
		}
	}

	/**
	 * Replaces any list already stored for the channel.
	 */
	public void put(int channel, NoteOnOffInfoList notesOn) {
		map.put(channel, notesOn);
	}
	
	/**
	 * Adds one program change per channel at startTick. ShortMessage.setMessage throws
	 * InvalidMidiDataException when the channel is outside 0 to 15 or the index is outside 0 to
	 * 127.
	 */
	public void addInstrumentChangeMessages(Track track, long startTick) throws Exception {
		for(Integer channel : channelInstrumentMap.keySet()) {
			int instrumentIndex = MidiInfo.getInstrumentIndex(channelInstrumentMap.get(channel));
			
			ShortMessage mypatch = new ShortMessage();
			mypatch.setMessage(ShortMessage.PROGRAM_CHANGE, channel, instrumentIndex, 0);

			MidiEvent programChangeEvent = new MidiEvent(mypatch, startTick);
			track.add(programChangeEvent);		
		}
	}

	public void setAllVolumes(int channel, double volume) {
		NoteOnOffInfoList list = map.get(channel);
		
		if (list != null) {
			list.setAllVolumes(volume);
		}
	}

	public void setAllOnVelocities(int channel, double velocity) {
		NoteOnOffInfoList list = map.get(channel);
		
		if (list != null) {
			list.setAllOnVelocities(velocity);
		}
	}

	/**
	 * Channels with an empty note list are skipped, and the volume event is placed at
	 * endTickMoveTimeSig.
	 */
	public void addControlChangeMessages(Track track, int endTickMoveTimeSig) throws Exception {
		for(int channel : map.keySet()) {
			NoteOnOffInfoList list = map.get(channel);
			if (list.size() > 0) {
				NoteOnOffInfo first = list.get(0);
				// The first note's volume in the range 0 to 1 is scaled to MIDI 0 to 127 and
				// truncated; for example, 0.5 gives 63.
				int trackVolume = (int) (first.volume * 127);

				MidiEvent event = MidiUtils.getSetChannelVolumeEvent(channel, trackVolume, endTickMoveTimeSig);			
				track.add(event);
			}
		}
	}
	
	public void sendControlChangeMessages(Receiver receiver, long timeToAddToPlayBackTime, long loopToAddToPlayBackTime,
			long startTick) throws Exception {
		 this.sendControlChangeMessages(receiver, timeToAddToPlayBackTime, loopToAddToPlayBackTime, startTick, 0);						
	}
	
	/**
	 * Each channel's control list sends its own messages, so channels without control data send
	 * none.
	 */
	public void sendControlChangeMessages(Receiver receiver, long timeToAddToPlayBackTime, long loopToAddToPlayBackTime,
			long startTick, double velocityNoise) throws Exception {
		for(Integer channel : controlMap.keySet()) {
			ControlDataList controlDataList = controlMap.get(channel);
			
			controlDataList.setControlChangeMessages(channel, receiver, timeToAddToPlayBackTime, loopToAddToPlayBackTime, startTick, velocityNoise);
		}
	}

	/**
	 * The send timestamp passed to the receiver is loopToAddToPlayBackTime.
	 */
	public void sendInstrumentChangeMessages(Receiver receiver, long timeToAddToPlayBackTime, long loopToAddToPlayBackTime,
			long startTick)
				throws Exception {
		for(Integer channel : channelInstrumentMap.keySet()) {
			int instrumentIndex = MidiInfo.getInstrumentIndex(channelInstrumentMap.get(channel));
			
			ShortMessage mypatch = new ShortMessage();
			mypatch.setMessage(ShortMessage.PROGRAM_CHANGE, channel, instrumentIndex, 0);

			receiver.send(mypatch, loopToAddToPlayBackTime);		
		}
	}

	/**
	 * This method calculates and returns the notes that are played on the same tick.
	 * 
	 */
	public ArrayListMultiMap<Integer, NoteOnOffInfo> getSameTickNoteOnOffInfos() {
		// Groups every note of every channel under its onTick cast to int; for example, notes
		// starting at tick 0 on channels 0 and 1 share key 0.
		ArrayListMultiMap<Integer, NoteOnOffInfo> rtn = new ArrayListMultiMap<Integer, NoteOnOffInfo>();
		
		for(int channel : map.keySet()) {
			NoteOnOffInfoList list = map.get(channel);
			for(NoteOnOffInfo info : list) {
				rtn.add((int) info.onTick, info);
			}
		}
		
		return rtn;
	}
	
	public ArrayList<NoteOnOffInfo> getAllNoteOnOffInfos() {
		ArrayList<NoteOnOffInfo> rtn = new ArrayList<NoteOnOffInfo>();
		
		for(int channel : map.keySet()) {
			rtn.addAll(this.getAllNoteOnOffInfos(channel));
		}
		
		return rtn;
	}

	public ArrayList<NoteOnOffInfo> getAllMelodicNoteOnOffInfos() {
		ArrayList<NoteOnOffInfo> rtn = new ArrayList<NoteOnOffInfo>();
		// The percussion channel is looked up once and skipped, so drum hits do not count as
		// melody.
		int percussionChannel = MidiUtils.getChannel(ChannelSemantics.PERCUSSION_1);
		for(int channel : map.keySet()) {
			if (channel == percussionChannel) {
				continue;
			}
			rtn.addAll(this.getAllNoteOnOffInfos(channel));
		}
		
		return rtn;
	}
	
	public ArrayList<NoteOnOffInfo> getAllNoteOnOffInfos(int channel) {
		ArrayList<NoteOnOffInfo> rtn = new ArrayList<NoteOnOffInfo>();
		NoteOnOffInfoList list = map.get(channel);

		if (list != null) {
			for(NoteOnOffInfo info : list) {
				// The same note objects are returned, not copies, and each one's channel field is
				// overwritten with the map key it is stored under.
				info.channel = channel;
				rtn.add(info);
			}
			
			return rtn;
		} else {
			return rtn;
		}

	}

	public LinkedHashSet<Integer> gatherPitchClasses(int[] measureChannels) {
		LinkedHashSet<Integer> scoreNotes = new LinkedHashSet<Integer>();
		for(int channel : measureChannels) {
			ArrayList<NoteOnOffInfo> allMeasureNotes = this.getAllNoteOnOffInfos(channel);
			for(NoteOnOffInfo allMeasureNote : allMeasureNotes) {
				// Pitch class is the note number mod 12; for example, 62 gives 2. The
				// LinkedHashSet keeps first-seen order and drops repeats.
				scoreNotes.add(allMeasureNote.note % 12);
			}
		}
		return scoreNotes;
	}

	/**
	 * Feeds sendNotesToReceiver and keeps the notes in channel iteration order, then list order.
	 */
	public LinkedHashSet<NoteOnOffInfo> getAllContinueNotes() {
		LinkedHashSet<NoteOnOffInfo> rtn = new LinkedHashSet<NoteOnOffInfo>();
		
		for(Integer channel : map.keySet()) {
			NoteOnOffInfoList list = map.get(channel);
			for(NoteOnOffInfo note : list) {
				// -1 marks a note that does not continue
				if (note.continueID != -1) {
					rtn.add(note);
				}
			}
		}
		
		return rtn;
	}

}
