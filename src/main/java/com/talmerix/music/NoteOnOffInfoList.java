/*
 * Wraps an ArrayList of NoteOnOffInfo and applies edits across all or some of its notes: shifting
 * pitches, cycling patterns that add pitch offsets or drop notes, trimming by tick, and shifting
 * by fractional ticks. Some methods make new NoteOnOffInfo objects (copy, cloneWithOffsets), while
 * getBetween and addAll share the same objects with another list. Sending to a Receiver skips any
 * note whose continueID is not -1.
 */
package com.talmerix.music;

import com.talmerix.objectreader.common.ReadableObjectWithProperties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

import javax.sound.midi.Receiver;
import javax.sound.midi.Track;

public class NoteOnOffInfoList extends ReadableObjectWithProperties implements Iterable<NoteOnOffInfo> {
	ArrayList<NoteOnOffInfo> list = new ArrayList<NoteOnOffInfo>();
	
	public void changeNote(int noteClass, int offset, int startTick, int endTick) {
		for (NoteOnOffInfo noteInfo : list) {
			// Matches on pitch class via note % 12 and onTick in the half-open range [startTick,
			// endTick).
			if (noteInfo.note%12 == noteClass && !(noteInfo.onTick < startTick || noteInfo.onTick >= endTick))
				noteInfo.note +=offset;
		}
	}
	
	public void cloneWithOffsets(int[] offsets) {
		if (offsets == null || offsets.length == 0)
			return;
		// Copies go into a separate list first, so each offset copies only the original notes;
		// e.g. 3 notes with offsets {0, 7} give 9 notes, and offset 0 adds duplicates.
		ArrayList<NoteOnOffInfo> newNoteOnOffInfo = new ArrayList<NoteOnOffInfo>();
		for (int i = 0; i < offsets.length; i++) {
			for (NoteOnOffInfo oldNote : list)
			{ 
				NoteOnOffInfo newNote = oldNote.copy();
				newNote.note += offsets[i];
				newNoteOnOffInfo.add(newNote);
			}
		}
		list.addAll(newNoteOnOffInfo);
	}
	
	public void removeBasedOnPattern(int[] indexPattern) {
		if (indexPattern == null || indexPattern.length == 0)
			return;
		ListIterator<NoteOnOffInfo> iter = list.listIterator();
		int i = 0;
		while (iter.hasNext()) {
			NoteOnOffInfo noteInfo = iter.next();
			// The pattern repeats over the original positions; e.g. {1, 0} removes the notes at
			// positions 1, 3, 5 and so on.
			if (indexPattern[i%indexPattern.length] == 0)
				iter.remove();
			i++;
		}
	}
	
	public void addNoteIndexBasedOnPattern(int[] indexPattern) {
		if (indexPattern == null || indexPattern.length == 0)
			return;
		int i = 0;
		for (NoteOnOffInfo noteInfo : list) {
			noteInfo.note += indexPattern[i%indexPattern.length];
			i++;
		}
	}
	
	public NoteOnOffInfoList remove(NoteOnOffInfo note) {
		// NoteOnOffInfo has no equals of its own, so this removes the first entry that is the same
		// object.
		list.remove(note);
		return this;
	}
	
	public NoteOnOffInfoList copy() {
		NoteOnOffInfoList newList = new NoteOnOffInfoList();
		for (NoteOnOffInfo noteInfo : list) {
			newList.add(noteInfo.copy());
		}
		return newList;
	}
	
	public void add(NoteOnOffInfo noteInfo) {
		list.add(noteInfo);
	}

	public String toString() {
		String str = "";
		for (NoteOnOffInfo noo : list) {
			str += MusicInfo.getStringFromNote(noo.note) + "(on: " + noo.onTick + " off: " + noo.offTick + ")";
		}
		return str;
	}

