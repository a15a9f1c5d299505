/*
 * Generates drum-channel measures from five layers. The constructor registers indexed properties
 * and three function properties for each layer, and generateMeasure later reads them from the
 * shared properties map by name plus a layer suffix such as "_3". For each enabled layer,
 * generateMeasure takes the beat notes and flags positions that fail the position constraints. It
 * then places instruments on the remaining beats by pattern and clips, transforms and backphrases
 * the result. All layers are merged into one score, or null is returned when no layer placed a
 * note.
 */
package com.talmerix.musicgenerator;

import com.talmerix.music.ChannelSemantics;
import com.talmerix.music.MidiDrumKit;
import com.talmerix.music.MidiInstrument;
import com.talmerix.music.MidiPercussionInstrument;

import java.util.Arrays;

public class PercussionGenerator extends AbstractGenerator
{
	/**
	 * Fixed sizes: layerCount sets the layer names and suffixes. instrumentsPerLayer and
	 * instrumentPatternsPerLayer must match the five instrument rows and three instrument_pattern
	 * rows, since generateMeasure reads exactly that many names.
	 */
	int layerCount = 5;
	int instrumentsPerLayer = 5;
	int instrumentPatternsPerLayer = 3;

	public PercussionGenerator(MusicGeneratorImpl musicGenerator,ChannelSemantics channel,String userVariablePrefix)
	{
		super(musicGenerator,channel,userVariablePrefix);
		// Group names "Layer 1" to "Layer 5", one per layer.
		String layerNames[] = new String[layerCount];
		for (int index=0; index < layerCount; ++index)
		{
			layerNames[index] = "Layer " + (index + 1);
		}
		MusicGeneratorImpl.addProperty("kit",MidiDrumKit.STANDARD,handlers,properties,musicGenerator);
		groupPropertyMultiMap.add("Misc","kit");
		// Each row is prefix, default value, group names and count; generateMeasure reads values
		// such as on_2 or instrument_pattern_1_4. By default pattern 1 is {0}, putting
		// instrument_1 on every beat, and patterns 2 and 3 are empty, so they add nothing.
		Object indexedVars[][] =
		{
			{"on",false,layerNames,layerCount},
			{"instrument_1",MidiPercussionInstrument.ACOUSTIC_BASS_DRUM,layerNames,layerCount},
			{"instrument_2",MidiPercussionInstrument.ACOUSTIC_SNARE,layerNames,layerCount},
			{"instrument_3",MidiPercussionInstrument.CLOSED_HI_HAT,layerNames,layerCount},
			{"instrument_4",MidiPercussionInstrument.OPEN_HI_HAT,layerNames,layerCount},
			{"instrument_5",MidiPercussionInstrument.CRASH_CYMBAL_1,layerNames,layerCount},
			{"instrument_pattern_1",new int[1],layerNames,layerCount},
			{"instrument_pattern_2",new int[0],layerNames,layerCount},
			{"instrument_pattern_3",new int[0],layerNames,layerCount},
			{"velocity_pattern_1",new double[]{1.0},layerNames,layerCount},
			{"velocity_pattern_2",new double[]{1.0},layerNames,layerCount},
			{"velocity_pattern_3",new double[]{1.0},layerNames,layerCount},
			{"beat_mode", BeatMode.DENSITY_INTENSITY,layerNames,layerCount},
			{"fix_beat_note_length_list", new ObjectCreator() {
				// These defaults are factories that return a new object on each createObject call.
				public Object createObject() { return new NoteLengthList(); }
				},layerNames,layerCount},
			{"random_sequential_beat", new ObjectCreator() {
				public Object createObject() { return new RandomSequentialBeat(); }
				},layerNames,layerCount},
			{"beat_intensity", 1, layerNames, layerCount},									
			{"split_zones", new ObjectCreator() {
				public Object createObject() { return new SplitZoneCollection(); }
				},layerNames,layerCount},			
			{"beat_position_constraints_unit", PositionUnit.SIXTEENTH_NOTES,layerNames,layerCount},
			{"beat_position_constraints_max_fraction_match", 0.01,layerNames,layerCount},
			{"beat_position_absolute_constraints", new double[0],layerNames,layerCount},
			{"beat_position_no_absolute_constraints", new double[0],layerNames,layerCount},
			{"beat_position_mod_constraints", new int[0],layerNames,layerCount},
			{"beat_position_mod_constraints_offset", 0,layerNames,layerCount},
			{"clip_start",0.0,layerNames,layerCount},
			{"clip_end",1.0,layerNames,layerCount},
			{"clip_unit",PositionUnit.MEASURE_FRACTIONS,layerNames,layerCount},
			{"note_vel_transform_on",false,layerNames,layerCount},
			{"note_vel_transform_method", NoteVelocityTransformMethod.RANDOM_DISTRIBUTION,layerNames,layerCount},
			{"note_vel_transform_positions", new double[]{0.0,1.0},layerNames,layerCount},
			{"note_vel_transform_mean_vels", new double[]{0.9,0.9},layerNames,layerCount},
			{"note_vel_transform_deviations", new double[]{0.1,0.1},layerNames,layerCount},
			{"note_vel_transform_positions_unit",PositionUnit.MEASURE_FRACTIONS,layerNames,layerCount},
			{"note_vel_transform_deviations_unit",RandomDeviationUnit.UNIFORM_MAX_OFFSET,layerNames,layerCount},
			{"note_vel_transform_function_input_unit",PositionUnit.MEASURE_FRACTIONS,layerNames,layerCount},									
			{"backphrase_method",BackphraseMethod.DELAY_ALL_CLIP,layerNames,layerCount},
			{"backphrase_unit",PositionUnit.QUARTER_NOTES,layerNames,layerCount},
			{"backphrase",0.0,layerNames,layerCount},
			{"backphrase_min_length",1.0,layerNames,layerCount},
			{"backphrase_min_length_unit",PositionUnit.SIXTEENTH_NOTES,layerNames,layerCount},
			{"note_pos_transform_on",false,layerNames,layerCount},
			{"note_pos_transform_unit",PositionUnit.SECONDS,layerNames,layerCount},
			{"note_pos_transform_deviation",0.0,layerNames,layerCount},
			{"note_pos_transform_deviation_unit",RandomDeviationUnit.UNIFORM_MAX_OFFSET,layerNames,layerCount},
		};
		// Casts entry[2] to String[] and entry[3] to Integer, so every row must keep that shape.
		for (Object entry[]:indexedVars)
		{
			IndexedProperty indexed = new IndexedProperty();
			indexed.prefix = (String)entry[0];
			indexed.defaultValue = entry[1];
			indexed.addIndexedPropertiesAndHandlers(musicGenerator,properties,validatedProperties,handlers,groupPropertyMultiMap,(String [])entry[2],(Integer)entry[3]);
			indexedProperties.put(indexed.prefix,indexed);
		}		
		// Function properties are added once per layer with suffixes _1 to _5, grouped under the
		// layer name and stored in functionInfos under names such as beat_density_2.
		Object funcVars[][] =
		{
			{"note_vel_transform_det",layerNames},
			{"beat_density",layerNames},
			{"note_pos_offset",layerNames},
		};
		for (int index=0; index < layerCount; ++index)
		{
			final String layerName = layerNames[index];
			for (Object entry[]:funcVars)
			{
				FunctionPropertiesInfo funcInfo = new FunctionPropertiesInfo((String)entry[0]);
				funcInfo.propertyPostfix = "_" + (index + 1);
				funcInfo.addFunctionPropertiesAndHandlers(musicGenerator,properties,validatedProperties,handlers,groupPropertyMultiMap,layerName);
				functionInfos.put((String)entry[0] + "_" + (index + 1),funcInfo);
			}
		}		
		addCommonProperties();
	}
	
