/*
 * Sends live MIDI messages to a software synthesizer and keeps one on/off flag per channel. On
 * init, it first fills in the global resource index if none is set. It then obtains the
 * synthesizer from the default resource and opens it with the configured SF2 or DLS soundbank. The
 * note, program and control methods need that receiver to be in place first. The soundbank names
 * and id are written out as XML attributes.
 */
package com.talmerix.music;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.resourcemanager.ResourceIndex;
import com.talmerix.utils.XMLUtils;
import com.sun.media.sound.SoftSynthesizer;

import java.util.HashMap;

import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;

public class MidiPlayer extends DefaultXMLWritableReadableObject {
	SoftSynthesizer synthesizer;
	Receiver receiver;
	/**
	 * One flag per MIDI channel (0–15). noteOn sets it, and noteOff or allNotesOff clears it, so
	 * it reflects only the last message and not how many notes still sound.
	 */
	boolean channelOns[] = new boolean[16];
	public ResourceIndex resourceIndex;
	
	public String sf2_soundbank_resource;
	public String dls_soundbank_resource;
	
	{
		id = "midi_player";
	}
	
	@Override
	protected String getExtraAttributeString() {
		return XMLUtils.getStringAttributeString(dls_soundbank_resource, "dls_soundbank_resource")+
						XMLUtils.getStringAttributeString(sf2_soundbank_resource, "sf2_soundbank_resource")+
						XMLUtils.getStringAttributeString(id, "id");
	}

	public boolean[] getChannelOns () {
		return this.channelOns;
	}
	
	public void allNotesOff (int channel) throws Exception {
		this.channelOns[channel] = false;
		// controller 123 = all notes off
		this.receiver.send(MidiUtils.getSetChannelControlMessage(channel, 123, 0x00), -1);
	}
	
	public void noteOn (int channel, int midi_note, int velocity) throws Exception {
		this.channelOns[channel] = true;
		// A timestamp of -1 asks the receiver to act at once rather than at a scheduled time.
		this.receiver.send (MidiUtils.getNoteOnMessage(midi_note, channel, velocity), -1);
	}
	
	public void noteOff (int channel, int midi_note, int velocity) throws Exception {
		this.channelOns[channel] = false;
		this.receiver.send (MidiUtils.getNoteOffMessage(midi_note, channel, velocity), -1);
	}
	
	public void programChange (int channel, int program) throws Exception {
		ShortMessage sm = new ShortMessage();
		// A program change carries a single data byte, so the second is passed as 0.
		sm.setMessage(ShortMessage.PROGRAM_CHANGE, channel, program,0);
		receiver.send(sm, -1);
	}
	
	/**
	 * Sends a control change message. controller=control change number (ex. 0 for bank select, 1 for modulation)
	 */
	public void controlChange (int channel, int controller, int controller_on_off) throws Exception {
		ShortMessage sm = new ShortMessage();
		sm.setMessage(ShortMessage.CONTROL_CHANGE, channel, controller,controller_on_off);
		receiver.send(sm, -1);
	}
	
	public void initAndStartSynthesizer () throws Exception {
		// A synthesizer already held is reused, so repeated calls keep the same receiver.
		if (this.synthesizer == null) {
			SoftSynthesizerResource ssr = SoftSynthesizerResource.getDefaultSoftSynthesizerResource();
			this.synthesizer = ssr.getSoftSynthesizer(resourceIndex);
			
			// If the synthesizer is already open, the configured soundbanks are not loaded here.
			if (!this.synthesizer.isOpen()) {
				SoftSynthesizerResource.openSynthesizerWithSoundbankResource(resourceIndex, ssr, sf2_soundbank_resource, dls_soundbank_resource);
			}
			
			receiver = synthesizer.getReceiver();
		}
	}
	
	void initResourceIndexIfNecessary () {
		if (this.resourceIndex == null) {
			this.resourceIndex = ResourceIndex.getDefaultGlobalResourceIndex();
		}
	}
	
	@Override
	public void init(HashMap<String, ReadableObject> nameToObjectMap,
			ObjectReader objectReader) throws Exception {
		// The resource index must exist before the synthesizer lookup, which is given it.
		initResourceIndexIfNecessary();
		initAndStartSynthesizer();
	}

}
