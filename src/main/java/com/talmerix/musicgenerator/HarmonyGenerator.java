/*
 * Builds one measure of harmony accompaniment for a single MIDI channel from a rhythmic beat and
 * the measure's harmonic rhythm. The constructor registers a default, a handler and a display
 * group for every tunable property, plus function-valued and indexed properties. At run time
 * generateMeasure fetches the beat and harmonic rhythm and runs up to three generators in turn:
 * index-based arpeggio, block chords and function-driven arpeggio. Each generator copies the beat,
 * assigns pitches, passes the notes through a chain of tie, backphrase and clip copies, and merges
 * the result into one shared MusicalScore. Velocity and note/rest transforms then act on the
 * merged channel notes, and index offsets can be carried to the next step through
 * stepAutoUpdaters.
 */
package com.talmerix.musicgenerator;

import com.talmerix.math.bounds.Interval2D;
import com.talmerix.multimap.ArrayListMultiMap;
import com.talmerix.music.ChannelSemantics;
import com.talmerix.music.MidiInstrument;
import com.talmerix.music.MusicInfo;
import com.talmerix.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;
import java.util.Set;

import javax.script.ScriptEngine;

public class HarmonyGenerator extends AbstractGenerator
{
	/**
	 * Group names label properties for display; ARPEGGIO and BLOCK_CHORDS are key prefixes. The
	 * generate methods rebuild the same keys by concatenation at read time, so a prefix or suffix
	 * changed here must change there too.
	 */
	static String
	ARPEGGIO_FUNCTION_GROUP="Arpeggio Function",
	ARPEGGIO_INDICES_GROUP="Arpeggio Indices",
	BLOCK_CHORDS_GROUP="Block Chords",
	BLOCK_CHORDS_PATTERN="block_chords_pattern",
	BLOCK_CHORDS_OCTAVE_DOUBLING_PATTERNS="block_chords_octave_doubling_patterns",
	ARPEGGIO="arpeggio",
	BLOCK_CHORDS="block_chords",
	NOTE_REST_TRANSFORM="note_rest_transform";
	
