/*
 * Builds a rhythm as a list of note lengths by running a seeded random state machine. At each
 * step, the zones valid for the current state and tick position are weighted by their likelihood,
 * and the chosen zone supplies the next length and the next state. Steps continue until the summed
 * lengths reach the requested beat length.
 */
package com.talmerix.musicgenerator;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.utils.RandomUtils;

import java.util.ArrayList;
import java.util.Random;

public class RandomSequentialBeat extends DefaultXMLWritableReadableObject {
	public ArrayList<RandomSequentialBeatZone> zones = new ArrayList<RandomSequentialBeatZone>();
	public NoteLength default_length = NoteLength.QUARTER;
	public int start_state = 0;
	public int seed = 1;
	public int max_notes = 128;
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	static {
		pfa.addDefaultAssociations("id","zones","default_length","start_state","seed","max_notes");
		pfa.addListClasses("zones",RandomSequentialBeatZone.class);
	}
	
	@Override
	public String toString() {
		if(id == null) return super.toString();
		return id+" ("+getClass().getSimpleName()+")";
	}
	
	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		return pfa;
	}
	
	public ArrayList<NoteLength> generateBeat(double beatLength, PositionUnit beatLengthUnit, MeasureInfo mi) {
		ArrayList<NoteLength> beat = new ArrayList<NoteLength>();
		// The state starts at start_state on each call, so calls are independent of one another.
		int state = start_state;
		double beatLengthTicks = mi.toTicks(beatLength, beatLengthUnit);
		double tickCounter = 0;
		// A fixed seed makes the same inputs produce the same beat on every call.
		Random r = new Random(seed);
		// The loop ends once the total reaches or passes the target, so the last note may run past
		// beatLengthTicks.
		while(tickCounter < beatLengthTicks) {
			ArrayList<RandomSequentialBeatZone> applicableZones = new ArrayList<RandomSequentialBeatZone>();
			for(RandomSequentialBeatZone zone : zones) {
				// Zones are tested at the current tick offset, which is why the position unit
				// passed is TICKS.
				if(zone.isApplicable(state, tickCounter, PositionUnit.TICKS, mi)) {
					applicableZones.add(zone);
				}
			}
			RandomSequentialBeatZone chosenZone = null;
			NoteLength chosenNoteLength = default_length;
			// If no zone applies, default_length is used and the state stays unchanged.
			if(applicableZones.size() > 0) {
				double[] weights = new double[applicableZones.size()];
				for(int i = 0; i < weights.length; i++) {
					weights[i] = applicableZones.get(i).likelihood;
				}
				// The pick is weighted by likelihood. For example, weights 1 and 3 give the second
				// zone three times the chance of the first.
				chosenZone = RandomUtils.sampleObjectDistribution(r, applicableZones, weights);
				state = chosenZone.after_state;
				chosenNoteLength = chosenZone.length;
			}
			
			beat.add(chosenNoteLength);
			tickCounter += chosenNoteLength.toTicks(mi);
		}
		return beat;
	}
}
