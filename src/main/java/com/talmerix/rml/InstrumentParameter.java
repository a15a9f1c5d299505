/*
 * Holds a MIDI instrument as a parameter that starts at init_value, which defaults to the acoustic
 * grand piano. init and reset copy init_value into the current value. setValue accepts a
 * MidiInstrument or the name of an enum constant as a string. Anything else is logged, and the
 * current value stays as it was. main prints the XML schema type generated for this class and a
 * few music generator classes.
 */
package com.talmerix.rml;

import com.talmerix.music.MidiInstrument;
import com.talmerix.musicgenerator.DiatonicHarmonicRythm;
import com.talmerix.musicgenerator.HarmonicRythm;
import com.talmerix.musicgenerator.SplitZoneCollection;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.utils.XMLUtils;

import java.util.HashMap;

public class InstrumentParameter extends Parameter {
	
	public MidiInstrument init_value = MidiInstrument.ACOUSTIC_GRAND_PIANO;
	
	MidiInstrument currentValue;
	
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	static {
		pfa.addDefaultAssociations("init_value", "id");
	}
	
	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		return pfa;
	}
	
	@Override
	public void init(HashMap<String, ReadableObject> idToObjectMap,	ObjectReader reader) throws Exception {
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
	public void setValue(Object newValue) {
		if (newValue instanceof MidiInstrument) {
			currentValue = (MidiInstrument) newValue;
		}
		else if (newValue instanceof String) {
			try {
				// The string must match a constant name exactly, such as "ACOUSTIC_GRAND_PIANO".
				// An unknown name makes valueOf throw, which is caught and logged, and the old
				// value is kept.
				currentValue = MidiInstrument.valueOf((String) newValue);
			}
			catch (Throwable e) {
				System.out.println(this + " failed to convert " + newValue + " to a " + MidiInstrument.class);
			}
		}
		else {
			// Null and any other type end here; they are logged and ignored.
			System.out.println(this + " failed to convert " + newValue + " to a " + MidiInstrument.class);
		}		
	}
	
	public static void main(final String[] args) {
		String schemaType = XMLUtils.getXMLSchemaTypeForReadableObjects(new InstrumentParameter(), new DiatonicHarmonicRythmParameter(), 
				new SplitZoneCollection(), new DiatonicHarmonicRythm(), new HarmonicRythm());
		System.out.println(schemaType);
	}
}