	public HarmonyGenerator(MusicGeneratorImpl musicGenerator, ChannelSemantics channel, String name)
	{
		super(musicGenerator, channel, name);
		
		// Each row is {key, default value, group}. The default's runtime type fixes the cast used
		// when reading the key, e.g. (Boolean) for the _on flags and (Integer) for _index_offset,
		// so changing a default's type breaks those reads.
		Object[][] miscProperties=
		{
			{INSTRUMENT,MidiInstrument.ACOUSTIC_GRAND_PIANO,MISC_GROUP},
			{"beat_mode",BeatMode.DENSITY_INTENSITY,BEAT_GROUP},
			{"fix_beat_note_length_list",new NoteLengthList(),BEAT_GROUP},
			{"random_sequential_beat",new RandomSequentialBeat(),BEAT_GROUP},
			{"split_zones",new SplitZoneCollection(),BEAT_GROUP},
			{"beat_intensity",1,BEAT_GROUP},
			{"note_vel_transform_on",false,MISC_GROUP},
			{"note_vel_transform_method",NoteVelocityTransformMethod.RANDOM_DISTRIBUTION,MISC_GROUP},
			{"note_vel_transform_positions",new double[]{0,1},MISC_GROUP},
			{"note_vel_transform_mean_vels",new double[]{0.9,0.9},MISC_GROUP},
			{"note_vel_transform_deviations",new double[]{0.1,0.1},MISC_GROUP},
			{"note_vel_transform_positions_unit",PositionUnit.MEASURE_FRACTIONS,MISC_GROUP},
			{"note_vel_transform_deviations_unit",RandomDeviationUnit.UNIFORM_MAX_OFFSET,MISC_GROUP},
			{"note_vel_transform_function_input_unit",PositionUnit.MEASURE_FRACTIONS,MISC_GROUP},
			{"note_rest_transform_mode",NoteRestTransformMode.NONE,MISC_GROUP},
			{"note_rest_transform_min_length",1.0,MISC_GROUP},
			{"note_rest_transform_min_length_unit",PositionUnit.SIXTEENTH_NOTES,MISC_GROUP},
			{"note_rest_transform_max_length",1.0,MISC_GROUP},
			{"note_rest_transform_max_length_unit",PositionUnit.SIXTEENTH_NOTES,MISC_GROUP},
			{"note_rest_transform_fraction_constant",0.0,MISC_GROUP},
			{"note_rest_transform_absolute_constant",0.0,MISC_GROUP},
			{"note_rest_transform_absolute_unit",PositionUnit.SIXTEENTH_NOTES,MISC_GROUP},
			{ARPEGGIO+"_indices_on",false,ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices_chord_index_mode",ChordIndexMode.RESTART_INDEX,ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices_create_ties",false,ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices_ties_start",0.0,ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices_ties_end",1.0,ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices_ties_iterations",1,ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices_ties_region_unit",PositionUnit.MEASURE_FRACTIONS,ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices_ties_max_distance",1.0,ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices_ties_max_distance_unit",PositionUnit.THIRTYSECOND_NOTES,ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices_ties_note_measure",AbsoluteNoteInfoMeasure.CENTER_TICK,ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices_index_offset",0,ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices_repeat",true,ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices_keep_index_within_measure",false,ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices_copy_index_when_step",false,ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices_clip_mode",NoteClipMode.CUT,ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices_clip_start",0.0,ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices_clip_end",1.0,ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices_clip_unit",PositionUnit.MEASURE_FRACTIONS,ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices_clip_min_length",1.0,ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices_clip_min_length_unit",PositionUnit.SIXTEENTH_NOTES,ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices",new int[1],ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices_velocity_pattern",new double[]{1},ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices_scale_index_offsets",new int[1],ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices_chromatic_offsets",new int[1],ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices_octave_offsets",new int[1],ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices_backphrase_method",BackphraseMethod.DELAY_ALL_CLIP,ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices_backphrase_unit",PositionUnit.QUARTER_NOTES,ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices_backphrase",0.0,ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices_backphrase_min_length",1.0,ARPEGGIO_INDICES_GROUP},
			{ARPEGGIO+"_indices_backphrase_min_length_unit",PositionUnit.SIXTEENTH_NOTES,ARPEGGIO_INDICES_GROUP},
			
			{ARPEGGIO+"_function_on",false,ARPEGGIO_FUNCTION_GROUP},
			{ARPEGGIO+"_function_create_ties",false,ARPEGGIO_FUNCTION_GROUP},
			{ARPEGGIO+"_function_ties_start",0.0,ARPEGGIO_FUNCTION_GROUP},
			{ARPEGGIO+"_function_ties_end",1.0,ARPEGGIO_FUNCTION_GROUP},
			{ARPEGGIO+"_function_ties_iterations",1,ARPEGGIO_FUNCTION_GROUP},
			{ARPEGGIO+"_function_ties_region_unit",PositionUnit.MEASURE_FRACTIONS,ARPEGGIO_FUNCTION_GROUP},
			{ARPEGGIO+"_function_ties_max_distance",1.0,ARPEGGIO_FUNCTION_GROUP},
			{ARPEGGIO+"_function_ties_max_distance_unit",PositionUnit.THIRTYSECOND_NOTES,ARPEGGIO_FUNCTION_GROUP},
			{ARPEGGIO+"_function_ties_note_measure",AbsoluteNoteInfoMeasure.CENTER_TICK,ARPEGGIO_FUNCTION_GROUP},
			{ARPEGGIO+"_function_velocity_pattern",new double[]{1},ARPEGGIO_FUNCTION_GROUP},
			{ARPEGGIO+"_function_harmonization_pattern",new int[][]{new int[1]},ARPEGGIO_FUNCTION_GROUP},
			{ARPEGGIO+"_function_chord_index_mode",ChordIndexMode.RESTART_INDEX,ARPEGGIO_FUNCTION_GROUP},
			{ARPEGGIO+"_function_value_mode",ValueToNoteTransformMode.SCALE_INDEX,ARPEGGIO_FUNCTION_GROUP},
			{ARPEGGIO+"_function_note_measure",AbsoluteNoteInfoMeasure.CENTER_TICK,ARPEGGIO_FUNCTION_GROUP},
			{ARPEGGIO+"_function_create_ties",false,ARPEGGIO_FUNCTION_GROUP},
			{ARPEGGIO+"_function_clip_mode",NoteClipMode.CUT,ARPEGGIO_FUNCTION_GROUP},
			{ARPEGGIO+"_function_clip_start",0.0,ARPEGGIO_FUNCTION_GROUP},
			{ARPEGGIO+"_function_clip_end",1.0,ARPEGGIO_FUNCTION_GROUP},
			{ARPEGGIO+"_function_clip_unit",PositionUnit.MEASURE_FRACTIONS,ARPEGGIO_FUNCTION_GROUP},
			{ARPEGGIO+"_function_clip_min_length",1.0,ARPEGGIO_FUNCTION_GROUP},
			{ARPEGGIO+"_function_clip_min_length_unit",PositionUnit.SIXTEENTH_NOTES,ARPEGGIO_FUNCTION_GROUP},
			{ARPEGGIO+"_function_octave_offsets",new int[1],ARPEGGIO_FUNCTION_GROUP},
			{ARPEGGIO+"_function_backphrase_method",BackphraseMethod.DELAY_ALL_CLIP,ARPEGGIO_FUNCTION_GROUP},
			{ARPEGGIO+"_function_backphrase_unit",PositionUnit.QUARTER_NOTES,ARPEGGIO_FUNCTION_GROUP},
			{ARPEGGIO+"_function_backphrase",0.0,ARPEGGIO_FUNCTION_GROUP},
			{ARPEGGIO+"_function_backphrase_min_length",1.0,ARPEGGIO_FUNCTION_GROUP},
			{ARPEGGIO+"_function_backphrase_min_length_unit",PositionUnit.SIXTEENTH_NOTES,ARPEGGIO_FUNCTION_GROUP},
			
			{BLOCK_CHORDS+"_on",false,BLOCK_CHORDS_GROUP},
			{BLOCK_CHORDS+"_velocity_pattern",new double[]{1},BLOCK_CHORDS_GROUP},
			{BLOCK_CHORDS+"_create_ties",false,BLOCK_CHORDS_GROUP},
			{BLOCK_CHORDS+"_ties_start",0.0,BLOCK_CHORDS_GROUP},
			{BLOCK_CHORDS+"_ties_end",1.0,BLOCK_CHORDS_GROUP},
			{BLOCK_CHORDS+"_ties_iterations",1,BLOCK_CHORDS_GROUP},
			{BLOCK_CHORDS+"_ties_region_unit",PositionUnit.MEASURE_FRACTIONS,BLOCK_CHORDS_GROUP},
			{BLOCK_CHORDS+"_ties_max_distance",1.0,BLOCK_CHORDS_GROUP},
			{BLOCK_CHORDS+"_ties_max_distance_unit",PositionUnit.THIRTYSECOND_NOTES,BLOCK_CHORDS_GROUP},
			{BLOCK_CHORDS+"_ties_note_measure",AbsoluteNoteInfoMeasure.CENTER_TICK,BLOCK_CHORDS_GROUP},
			{BLOCK_CHORDS+"_create_continue_notes",false,BLOCK_CHORDS_GROUP},
			{BLOCK_CHORDS+"_prolong_continue_notes",false,BLOCK_CHORDS_GROUP},
			{"strum_on",false,BLOCK_CHORDS_GROUP},
			{"strum_above_below_pattern",new int[]{1},BLOCK_CHORDS_GROUP},
			{"strum_delays",new double[]{0.0},BLOCK_CHORDS_GROUP},
			{"strum_delays_unit",PositionUnit.SECONDS,BLOCK_CHORDS_GROUP},
			{"strum_delays_deviations",new double[]{0.0},BLOCK_CHORDS_GROUP},
			{"strum_delays_deviations_unit",RandomDeviationUnit.UNIFORM_MAX_OFFSET,BLOCK_CHORDS_GROUP},
			{BLOCK_CHORDS+"_chord_index_mode",ChordIndexMode.RESTART_INDEX,BLOCK_CHORDS_GROUP},
			{BLOCK_CHORDS+"_index_offset",0,BLOCK_CHORDS_GROUP},
			{BLOCK_CHORDS+"_keep_index_within_measure",false,BLOCK_CHORDS_GROUP},
			{BLOCK_CHORDS+"_copy_index_when_step",false,BLOCK_CHORDS_GROUP},
			{BLOCK_CHORDS+"_clip_mode",NoteClipMode.CUT,BLOCK_CHORDS_GROUP},
			{BLOCK_CHORDS+"_clip_start",0.0,BLOCK_CHORDS_GROUP},
			{BLOCK_CHORDS+"_clip_end",1.0,BLOCK_CHORDS_GROUP},
			{BLOCK_CHORDS+"_clip_unit",PositionUnit.MEASURE_FRACTIONS,BLOCK_CHORDS_GROUP},
			{BLOCK_CHORDS+"_clip_min_length",1.0,BLOCK_CHORDS_GROUP},
			{BLOCK_CHORDS+"_clip_min_length_unit",PositionUnit.SIXTEENTH_NOTES,BLOCK_CHORDS_GROUP},
			{BLOCK_CHORDS+"_octave_offsets",new int[1],BLOCK_CHORDS_GROUP},
			{BLOCK_CHORDS+"_backphrase_method",BackphraseMethod.DELAY_ALL_CLIP,BLOCK_CHORDS_GROUP},
			{BLOCK_CHORDS+"_backphrase_unit",PositionUnit.QUARTER_NOTES,BLOCK_CHORDS_GROUP},
			{BLOCK_CHORDS+"_backphrase",0.0,BLOCK_CHORDS_GROUP},
			{BLOCK_CHORDS+"_backphrase_min_length",1.0,BLOCK_CHORDS_GROUP},
			{BLOCK_CHORDS+"_backphrase_min_length_unit",PositionUnit.SIXTEENTH_NOTES,BLOCK_CHORDS_GROUP}
		};
		
		// Registers the property with its handler, then files its key under the row's group.
		for (Object[] prop:miscProperties)
		{
			MusicGeneratorImpl.addProperty((String)prop[0],prop[1],handlers,properties,musicGenerator);
			groupPropertyMultiMap.add((String)prop[2],(String)prop[0]);
		}
		
		// Rows are {function name, group}; each FunctionPropertiesInfo registers its own
		// sub-properties and is stored in functionInfos under that name.
		String[][] functionInitInput=
		{
			{"note_vel_transform_det",MISC_GROUP},
			{"beat_density",BEAT_GROUP},
			{"strum_below",BLOCK_CHORDS_GROUP}
		};
		
		for (String[] fprops:functionInitInput)
		{
			FunctionPropertiesInfo info=new FunctionPropertiesInfo(fprops[0]);
			info.addFunctionPropertiesAndHandlers(musicGenerator,properties,validatedProperties,handlers,groupPropertyMultiMap,fprops[1]);
			functionInfos.put(fprops[0],info);
		}
		
		
		// The arpeggio function uses the target-aware variant, and generateArpeggioFunction casts
		// the ARPEGGIO entry back to FunctionPropertiesWithTargetInfo, so both the key and the
		// class must stay as they are.
		FunctionPropertiesWithTargetInfo info=new FunctionPropertiesWithTargetInfo(ARPEGGIO);
		info.addFunctionPropertiesAndHandlers(musicGenerator,properties,validatedProperties,handlers,groupPropertyMultiMap,ARPEGGIO_FUNCTION_GROUP);
		functionInfos.put(ARPEGGIO,info);
		
		// Rows are {prefix, default, group, slot count}; each prefix becomes an IndexedProperty
		// with 7 numbered slots, looked up later by prefix in generateBlockChords.
		Object[][] indexedProps=
		{
			{"block_chords_octave_offsets",new int[1],BLOCK_CHORDS_GROUP,7},
			{BLOCK_CHORDS_PATTERN,new int[1],BLOCK_CHORDS_GROUP,7},
			{BLOCK_CHORDS_OCTAVE_DOUBLING_PATTERNS,new int[][]{new int[1]},BLOCK_CHORDS_GROUP,7}
		};
		
		for (Object[] props: indexedProps)
		{
			IndexedProperty iprop=new IndexedProperty();
			iprop.prefix=(String)props[0];
			iprop.defaultValue=props[1];
			iprop.addIndexedPropertiesAndHandlers(musicGenerator,properties,validatedProperties,handlers,groupPropertyMultiMap,new String[]{(String)props[2]},(Integer)props[3]);
			indexedProperties.put(iprop.prefix,iprop);
		}
		
		addCommonProperties();
	}
	
	
	/**
	 * Staggers the onsets of notes that share a start tick, like a strummed chord. The i-th chord
	 * in time order takes its direction, delay and deviation cyclically from the strum patterns.
	 * Notes are changed in place, and nothing happens unless strum_on is true.
	 */
	protected void strumTransform(MeasureInfo measureInfo, AbsoluteNoteInfoList notes)
	{
		if (!(Boolean)getPropertyWithCheck("strum_on")) return;
		
		final int[] aboveBelowPattern=(int[])getPropertyWithCheck("strum_above_below_pattern");
		double[] strumDelays=(double[])getPropertyWithCheck("strum_delays");
		PositionUnit strumDelaysUnit=(PositionUnit)getPropertyWithCheck("strum_delays_unit");
		double[] strumDeviations=(double[])getPropertyWithCheck("strum_delays_deviations");
		RandomDeviationUnit strumDeviationsUnit=(RandomDeviationUnit)getPropertyWithCheck("strum_delays_deviations_unit");
		
		// Groups the notes by their start tick; each key is one chord to strum.
		ArrayListMultiMap<Integer,AbsoluteNoteInfo> sameTick=notes.getSameTickAbsoluteNoteInfos();
		
		ArrayList<Integer> ticks=new ArrayList<Integer>(sameTick.keySet());
		// Sorting makes i count chords in time order, so the patterns cycle from the earliest
		// chord forward.
		Collections.sort(ticks);
		// A new unseeded Random per call, so the deviations differ between measures and runs.
		Random random=new Random();
		int i=0;
		for (Integer tick:ticks)
		{
			ArrayList<AbsoluteNoteInfo> notesOnTick=sameTick.get(tick);
			// Copied into a final local because the anonymous comparator below must capture it.
			final int theIndex=i;
			// order the notes upwards or downwards depending on the pattern
			Collections.sort(notesOnTick,new Comparator<AbsoluteNoteInfo>()
			{
				@Override
				public int compare(AbsoluteNoteInfo note1, AbsoluteNoteInfo note2)
				{
					// A pattern value of 1 sorts pitches ascending; any other value, including 0,
					// sorts descending, and an empty pattern means ascending. With {1,-1}, chords
					// 0, 2, 4 strum upward and chords 1, 3 downward.
					int aboveBelow=aboveBelowPattern.length==0?1:aboveBelowPattern[theIndex%aboveBelowPattern.length];
					aboveBelow=aboveBelow==1?1:-1;
					// Signum keeps the comparator's result to -1, 0 or 1 after the direction is
					// applied.
					int ret=(int)Math.signum(aboveBelow*(note1.note-note2.note));
					return ret;
				}
			});
			
			// Delays and deviations also cycle by chord index; an empty array gives 0 for that
			// value.
			double delay=strumDelays.length==0?0:strumDelays[theIndex%strumDelays.length];
			double randomDev=strumDeviations.length==0?0:strumDeviations[theIndex%strumDeviations.length];
			// Draws the actual delay around the pattern value, with the spread given by the
			// deviation and its unit.
			delay=strumDeviationsUnit.sample(random,delay,randomDev);
			
			// The delay is converted to ticks through the measure, so a delay in seconds yields
			// ticks for that measure.
			double delayTicks=measureInfo.toTicks(delay,strumDelaysUnit);
			
			for (int k=0;k<notesOnTick.size();++k)
			{
				AbsoluteNoteInfo note=notesOnTick.get(k);
				
				// The k-th note in sorted order is shifted by k delays. For example, with
				// delayTicks 10, a three-note chord starts at +0, +10 and +20 ticks. A note
				// starts no later than it ends.
				double delayed=delayTicks*k;
				
				note.onTick=Math.min(note.onTick+delayed,note.offTick);
			}
			++i;
		}
	}
	
	
	/**
	 * Rewrites the pitches of a beat copy using a function of measure position. Each chord of the
	 * harmonic rhythm owns a tick region; a note whose position falls in it takes a pitch mapped
	 * from the rounded function value by the value mode. Velocity is scaled, and harmonization
	 * copies are added before the ties, backphrase and clip chain.
	 */
	void generateArpeggioFunction(MeasureInfo measureInfo, AbsoluteNoteInfoList beat, HarmonicRythm harmonicRythm, MusicalScore musicalScore)
	{
		FunctionPropertiesWithTargetInfo fInputInfo=(FunctionPropertiesWithTargetInfo)functionInfos.get(ARPEGGIO);
		
		AbsoluteNoteInfoMeasure measure=(AbsoluteNoteInfoMeasure)getPropertyWithCheck(ARPEGGIO+"_function_note_measure");
		ValueToNoteTransformMode valueMode=(ValueToNoteTransformMode)getPropertyWithCheck(ARPEGGIO+"_function_value_mode");
		int[][] harmonizationPattern=(int[][])getPropertyWithCheck(ARPEGGIO+"_function_harmonization_pattern");
		
		// Cycled by the note counter k below; an empty array leaves velocities unscaled.
		double[] velocityPattern=(double[])properties.get(ARPEGGIO+"_function_velocity_pattern");
		
		AbsoluteNoteInfoList run=beat.copy();
		
		ArrayList<AbsoluteNoteInfo> newNotes=new ArrayList();
		
		// Start tick of the current chord's region. With chord lengths 960 and 960 ticks the
		// regions are [0,960] and [960,1920].
		double accumulatedLength=0;
		for (int i=0;i<harmonicRythm.size();++i)
		{
			double length=harmonicRythm.lengthUnit.toTicks(harmonicRythm.getLength(i),measureInfo);
			Interval2D region=new Interval2D(accumulatedLength,accumulatedLength+length);
			// k restarts for every chord while the whole run is walked, so k is the note's index
			// in the beat, not its index inside the chord.
			int k=0;
			for (AbsoluteNoteInfo note:run)
			{
				double curPos=note.getPosition(measure);
				
				double mult=1;
				if (velocityPattern.length>0) mult=velocityPattern[k%velocityPattern.length];
				
				// Notes outside this region are left for the chord that contains them; a note in
				// no region keeps its beat pitch.
				if (region.contains(curPos))
				{
					// The function input is the position as a measure fraction: tick 480 with 1920
					// ticks per measure gives 0.25.
					double fValueRaw=fInputInfo.getValue(curPos/measureInfo.ticksPerMeasure);
					
					
					int chordBaseNote=harmonicRythm.getChordBaseNote(i);
					int[] chordOffsets=harmonicRythm.getChordNoteOffsets(i);
					int scaleBaseNote=harmonicRythm.getScaleBaseNote(i);
					int[] scaleOffsets=harmonicRythm.getScaleNoteOffsets(i);
					
					// Rounded to an integer index, so 2.6 becomes 3 and 2.4 becomes 2.
					int fValue=(int)Math.round(fValueRaw);
					
					// Chord pitch classes, used to snap results to chord tones and to steer the
					// harmonization walk.
					int[] chord=ChordIndexMode.getPitchClasses(chordBaseNote,chordOffsets);
					
					switch (valueMode)
					{
					// The value counts scale steps from the scale base, and the result is snapped
					// to the closest pitch whose class is in the chord.
					case SCALE_INDEX:
						int absScaleNote=ChordIndexMode.RESTART_INDEX.getAbsoluteNote(scaleBaseNote,scaleOffsets,fValue);
						int closestNote=MusicInfo.getClosestNoteWithPitchClasses(absScaleNote,chord);
						note.note=closestNote;
						break;
					// The value indexes the chord tones directly, with no snapping step.
					case CHORD_INDEX:
						note.note=ChordIndexMode.RESTART_INDEX.getAbsoluteNote(chordBaseNote,chordOffsets,fValue);
						break;
					// The value is a semitone offset from the scale base, snapped to the closest
					// chord tone.
					case CHROMATIC_INDEX:
						note.note=MusicInfo.getClosestNoteWithPitchClasses(scaleBaseNote+fValue,chord);
						break;
					// Any other mode keeps the beat's pitch.
					default:
						break;
					}
					
					// Scaled before harmonization, so harmonized copies inherit the scaled
					// velocity.
					note.onVelocity*=mult;
					
					// Each row of the pattern is an extra voice, and its entries cycle by k. A
					// value n adds a copy n chord tones above (positive) or below (negative) the
					// note; 0 adds nothing. For note 60 with chord classes {0,4,7}, n=2 steps past
					// 64 to 67 and n=-1 gives 55.
					if (harmonizationPattern!=null)
					{
						for (int p=0;p<harmonizationPattern.length;++p)
						{
							int[] params=harmonizationPattern[p];
							if (params!=null&&params.length>0)
							{
								int chordOffset=params[k%params.length];
								if (chordOffset!=0)
								{
									int dir=(int)Math.signum(chordOffset);
									int chordI=note.note;
									int chrom=0;
									
									// walk in the offset's direction, counting only notes belonging to the chord
									while (true)
									{
										chordI+=dir;
										// If the walk leaves 0..127 before reaching the offset,
										// the added note falls back to the source pitch, so a copy
										// at the same pitch is still added.
										if (chordI<0||chordI>127)
										{
											chordI=note.note;
											System.out.println(this+" failed to find a harmony note");
											break;
										}
										
										// Only pitches whose class is in the chord advance the
										// count; the source pitch is never counted because the
										// walk starts one semitone away.
										if (!ArrayUtils.contains(chord,chordI%12)) continue;
										
										chrom+=dir;
										if (chrom==chordOffset) break;
									}
									
									// The copy keeps the source note's timing and velocity and
									// differs only in pitch.
									AbsoluteNoteInfo harmonized=note.copy();
									harmonized.note=chordI;
									newNotes.add(harmonized);
								}
							}
						}
					}
				}
				++k;
			}
			accumulatedLength+=length;
		}	
		
		// Harmony notes are collected separately and added after the loops, so the region loops
		// never rework them.
		run.addAll(newNotes);
		
		// Resorting is needed only when extra notes were appended out of order.
		if (newNotes.size()>0) run.sortWithOnTick();
		
		// Each step returns a new list and reads its settings from the arpeggio_function_ keys
		// registered in the constructor.
		AbsoluteNoteInfoList withTies=createTiesCopy(run,ARPEGGIO+"_function_","",measureInfo);

		AbsoluteNoteInfoList backphrased=backphraseCopy(withTies,ARPEGGIO+"_function_","",measureInfo);
		
		AbsoluteNoteInfoList clipped=clipCopy(backphrased,ARPEGGIO+"_function_","",measureInfo);
		
		musicalScore.merge(channel.getMidiChannel(),clipped);
	}
	
