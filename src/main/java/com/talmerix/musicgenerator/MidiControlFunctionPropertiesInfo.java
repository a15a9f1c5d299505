/*
 * Adds a MIDI control number and a change mode to a target function's properties, and registers
 * the mode as a generator property named propertyPrefix plus "_change_mode". The superclass
 * registers its own properties first. The handler then stores each new value in controlChangeMode,
 * and the property name joins basePrefix's validation group.
 */
package com.talmerix.musicgenerator;

import com.talmerix.multimap.LinkedHashSetMultiMap;
import com.talmerix.objectreader.common.ValidatedProperties;

import java.util.LinkedHashMap;

import javax.script.ScriptEngine;

public class MidiControlFunctionPropertiesInfo extends FunctionPropertiesWithTargetInfo {
	public int midiControl = 7;
	public MidiControlChangeMode controlChangeMode = MidiControlChangeMode.NO_CHANGE;

	public MidiControlFunctionPropertiesInfo(String propertyPrefix, int midiControl) {
		super(propertyPrefix);
		// The constructor's value replaces the field's default of 7.
		this.midiControl = midiControl;
	}

	@Override
	public void addFunctionPropertiesAndHandlers(final MusicGeneratorImpl musicGeneratorImpl, 
			LinkedHashMap<String, Object> generatorProperties, ValidatedProperties defaultProperties, 
			LinkedHashMap<String, PropertySetHandler> handlers, LinkedHashSetMultiMap<String, String> validate,
			String basePrefix) {
		
		super.addFunctionPropertiesAndHandlers(musicGeneratorImpl, generatorProperties, defaultProperties, 
				handlers, validate, basePrefix);
		
		String prop = propertyPrefix + "_change_mode";
		MusicGeneratorImpl.addProperty(prop, controlChangeMode, handlers, generatorProperties, musicGeneratorImpl, new PropertySetHandler() {
			@Override
			public void propertySet(Object newValue, ScriptEngine engine) {
				// A value that is not a MidiControlChangeMode fails this cast with
				// ClassCastException.
				controlChangeMode = (MidiControlChangeMode)newValue;
			}
		});
		validate.add(basePrefix, prop);
	}

}