	public MusicalScore generateMeasure(MeasureInfo measureInfo)
	{
		MusicalScore score = new MusicalScore();
		AbsoluteNoteInfoList notes = new AbsoluteNoteInfoList();
		boolean noteAdded = false;
		// Read once for all layers; the channel gets this single kit at the end.
		MidiDrumKit kit = (MidiDrumKit) properties.get("kit");
		for (int index=0; index < layerCount; ++index)
		{
			int layerIndex = index + 1;
			boolean on = (Boolean) properties.get("on_" + layerIndex);
			if (on)
			{
				MidiPercussionInstrument layerInstruments[] = new MidiPercussionInstrument[instrumentsPerLayer];
				for (int instIndex = 0; instIndex < layerInstruments.length; ++instIndex)
				{
					layerInstruments[instIndex] = (MidiPercussionInstrument) properties.get("instrument_" + (instIndex + 1) + "_"  + layerIndex);
				}
				
				// Beat notes for this layer come from its suffixed beat settings; an empty beat
				// skips the layer entirely.
				AbsoluteNoteInfoList beatNotes = getBeat("","_" + layerIndex,measureInfo);
				if (beatNotes.size() == 0) { continue; }
				// On ticks in beat order, so ok[i] refers to beatNotes[i].
				double noteTicks[] = new double[beatNotes.size()];
				for (int tickIndex = 0; tickIndex < beatNotes.size(); ++tickIndex)
				{
					noteTicks[tickIndex] = beatNotes.get(tickIndex).onTick;
				}
				// Every beat starts allowed; the constraint checks can only clear flags.
				boolean ok[] = new boolean[beatNotes.size()];
				Arrays.fill(ok,true);				
				gatherOkWithConstraints(ok,noteTicks,layerIndex,measureInfo);
				AbsoluteNoteInfoList layerPatternNotes = new AbsoluteNoteInfoList();
				// Each of the three patterns runs over all beats on its own, so one beat can
				// receive up to three instruments.
				for (int patternIndex = 0; patternIndex < instrumentPatternsPerLayer; ++patternIndex)
				{
					int pattern[] = (int[])properties.get("instrument_pattern_" + (patternIndex + 1) + "_" + layerIndex);
					double volumePattern[] = (double []) properties.get("velocity_pattern_" + (patternIndex + 1) + "_" + layerIndex);
					if (pattern.length > 0)
					{
						for (int xIndex = 0; xIndex < beatNotes.size(); ++xIndex)
						{
							AbsoluteNoteInfo beatNote = beatNotes.get(xIndex);
							// Patterns cycle over beats: {0,1,-1} on five beats gives instruments
							// 0, 1, none, 0, 1. The velocity pattern cycles the same way, and an
							// empty one means velocity 1.0.
							int layerInstIndex = pattern[xIndex % pattern.length];
							double volume = 1.0;
							if (volumePattern.length > 0)
							{
								volume = volumePattern[xIndex % volumePattern.length];
							}
							// A negative pattern entry places no note on that beat.
							if (layerInstIndex >= 0)
							{
								// Indices wrap over the five instruments: entry 7 picks
								// instrument_3.
								MidiPercussionInstrument pi = layerInstruments[layerInstIndex % layerInstruments.length];
								if (ok[xIndex])
								{
									int midiIndex = pi.getKey();
									AbsoluteNoteInfo newInfo = new AbsoluteNoteInfo(midiIndex,beatNote.onTick,beatNote.offTick);
									newInfo.onVelocity = volume;
									layerPatternNotes.add(newInfo);
									// Set when a note is placed, before clipping and the
									// transforms run.
									noteAdded = true;
								}								
							}
						}
					}
				}
				// Order is clip, velocity, position, then backphrase. velocityTransform returns
				// nothing and works on the list passed in; the other three return a list that
				// replaces it.
				layerPatternNotes = clipAllOrNothingOnTickCopy(layerPatternNotes,"","_" + layerIndex,measureInfo);
				this.velocityTransform(layerPatternNotes,"note_vel_transform_","_" + layerIndex,measureInfo);
				layerPatternNotes = positionTransformCopy(layerPatternNotes,"","_" + layerIndex,measureInfo);
				layerPatternNotes = backphraseCopy(layerPatternNotes,"","_" + layerIndex,measureInfo);
				notes.addAll(layerPatternNotes);
			}
		}
		// When no layer placed a note the method returns null, so callers must check for it.
		if (noteAdded)
		{
			setCommonMidiControlValues(measureInfo,score);
			// All layers share the channel's MIDI channel, set to the drum kit instrument and the
			// chosen kit.
			score.put(channel.getMidiChannel(), notes);
			score.setInstrument(channel.getMidiChannel(), MidiInstrument.DRUM_KIT);
			score.setDrumKit(channel.getMidiChannel(), kit);		
			return score;
		}
		else
		{
			return null;
		}			
	}
	