	/**
	 * Lets the harmonic rhythm choose pitches from the fixed index, offset and velocity patterns
	 * for each beat note, then runs the same ties, backphrase and clip chain. indexInfo receives
	 * the last chord index used.
	 */
	void generateArpeggioIndices(MeasureInfo measureInfo, AbsoluteNoteInfoList beat, HarmonicRythm harmonicRythm, MusicalScore musicalScore)
	{
		int[] indices=(int[])properties.get(ARPEGGIO+"_indices");
		double[] velocityPattern=(double[])properties.get(ARPEGGIO+"_indices_velocity_pattern");
		int[] scaleIndexOffsets=(int[])properties.get(ARPEGGIO+"_indices_scale_index_offsets");
		int[] chromaticOffsets=(int[])properties.get(ARPEGGIO+"_indices_chromatic_offsets");
		int[] octaveOffsets=(int[])properties.get(ARPEGGIO+"_indices_octave_offsets");
		int indexOffset=(Integer)properties.get(ARPEGGIO+"_indices_index_offset");
		boolean keepIndexWithinMeasure=(Boolean)properties.get(ARPEGGIO+"_indices_keep_index_within_measure");
		boolean repeat=(Boolean)properties.get(ARPEGGIO+"_indices_repeat");
		boolean copyIndexWhenStep=(Boolean)properties.get(ARPEGGIO+"_indices_copy_index_when_step");
		
		AbsoluteNoteInfoList run=beat.copy();
		
		AccompaniementIndexInfo indexInfo=new AccompaniementIndexInfo();
		AbsoluteNoteInfoList accompaniementNotes=harmonicRythm.getAccompanimentNotes(measureInfo,indices,octaveOffsets,run,PositionUnit.TICKS,repeat,indexOffset,keepIndexWithinMeasure,scaleIndexOffsets,chromaticOffsets,velocityPattern,indexInfo);
		
		// Schedules the index offset for the next step as one past the last index used, so a
		// lastIndex of 5 makes the next measure start at 6 and the arpeggio continues where it
		// stopped.
		if (copyIndexWhenStep) stepAutoUpdaters.put("arpeggio_index",new SetPropertyAutoUpdateInfo(ARPEGGIO+"_indices_index_offset",indexInfo.lastIndex+1));
		
		AbsoluteNoteInfoList indexGenerated=accompaniementNotes.copy();
		
		AbsoluteNoteInfoList withTies=createTiesCopy(indexGenerated,ARPEGGIO+"_indices_","",measureInfo);
		
		AbsoluteNoteInfoList backphrased=backphraseCopy(withTies,ARPEGGIO+"_indices_","",measureInfo);
		
		AbsoluteNoteInfoList clipped=clipCopy(backphrased,ARPEGGIO+"_indices_","",measureInfo);
		
		musicalScore.merge(channel.getMidiChannel(),clipped);
	}
	