	//deletes a note if the onTick is at or beyond maxLength and optionally truncates notes that run past maxLength.
	public void setMaxLength(long maxLength, boolean keepOverlappingNotes, boolean truncateNotes) {
		Iterator<NoteOnOffInfo> iter = list.iterator();
		while (iter.hasNext()) {
			NoteOnOffInfo nooi = iter.next();
			if (nooi.onTick >= maxLength) {
				iter.remove();
				continue;
			}
			if (!keepOverlappingNotes) {
				if (nooi.offTick >= maxLength) {
					if (truncateNotes) {
						// Truncation ends the note one tick before maxLength; e.g. maxLength 480
						// turns 400–500 into 400–479, while a note starting at 479 drops to length
						// 0 and is removed.
						nooi.offTick = maxLength - 1;
						if (nooi.getLength() <= 0)
							iter.remove();
					} else {
						iter.remove();
					}
				}
			}
		}
	}

	public NoteOnOffInfoList getBetween(long firstTick, long lastTick) {
		NoteOnOffInfoList newList = new NoteOnOffInfoList();
		for (NoteOnOffInfo nooi : list) {
			// The range is half-open, and the result holds the same objects, so changes to them
			// show in this list too.
			if (nooi.onTick >= firstTick && nooi.onTick < lastTick) {
				newList.add(nooi);
			}
		}
		return newList;
	}

	@Override
	public Iterator<NoteOnOffInfo> iterator() {
		return list.iterator();
	}

	public void increaseTicks(double offset) {
		// The floor splits the shift into whole ticks and a non-negative fraction; e.g. 2.75 gives
		// 2 and 0.75, and -1.25 gives -2 and 0.75. Fractions add up over calls and are not folded
		// back into the ticks.
		int offsetTrunk = (int)Math.floor(offset);
		double offsetDec = offset - offsetTrunk;
		for (NoteOnOffInfo nooi : list) {
			nooi.onTick += offsetTrunk;
			nooi.onTickOffset += offsetDec;

			nooi.offTick += offsetTrunk;
			nooi.offTickOffset += offsetDec;
		}
	}

	public void addToTrack(Track track, int channel) throws Exception {
		for (NoteOnOffInfo noteInfo : list) {
			noteInfo.addToTrack(track, channel);
		}
	}
	
	public void addAll(NoteOnOffInfoList noteList) {
		// Shares the other list's note objects rather than copying them.
		list.addAll(noteList.list);
	}
	
	public void setAllNotes(int note) {
		for (NoteOnOffInfo noteInfo : list) {
			noteInfo.note = note;
		}
	}
	
	public void setAllVolumes(double volume) {
		for (NoteOnOffInfo noteInfo : list) {
			noteInfo.volume = volume;
		}
	}
	
	public void setAllOnVelocities(double onVelocity) {
		for (NoteOnOffInfo noteInfo : list) {
			noteInfo.onVelocity = onVelocity;
		}
	}
	
	public int size() {
		return list.size();
	}
	
	public NoteOnOffInfo get(int index) {
		return list.get(index);
	}
	
	public void addNoteOnOffs(int note, int[] onOffs, int length) {
		for (int i = 0; i < onOffs.length; i++) {
			int onOff = onOffs[i];
			add(new NoteOnOffInfo(note, onOff, onOff + length));
		}
	}

	public void sendNotesToReceiver(Receiver receiver, Integer channel, long offset, long ticksPerSec) throws Exception {
		sendNotesToReceiver(receiver, channel, offset, ticksPerSec, 0);
	}

	public void sendNotesToReceiver(Receiver receiver, Integer channel, long offset, long ticksPerSec, double otherOffset) throws Exception {
		for (NoteOnOffInfo nooi : list) {
			// Only notes with continueID -1 are sent.
			if (nooi.continueID == -1)
				nooi.sendToReceiver(receiver, channel, offset, ticksPerSec, otherOffset);
		}
	}

	public void setChannel(int channel) {
		for (NoteOnOffInfo nooi : list) {
			nooi.channel = channel;
		}
	}
	
	//removes notes whose onTick lies between from and to, both inclusive.
	public void removeIfOnTickBetween(int from, int to) {
		Iterator<NoteOnOffInfo> iter = list.listIterator();
		while (iter.hasNext()) {
			NoteOnOffInfo nooi = iter.next();
			// onTickWithin accepts from and to in either order.
			if (nooi.onTickWithin(from, to)) {
				iter.remove();
			}
		}
	}
}