	// clears the ok flag of beat positions that fail the layer's position constraints
	private void gatherOkWithConstraints(boolean ok[],double xValues[],int layerIndex,MeasureInfo measureInfo)
	{
		// Beat ticks are converted to the beat_position_constraints_unit, in which the lists and
		// the tolerance are compared.
		double positions[] = measureInfo.convertFromTicks(xValues,(PositionUnit)properties.get("beat_position_constraints_unit" + "_" + layerIndex));
		double absolutes[] = (double []) properties.get("beat_position_absolute_constraints" + "_" + layerIndex);
		double noAbs[] = (double []) properties.get("beat_position_no_absolute_constraints" + "_" + layerIndex);
		int mods[] = (int []) properties.get("beat_position_mod_constraints" + "_" + layerIndex);
		int modsOffset = (Integer) properties.get("beat_position_mod_constraints_offset" + "_" + layerIndex);
		double maxFractionMatch = (Double) properties.get("beat_position_constraints_max_fraction_match" + "_" + layerIndex);
		// Absolute list: keep only positions within the tolerance of some listed value. With list
		// {0,4,8,12} and tolerance 0.01, position 4.005 stays and 5 is cleared.
		if (absolutes != null && absolutes.length > 0)
		{
			for (int index=0; index < positions.length; ++index)
			{
				double position = positions[index];
				if (!matchAny(absolutes,position,maxFractionMatch))
				{
					ok[index] = false;
				}
			}
		}
		// Excluded list: clear any position within the tolerance of a listed value.
		if (noAbs != null && noAbs.length > 0)
		{
			for (int index=0; index < positions.length; ++index)
			{
				double position = positions[index];
				if (matchAny(noAbs,position,maxFractionMatch))
				{
					ok[index] = false;
				}
			}
		}
		// Modulus list: keep only positions matching at least one modulus. A null or empty list
		// skips its check, as with the two lists above.
		if (mods != null && mods.length > 0)
		{
			for (int index=0; index < positions.length; ++index)
			{
				double position = positions[index];
				if (!matchModAny(mods,modsOffset,position,maxFractionMatch))
				{
					ok[index] = false;
				}
			}
		}
	}
	