	/**
	 * Builds one voice per slot of the block chord pattern. The voice plays chord index slot-1 on
	 * each beat note its on/off pattern enables, then receives octave offsets and octave doubling.
	 * The merged voices go through backphrase, ties and clip, then strum and a second clip.
	 */
	void generateBlockChords(MeasureInfo measureInfo, AbsoluteNoteInfoList beat, HarmonicRythm harmonicRythm, MusicalScore musicalScore)
	{
		IndexedProperty indicesProp=indexedProperties.get(BLOCK_CHORDS_PATTERN);
		IndexedProperty octaveOffsetsProp=indexedProperties.get(BLOCK_CHORDS+"_octave_offsets");
		IndexedProperty octaveDoublingProp=indexedProperties.get(BLOCK_CHORDS_OCTAVE_DOUBLING_PATTERNS);
		
		int indexOffset=(Integer)properties.get(BLOCK_CHORDS+"_index_offset");
		boolean keepIndexWithinMeasure=(Boolean)properties.get(BLOCK_CHORDS+"_keep_index_within_measure");
		boolean copyIndexWhenStep=(Boolean)properties.get(BLOCK_CHORDS+"_copy_index_when_step");
		double[] velocityPattern=(double[])properties.get(BLOCK_CHORDS+"_velocity_pattern");
		
		// The slot numbers of the pattern property; each slot produces at most one chord voice.
		Set<Integer> indices=indicesProp.getIndices();
		
		boolean repeat=true;
		
		AbsoluteNoteInfoList chordNotes=new AbsoluteNoteInfoList();
		
		AccompaniementIndexInfo maxIndexInfo=new AccompaniementIndexInfo();
		for (Integer i:indices)
		{
			// Slots are numbered from 1 and chord indices from 0, so slot 1 asks for chord index
			// 0; lookups by slot use i+1.
			i=i-1;
			
			int[] indicesForP=(int[])indicesProp.getValue(i+1);
			
			// Every beat note in this voice requests the same chord index i.
			int[] chordNotePattern=new int[beat.size()];
			Arrays.fill(chordNotePattern,i);
			
			boolean oneOn=false;
			AbsoluteNoteInfoList run=beat.copy();
			for (int k=0;k<run.size();++k)
			{
				int patternIndex=k+indexOffset;
				
				AbsoluteNoteInfo info=run.get(k);
				
				// The pattern cycles from indexOffset; an empty pattern turns every note on, 0
				// turns a note off, and any other value turns it on. With {1,0} and offset 0,
				// notes 0, 2 and 4 sound.
				boolean on=indicesForP.length==0?true:indicesForP[patternIndex%indicesForP.length]==0?false:true;
				
				// Disabled notes stay in the list with zero length rather than being removed, so k
				// keeps matching the beat.
				if (on) oneOn=true;
				else info.setLength(0);
			}
			
			// A voice with no enabled note is skipped entirely, so it gets no doubling and does
			// not update maxIndexInfo.
			if (!oneOn) continue;
			
			int[] curOctaveOffsets=(int[])octaveOffsetsProp.getValue(i+1);
			// A slot without octave offsets falls back to a single 0 offset.
			if (curOctaveOffsets==null) curOctaveOffsets=new int[1];
			
			AccompaniementIndexInfo indexInfo=new AccompaniementIndexInfo();
			
			AbsoluteNoteInfoList accompanimentNotes=harmonicRythm.getAccompanimentNotes(measureInfo,chordNotePattern,curOctaveOffsets,run,PositionUnit.TICKS,repeat,indexOffset,keepIndexWithinMeasure,new int[0],new int[0],velocityPattern,indexInfo);
			// Keeps the highest last index across voices for the step update at the end.
			maxIndexInfo.lastIndex=Math.max(maxIndexInfo.lastIndex,indexInfo.lastIndex);
			
			AbsoluteNoteInfoList chordGenerated=accompanimentNotes.copy();
			
			//octave doubling
			int[][] octavePatterns=(int[][])octaveDoublingProp.getValue(i+1);
			// Each doubling row cycles over the voice's notes; a value v adds a copy 12*v
			// semitones away, so v=-1 on 64 adds 52. The copies are appended after the loop, so
			// the loop never walks over them.
			ArrayList<AbsoluteNoteInfo> ghostNotes=new ArrayList();
			for (int j=0;j<octavePatterns.length;++j)
			{
				int pattern[]=octavePatterns[j];
				if (pattern.length==0) continue;
				int k=0;
				for (AbsoluteNoteInfo note:chordGenerated)
				{
					int v=pattern[k%pattern.length];
					if (v!=0)
					{
						AbsoluteNoteInfo ghost=note.copy();
						ghost.note+=12*v;
						ghostNotes.add(ghost);
					}
					++k;
				}
			}
			chordGenerated.addAll(ghostNotes);
			
			chordNotes.addAll(chordGenerated);
		}
		
		// This chain runs backphrase before ties, unlike the arpeggio generators, and clips a
		// second time after strumming has moved note onsets.
		AbsoluteNoteInfoList backphrased=backphraseCopy(chordNotes,BLOCK_CHORDS+"_","",measureInfo);
		
		AbsoluteNoteInfoList withTies=createTiesCopy(backphrased,BLOCK_CHORDS+"_","",measureInfo);
		
		AbsoluteNoteInfoList strummed=clipCopy(withTies,BLOCK_CHORDS+"_","",measureInfo);
		
		// Strum edits the notes of this list in place, so the list it receives is the one clipped
		// again next.
		strumTransform(measureInfo,strummed);
		
		AbsoluteNoteInfoList clipped=clipCopy(strummed,BLOCK_CHORDS+"_","",measureInfo);
		
		// Runs on the final list before it is merged.
		buildContinueNotes(clipped,BLOCK_CHORDS+"_",measureInfo);
		
		musicalScore.merge(channel.getMidiChannel(),clipped);
		
		// Carries the highest index used by any voice into the next step, as the arpeggio does.
		if (copyIndexWhenStep) stepAutoUpdaters.put("block_chords_index",new SetPropertyAutoUpdateInfo(BLOCK_CHORDS+"_index_offset",maxIndexInfo.lastIndex+1));
	}
	
	
	
