/*
 * Reactive variable that holds a MIDI instrument, starting as acoustic grand piano; init and reset
 * restore the start value.
 */
package com.talmerix.music.reactive;

import com.talmerix.music.MidiInstrument;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;

public class InstrumentVariable extends Variable{
	
	public MidiInstrument init_value = MidiInstrument.ACOUSTIC_GRAND_PIANO;
	
	
	MidiInstrument currentValue;
	
	@Override
	public void init(HashMap<String, ReadableObject> variables_map,
			ObjectReader parent) throws Exception {
		reset();
	}
	
	@Override
	public void reset() {
		currentValue = init_value;
	}

	@Override
	public Object getValue() {
		return currentValue;
	}

	@Override
	public void setValue(Object obj) {
		if(obj instanceof MidiInstrument){
			currentValue = (MidiInstrument)obj;
			return;
		}
		// A string must match an enum constant name exactly, such as "ACOUSTIC_GRAND_PIANO"; any
		// failure falls through to the message and leaves the value unchanged.
		if(obj instanceof String){
			try{
				MidiInstrument inst = MidiInstrument.valueOf((String)obj);
				currentValue = inst;
				return;
			}catch(Throwable t){
				
			}
		}
		System.out.println(this+ " failed to convert "+obj+" to a "+MidiInstrument.class);
	
	}

}
