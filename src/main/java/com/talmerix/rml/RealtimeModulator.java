/*
 * Describes a modulator that is read from and written to XML: the channels and targets it affects,
 * and an expression computed from a named input variable.
 */
package com.talmerix.rml;

import com.talmerix.music.ChannelSemantics;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;

public class RealtimeModulator extends DefaultXMLWritableReadableObject {

	public static enum ChannelMode {
		SELECTED_CHANNELS,
		ALL_CHANNELS,
	}

	public static enum ModulationTarget {
		CHANNEL_VOLUME,
	}

	public ChannelMode channel_mode = ChannelMode.SELECTED_CHANNELS;
	public ChannelSemantics[] channels  = {ChannelSemantics.HARMONY_1};
	public ModulationTarget[] targets  = {ModulationTarget.CHANNEL_VOLUME};
	public String input_variable_name = "input";
	public String expression = "input";
	
	/**
	 * Shared by all instances and never reset, so the default ids keep rising as modulator1,
	 * modulator2 and so on for the life of the class.
	 */
	static int modulatorCount = 1;
	public RealtimeModulator() {
		id = "modulator" + modulatorCount;
		modulatorCount++;
	}
	
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	
	static {
		pfa.addDefaultAssociations("id","channel_mode","channels","targets","input_variable_name","expression");
	}
	
	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		return pfa;
	}
	
	public String toString() {
		return id + " (" + this.getClass().getSimpleName() + ")";
	}
}