	/**
	 * Generators run in a fixed order, each merging into the same score, and each is skipped when
	 * the beat is empty. Controls and the instrument are set afterwards. The final velocity and
	 * note/rest transforms see the merged notes of all three generators.
	 */
	@Override
	public MusicalScore generateMeasure(MeasureInfo measureInfo) 
	{
		
		MusicalScore musicalScore=new MusicalScore();
		
		AbsoluteNoteInfoList beat=getBeat(measureInfo);
		
		
		HarmonicRythm harmonicRythm=musicGenerator.getMeasureClippedHarmonicRythm(measureInfo);
		
		boolean arpeggioIndicesOn=(Boolean)properties.get(ARPEGGIO+"_indices_on");
		boolean blockChordsOn=(Boolean)properties.get(BLOCK_CHORDS+"_on");
		boolean arpeggioFunctionOn=(Boolean)properties.get(ARPEGGIO+"_function_on");
		
		if (arpeggioIndicesOn&&beat.size()>0) generateArpeggioIndices(measureInfo,beat,harmonicRythm,musicalScore);
		if (blockChordsOn&&beat.size()>0) generateBlockChords(measureInfo,beat,harmonicRythm,musicalScore);
		if (arpeggioFunctionOn&&beat.size()>0) generateArpeggioFunction(measureInfo,beat,harmonicRythm,musicalScore);
		
		setCommonMidiControlValues(measureInfo,musicalScore);
		
		MidiInstrument instrument=(MidiInstrument)properties.get(INSTRUMENT);
		musicalScore.setInstrument(channel.getMidiChannel(),instrument);
		
		// The channel may have no notes, for example when no generator ran, and then the
		// transforms are skipped.
		AbsoluteNoteInfoList notes=musicalScore.get(channel.getMidiChannel());
		if (notes!=null)
		{
			
			// The velocity transform runs before the note/rest transform, and both edit the merged
			// list in place.
			velocityTransform(notes,"note_vel_transform_","",measureInfo);
			noteRestTransform(notes,NOTE_REST_TRANSFORM+"_",measureInfo);
		}
		
		return musicalScore;
	}

	/**
	 * Adds nothing to the inherited behaviour; it passes every argument to the superclass.
	 */
	@Override
	public void setSubProperties(String[] paramNames, String firstSubName, Object value, ScriptEngine scriptEngine) 
	{
		super.setSubProperties(paramNames,firstSubName,value,scriptEngine);
	}

 
}