	boolean match(double d,double p,double maxFractionMatch)
	{
		// Inclusive: a distance exactly equal to maxFractionMatch still matches.
		if (Math.abs(p-d) <= maxFractionMatch) { return true; }
		return false;
	}
	boolean matchAny(int p,double d[],double maxFractionMatch)
	{
		for (int index=0; index < d.length; ++index)
		{
			if (match(p,d[index],maxFractionMatch)) { return true; }
		}
		return false;
	}
	boolean matchAny(double d[],double p,double maxFractionMatch)
	{
		for (int index=0; index < d.length; ++index)
		{
			if (match(d[index],p,maxFractionMatch)) { return true; }
		}
		return false;
	}
	boolean matchMod(int mod,int offset,double p,double maxFractionMatch)
	{
		// The position must lie within the tolerance of a whole number; 6.5 with tolerance 0.01
		// fails.
		int rounded = (int) Math.round(p);
		double remainder = Math.abs(rounded - p);
		if (remainder > maxFractionMatch) { return false; } 
		// A zero modulus never matches, which also avoids division by zero in the next line.
		if (mod == 0) { return false; }
		// With mod 4, offset 0 accepts 0, 4, 8; offset 2 accepts 2, 6, 10, since (6+2)%4 is 0.
		if ((rounded + offset) % mod == 0) { return true; }
		return false;
	}
	boolean matchModAny(int mod[],int offset,double p,double maxFractionMatch)
	{
		for (int index=0; index < mod.length; ++index)
		{
			if (matchMod(mod[index],offset,p,maxFractionMatch)) { return true; }
		}
		return false;
	}
}
