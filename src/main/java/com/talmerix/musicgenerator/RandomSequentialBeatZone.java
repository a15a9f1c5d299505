/*
 * One weighted option in RandomSequentialBeat. A zone applies when the current state is in
 * possible_states and the position lies inside position_interval. When chosen, it supplies a note
 * length and the state to move to.
 */
package com.talmerix.musicgenerator;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.utils.ArrayUtils;

import java.util.Arrays;

public class RandomSequentialBeatZone extends DefaultXMLWritableReadableObject {
	public NoteLength length = NoteLength.QUARTER;
	public double likelihood = 1;
	/**
	 * The default allows only state 0.
	 */
	public int[] possible_states = new int[1];
	public int after_state = 0;
	public double[] position_interval = {0,1};
	public PositionUnit position_interval_unit = PositionUnit.MEASURE_FRACTIONS;
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	static {
		pfa.addDefaultAssociations("length","likelihood","possible_states","after_state","position_interval","position_interval_unit");
		// position_interval must hold exactly two values, a start and an end, both in
		// position_interval_unit.
		pfa.setArrayPropertyMinMaxArity("position_interval",2,2);
	}
	
	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		return pfa;
	}
	
	@Override
	public String toString() {
		if(id == null) {
			return getClass().getSimpleName()+" "+length+" l:"+likelihood+" ps:"+Arrays.toString(possible_states)+" as:"+after_state;
		}
		return id+" ("+getClass().getSimpleName()+")";
	}
	
	public boolean isApplicable(int state, double pos, PositionUnit posUnit, MeasureInfo mi) {
		// The position and both interval ends are converted to ticks, so each can be given in a
		// different unit.
		double posTicks = mi.toTicks(pos,posUnit);
		double minTicks = mi.toTicks(position_interval[0], position_interval_unit);
		double maxTicks = mi.toTicks(position_interval[1], position_interval_unit);
		// Both ends are inclusive: a position exactly equal to the interval's end still matches.
		if(minTicks <= posTicks && maxTicks >= posTicks && ArrayUtils.contains(possible_states, state)) {
			return true;
		}
		return false;
	}
}
