/*
 * Turns one measure's settings into notes and then edits those notes, as the shared base for each
 * note generator. Settings live in a map keyed by property name, often built as prefix plus name
 * plus index suffix. A property set goes to a handler first, then to the map, then to a matching
 * indexed property. Each transform reads its settings from the map or from functionInfos, converts
 * positions and lengths to ticks through MeasureInfo, and either returns a copy or changes notes
 * in place. The instance keeps state across measures: notes that run past the bar line are
 * collected during a measure, and stepGenerator moves them to inContinueNotes, steps the auto
 * updaters and steps the offset functions, so it must run between two generateMeasure calls.
 */
package com.talmerix.musicgenerator;

import com.talmerix.math.bounds.Interval2D;
import com.talmerix.math.interpolation.LinearInterpolator;
import com.talmerix.multimap.ArrayListMultiMap;
import com.talmerix.multimap.LinkedHashSetMultiMap;
import com.talmerix.music.ChannelSemantics;
import com.talmerix.music.RelativeNoteSetInfo;
import com.talmerix.nodesystem.nodes.function1dto1d.ConstantMapDouble1DTo1D;
import com.talmerix.nodesystem.nodes.function1dto1d.MapDouble1DTo1D;
import com.talmerix.objectreader.common.ValidatedProperties;
import com.talmerix.primitive.Pair;
import com.talmerix.utils.ArrayUtils;
import com.talmerix.utils.MathUtils;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

import javax.script.ScriptEngine;

/**
 * Subclasses provide generateMeasure and build their score from the getBeat and transform helpers
 * below, passing the prefix and index suffix of the property family they use.
 */
public abstract class AbstractGenerator {
	
	static String INSTRUMENT = "instrument";
	static String BEAT_GROUP = "Beat";
	static String MISC_GROUP = "Misc";
	
	/**
	 * Group that addCommonProperties files every MIDI control property under in
	 * groupPropertyMultiMap.
	 */
	static String CONTROL_GROUP = "Midi Control";
	
	
	
	
	/**
	 * Current property values keyed by full property name, for example prefix + "create_ties" +
	 * indexSuffix. The transforms cast these values directly, so a key that is missing or holds
	 * the wrong type fails at the cast or unboxing.
	 */
	protected LinkedHashMap<String, Object> properties = new LinkedHashMap<String,Object>();
	protected ValidatedProperties validatedProperties = new ValidatedProperties();
	
	
	
	/**
	 * Per-property callbacks keyed by property name. setSubProperties checks this map before it
	 * writes to properties directly.
	 */
	protected LinkedHashMap<String, PropertySetHandler> handlers = new LinkedHashMap<String,PropertySetHandler>();
	
	/**
	 * A family of numbered properties that share one default. Each copy keeps its own value in
	 * values under its 1-based index.
	 */
	static class IndexedProperty {
		LinkedHashMap<Integer, Object> values = new LinkedHashMap<Integer,Object>();
		public Set<Integer> getIndices() { return values.keySet(); }
		String prefix;
		/**
		 * Alternatively use an array of prefixes. Note that if a prefix is present
		 * this will override the prefix.
		 */
		String[] prefixes;
		/**
		 * Value returned for any index that has not been set. If it is an ObjectCreator, each copy
		 * gets its own fresh instance as its initial property value.
		 */
		public Object defaultValue;
		/**
		 * A set value takes precedence. Indices that were never set, or were set to null, fall
		 * back to defaultValue.
		 */
		public Object getValue(int index) {
			Object value = values.get(index);
			if ( value == null ) value = defaultValue;
			return value;
		}
		public void setValue(String property, Object value) {
		}
		
		/**
		 * Registers numCopies properties named prefix_i for i from 1 to numCopies. It wires a
		 * handler for each so that setting the property stores the value under i, and files each
		 * name in a group taken in turn from groups.
		 */
		public void addIndexedPropertiesAndHandlers( final MusicGeneratorImpl musicGenerator, LinkedHashMap<String,Object> properties,
				ValidatedProperties validatedProperties,
				LinkedHashMap<String,PropertySetHandler> handlers,
				LinkedHashSetMultiMap<String, String> groupMultiMap, String[] groups, int numCopies
				) {
			for ( int i = 1; i<=numCopies; ++i ) {
				String currentPrefix = prefix;
				// Prefixes cycle with the index. With prefixes {"a","b"} and numCopies 3, the
				// names are a_1, b_2 and a_3.
				if ( prefixes != null && prefixes.length > 0 ) currentPrefix = prefixes[(i-1)%prefixes.length];
				String propertyName = currentPrefix+ "_" + i;
				Object defaultInstance = defaultValue;
				// Creating a new object per copy keeps mutable defaults from being shared between
				// copies.
				if ( defaultInstance instanceof ObjectCreator ) {
					defaultInstance = ((ObjectCreator)defaultInstance).createObject();
				}
				final int index = i;
				// index is a final copy of the loop variable, so each handler writes to its own
				// slot in values.
				MusicGeneratorImpl.addProperty( propertyName, defaultInstance, handlers, properties, musicGenerator, new PropertySetHandler() {
					@Override
					public void propertySet(Object value, ScriptEngine engine) {
						values.put(index, value);
					}
				});
				// Groups cycle the same way as prefixes. groups must not be empty, or the modulo
				// divides by zero.
				groupMultiMap.add(groups[(i-1)%groups.length], propertyName);
			}
		}
	};
	
	/**
	 * Indexed property families keyed by name. setSubProperties falls back to them when a name is
	 * neither a handler nor a plain property.
	 */
	protected LinkedHashMap<String, IndexedProperty> indexedProperties = new LinkedHashMap<String, IndexedProperty>();
	
	
	/**
	 * Function-valued settings keyed by name. These include the MIDI control functions from
	 * addCommonProperties and functions such as beat_density, note_pos_offset and local_pitch_bend
	 * that the transforms look up.
	 */
	protected LinkedHashMap<String, FunctionPropertiesInfo> functionInfos = new LinkedHashMap<String,FunctionPropertiesInfo>();
	
	/**
	 * Updaters applied once in stepGenerator and then cleared, so each one acts on a single
	 * measure step.
	 */
	protected LinkedHashMap<String, StepAutoUpdateInfo> stepAutoUpdaters = new LinkedHashMap<String,StepAutoUpdateInfo>();
	
	/**
	 * Updated by each generator instance when adding different properties. Useful to design
	 * a GUI for the generator
	 */
	protected LinkedHashSetMultiMap<String, String> groupPropertyMultiMap = new LinkedHashSetMultiMap<String, String>();
	
	/**
	 * Notes from the previous measure that reached its end. buildContinueNotes reads them, and
	 * stepGenerator fills this list from outContinueNotes.
	 */
	protected ArrayList<AbsoluteNoteInfo> inContinueNotes = new ArrayList<AbsoluteNoteInfo>();
	/**
	 * Notes of the current measure that end on the bar line. buildContinueNotes fills this list,
	 * and stepGenerator hands it on and clears it.
	 */
	protected ArrayList<AbsoluteNoteInfo> outContinueNotes = new ArrayList<AbsoluteNoteInfo>();
	
	public LinkedHashSetMultiMap<String, String> getGroupPropertyMultiMap() {
		return groupPropertyMultiMap;
	}

	
	/**
	 * Stores only the owner, channel and prefix. Properties are added by later calls such as
	 * addCommonProperties.
	 */
	public AbstractGenerator( MusicGeneratorImpl musicGenerator, ChannelSemantics channel, String propertyPrefix ) {
		this.musicGenerator = musicGenerator;
		this.channel = channel;
		this.propertyPrefix = propertyPrefix;
	}
	
	/**
	 * Create a copy of the given AbsoluteNoteInfoList where adjacent notes are 
	 * joined into one long note. The parameters used are taken from this Generator.
	 * @param nil The AbsoluteNoteInfoList that will be copied.
	 * @param propertyPrefix Prefix used to obtain the property values from this properties.
	 * @param mi Measureinfo instance matching the given nil.
	 * @return A copy of the given AbsoluteNoteInfoList after "ties" has been applied to it.
	 */
	protected AbsoluteNoteInfoList createTiesCopy( AbsoluteNoteInfoList nil, String propertyPrefix, String indexSuffix, MeasureInfo mi ) {
		// When ties are off, the input list itself is returned, not a copy, so callers must not
		// assume a new list.
		boolean createTies = (Boolean)getPropertyWithCheck(propertyPrefix+"create_ties"+indexSuffix);
		if ( !createTies ) {
			return nil;
		}
		PositionUnit unit = (PositionUnit)getPropertyWithCheck(propertyPrefix+"ties_region_unit"+indexSuffix);
		PositionUnit maxUnit = (PositionUnit)getPropertyWithCheck(propertyPrefix+"ties_max_distance_unit"+indexSuffix);
		AbsoluteNoteInfoMeasure measure = (AbsoluteNoteInfoMeasure)getPropertyWithCheck(propertyPrefix+"ties_note_measure"+indexSuffix);
		
		double sourceStart = (Double)getPropertyWithCheck(propertyPrefix+"ties_start"+indexSuffix);
		double sourceEnd = (Double)getPropertyWithCheck(propertyPrefix+"ties_end"+indexSuffix);
		
		// The tie region and the maximum joining gap can use different units. Both are converted
		// to ticks with this measure's MeasureInfo before the ticks-only overload runs.
		double startTick = mi.toTicks( sourceStart, unit );
		double endTick = mi.toTicks( sourceEnd, unit );		
		
		int numIterations = (Integer)getPropertyWithCheck(propertyPrefix+"ties_iterations"+indexSuffix);
		double maxDistance = (Double)getPropertyWithCheck(propertyPrefix+"ties_max_distance"+indexSuffix);
		double maxDistanceTicks = mi.toTicks(maxDistance, maxUnit);
		
		AbsoluteNoteInfoList result = createTiesCopy( nil, numIterations, startTick, endTick, maxDistanceTicks, measure);
		return result;
	}
	
	
	/**
	 * Create a copy of the given AbsoluteNoteInfoList where adjacent notes are 
	 * joined into one long note, repeated numIterations times.
	 * @param nil The AbsoluteNoteInfoList that will be copied.
	 * @return A copy of the given AbsoluteNoteInfoList after "ties" have been applied to it.
	 */
	protected AbsoluteNoteInfoList createTiesCopy( AbsoluteNoteInfoList nil, 
			int numIterations, double startTick, double endTick, double maxDistanceTicks,
			AbsoluteNoteInfoMeasure measurePosition ) {
		// Zero or fewer iterations return the input itself. Each pass can join a note with only
		// one partner, so a run of three touching notes needs two passes to become one note.
		AbsoluteNoteInfoList result = nil;
		for ( int i = 0; i<numIterations; ++i ) {
			result = createTiesSingleIterationCopy( result, startTick, endTick, maxDistanceTicks, measurePosition );
		}
		return result;
	}
	
	/**
	 * One pass: notes whose measured position falls in [startTick, endTick] are grouped by pitch.
	 * Within each group, each untied note is joined with the first later note whose on tick lies
	 * within maxDistanceTicks of its off tick.
	 */
	protected AbsoluteNoteInfoList createTiesSingleIterationCopy( AbsoluteNoteInfoList nil, 
			double startTick, double endTick, double maxDistanceTicks,
			AbsoluteNoteInfoMeasure measurePosition ) {
		Interval2D region = new Interval2D( startTick, endTick );
		AbsoluteNoteInfoList result = new AbsoluteNoteInfoList();
		ArrayListMultiMap<Integer, AbsoluteNoteInfo> mmap = new ArrayListMultiMap<Integer, AbsoluteNoteInfo>();
		// Notes outside the region go into the result as the same objects, not copies, so the
		// result can share entries with the input.
		for ( int inote = 0; inote<nil.size(); ++inote ) {
			AbsoluteNoteInfo info = nil.get(inote);
			double notePos = info.getPosition(measurePosition);
			boolean found = region.contains( notePos );
			if ( found ) {
				mmap.add(info.note, info);
			} else {
				result.add( info );
			}
		}
		// Pitch groups are handled one after another. Note order is therefore lost until the final
		// sort.
		for ( Integer noteInt: mmap.keySet() ) {
			ArrayList<AbsoluteNoteInfo> group = mmap.get( noteInt );
			// A single note of a pitch has nothing to join with and is passed through uncopied.
			if ( group.size() <= 1 ) {
				result.addAll(group);
			} else {
				// tied marks notes already used in a join so the outer loop skips them.
				boolean[] tied = new boolean[group.size()];
				for ( int inote=0; inote<group.size(); ++inote ) {
					if ( !tied[inote] ) {
						AbsoluteNoteInfo info1 = group.get(inote);
						boolean foundMatch = false;
						for ( int inote2=inote+1; inote2<group.size(); ++inote2 ) {
							AbsoluteNoteInfo info2 = group.get(inote2);
							// The gap is measured from the earlier note's off tick to the later
							// note's on tick. With maxDistanceTicks 0, a note off at 480 joins
							// only a note starting at exactly 480.
							double dist = Math.abs( info1.offTick-info2.onTick );
							if ( dist <= maxDistanceTicks ) {
								result.add( info1.tieWithCopy( info2 ) );
								tied[inote2] = true;
								foundMatch = true;
								break;
							}
						}
						// An unmatched note in a multi-note group is copied rather than reused.
						if ( !foundMatch ) {
							result.add( info1.copy() );
						} else {
							tied[inote] = true;
						}
					}
				}
			}
		}
		// Sorting by on tick restores time order after the per-pitch grouping.
		result.sortWithOnTick();
		return result;
	}
	
	/**
	 * Create a copy of the given AbsoluteNoteInfoList where notes are "clipped".
	 * @param nil The AbsoluteNoteInfoList which will be copied and clipped.
	 * @param propertyPrefix Prefix used to obtain the properties used for control of
	 * the operation.
	 * @param mi Measure info matching the given AbsoluteNoteInfoList
	 * @return A copy of the given AbsoluteNoteInfoList after notes have been clipped.
	 */
	protected AbsoluteNoteInfoList clipCopy( AbsoluteNoteInfoList nil, String propertyPrefix, String indexSuffix, MeasureInfo mi ) {
		// These values are read straight from properties without a logged check. A missing key
		// fails on unboxing.
		double startPos = (Double)properties.get(propertyPrefix+"clip_start"+indexSuffix);
		double endPos = (Double)properties.get(propertyPrefix+"clip_end"+indexSuffix);
		PositionUnit positionUnit = (PositionUnit)properties.get(propertyPrefix+"clip_unit"+indexSuffix);
		double minLength = (Double)properties.get(propertyPrefix+"clip_min_length"+indexSuffix);
		PositionUnit lengthUnit = (PositionUnit)properties.get(propertyPrefix+"clip_min_length_unit"+indexSuffix);
		NoteClipMode clipMode = (NoteClipMode)properties.get(propertyPrefix+"clip_mode"+indexSuffix);
		if ( clipMode == null ) {
			System.out.println( this + " clipMode was null. Missing property " + (propertyPrefix+"clip_mode"+indexSuffix));
			clipMode = NoteClipMode.CUT;
		}
		// CUT trims notes to the window with a minimum remaining length. Any other mode, including
		// the CUT fallback used when clip_mode is null, keeps or drops whole notes by their center
		// tick.
		if ( clipMode == NoteClipMode.CUT ) {
			AbsoluteNoteInfoList result = nil.clipCopy( mi, startPos, endPos, positionUnit, minLength,
					lengthUnit );		
			return result;
		} else {
			return nil.clipAllOrNothingCenterTickCopy( mi, startPos, endPos, positionUnit );
		}
	}
	
	/**
	 * Always uses the whole-note center-tick clip and ignores clip_mode and the minimum-length
	 * settings.
	 */
	protected AbsoluteNoteInfoList clipAllOrNothingOnTickCopy( AbsoluteNoteInfoList nil, String propertyPrefix, String indexSuffix, MeasureInfo mi ) {	
		AbsoluteNoteInfoList result = nil.clipAllOrNothingCenterTickCopy( mi, (Double)properties.get(propertyPrefix+"clip_start"+indexSuffix),
				(Double)properties.get(propertyPrefix+"clip_end"+indexSuffix), (PositionUnit)properties.get(propertyPrefix+"clip_unit"+indexSuffix) );	
		return result;
	}
	
	
	
	/**
	 * Adds extra notes on scale steps relative to each input note. The result holds copies of all
	 * originals plus the added notes. When the on flag is false, the input itself is returned.
	 */
	protected AbsoluteNoteInfoList harmonizeCopy( AbsoluteNoteInfoList nil, String propertyPrefix, String indexSuffix, MeasureInfo mi, int rootNote, int[] scale ) {
		boolean on = (Boolean) properties.get( propertyPrefix+"on"+indexSuffix );
		if ( !on ) return nil;
		AbsoluteNoteInfoList result = nil.copy();
		// for each note event we create intervals of the note, located
		// through the scale (this is why scale is provided as argument - harmonize must be aware
		// of the current scale)
		int[][] scaleIndices = (int[][])properties.get( propertyPrefix+"scale_indices"+indexSuffix );
		int[][] pattern = (int[][])properties.get( propertyPrefix+"pattern"+indexSuffix );
		// An empty pattern or an empty index table gives a plain copy with no added notes.
		if ( pattern.length == 0 || scaleIndices.length== 0 ) {
			System.out.println( this + " pattern or scaleindices empty in harmonize()");
			return result;
		}
		
		
		// ibeatTick counts input notes, not ticks. Pattern and index columns are chosen by note
		// order in the list.
		int ibeatTick = 0;
		for ( AbsoluteNoteInfo nInfo: nil ) {
			// Rows of pattern and scaleIndices cycle to the longer of the two. With pattern
			// {{1,0}} and scaleIndices {{2},{4}}, the first note gets notes at offsets 2 and 4
			// scale steps, the second gets none, and the third gets both again.
			int rowLen = Math.max( pattern.length, scaleIndices.length );
			for ( int irow=0; irow<rowLen; ++irow ) {
				int[] currentPatternRow = pattern[irow%pattern.length];
				// A pattern entry above zero enables this row for this note. Empty rows are
				// skipped.
				if ( currentPatternRow.length > 0 && currentPatternRow[ibeatTick%currentPatternRow.length] > 0 ) {
					Pair<Integer> indexAndChromaticOffset = RelativeNoteSetInfo.
					getIndexAndChromaticOffsetForAbsoluteNote(nInfo.note, rootNote, scale );
					int[] currentIndexRow = scaleIndices[irow%scaleIndices.length];
					if ( currentIndexRow.length > 0 ) {
						int indexRow = currentIndexRow[ibeatTick%currentIndexRow.length];
						if ( indexAndChromaticOffset.second != 0 ) {
							System.out.println( this + " something fishy in harmonize()" );
						}
						// An index of 0 would repeat the source note, so no copy is added for it.
						if ( indexRow != 0 ) {
							AbsoluteNoteInfo addInfo = nInfo.copy();
							int noteOffset = ( indexAndChromaticOffset.first+indexRow );
							// The new pitch is found from the source note's scale index plus the
							// row's offset, relative to rootNote and scale.
							addInfo.note = ChordIndexMode.RESTART_INDEX.getAbsoluteNote(rootNote, scale, noteOffset);
							result.add( addInfo );
						}
					}
					
				}
			}
			ibeatTick++;
		}
		return result;
	}
	
	
	/**
	 * Offsets the note positions. Notes moved beyond the measure borders are clipped.
	 */
	protected AbsoluteNoteInfoList positionTransformCopy( AbsoluteNoteInfoList nil, String propertyPrefix, String indexSuffix, MeasureInfo mi ) {
		// Shifts each note by an offset function of its measure position plus random deviation,
		// keeping its length, then clips to the measure.
		boolean on = (Boolean) getPropertyWithCheck( propertyPrefix+"note_pos_transform_on"+indexSuffix);
		if ( !on ) return nil;
		MapDouble1DTo1D offsetFunction =  (MapDouble1DTo1D) functionInfos.get(propertyPrefix+"note_pos_offset"+indexSuffix);
		PositionUnit offsetUnit = (PositionUnit)getPropertyWithCheck(propertyPrefix+"note_pos_transform_unit"+indexSuffix);
		Double devVal = (Double)getPropertyWithCheck(propertyPrefix+"note_pos_transform_deviation"+indexSuffix);
		RandomDeviationUnit devUnit = (RandomDeviationUnit)getPropertyWithCheck(propertyPrefix+"note_pos_transform_deviation_unit"+indexSuffix);
		
		// A fresh unseeded Random per call, so repeated runs give different deviations.
		Random r = new Random();
		
		AbsoluteNoteInfoList result = nil.copy();
		for ( AbsoluteNoteInfo info: result ) {
			// figure out transform for beat position x
			double beatPos = info.onTick/mi.ticksPerMeasure;
			double offsetPos = offsetFunction.getMapDouble1DTo1D( beatPos );
			// The deviation is sampled around 0 with width devVal and added to the function's
			// offset before unit conversion.
			double dev		 = devUnit.sample(r, 0, devVal );
			offsetPos += dev;
			double posChangeTicks = mi.toTicks( offsetPos, offsetUnit );
			// On and off move by the same amount, so note length is kept.
			info.onTick += posChangeTicks;
			info.offTick += posChangeTicks;
		}
		
		// Notes moved outside 0 to ticksPerMeasure are trimmed to the measure. Pieces shorter than
		// one tick are handled by clipCopy's minimum length.
		result = result.clipCopy( mi, 0.0, mi.ticksPerMeasure, PositionUnit.TICKS, 1.0, PositionUnit.TICKS );	
		return result;
	}
	
	/**
	 * Uses the whole measure as the longest roll, given as 1.0 measure fraction and
	 * ticksPerMeasure ticks.
	 */
	protected AbsoluteNoteInfoList backphraseCopy( AbsoluteNoteInfoList nil, String prefix, String indexSuffix, MeasureInfo mi ) {
		return backphraseCopy(nil, prefix, indexSuffix, mi, 1.0, PositionUnit.MEASURE_FRACTIONS, mi.ticksPerMeasure);
	}
	
	protected AbsoluteNoteInfoList backphraseCopy( AbsoluteNoteInfoList nil, String prefix, String indexSuffix, MeasureInfo mi,
			double maxRollLength, PositionUnit rollUnit, double maxRollTick ) {
		double backphraseAmount = (Double) properties.get(prefix+"backphrase"+indexSuffix);
		PositionUnit unit = (PositionUnit) properties.get(prefix+"backphrase_unit"+indexSuffix);
		BackphraseMethod method = (BackphraseMethod) properties.get(prefix+"backphrase_method"+indexSuffix);
		double minRollLength = (Double)properties.get(prefix+"backphrase_min_length"+indexSuffix);
		PositionUnit minRollUnit = (PositionUnit)properties.get(prefix+"backphrase_min_length_unit"+indexSuffix);
		mi.toTicks( maxRollLength, rollUnit);
		double backphraseTicks = mi.toTicks(backphraseAmount, unit);
		double minRollTicks = mi.toTicks(minRollLength, minRollUnit);
		// The backphrase amount and minimum roll length are converted to ticks, and the chosen
		// BackphraseMethod works over the window from 0 to ticksPerMeasure.
		AbsoluteNoteInfoList result = method.backphraseCopy(nil, backphraseTicks, 0.0, mi.ticksPerMeasure, minRollTicks, maxRollTick, mi);
		return result;
	}

	/**
	 * Applies the same note/rest setting, read with prefix and no index suffix, to every channel's
	 * list, in place.
	 */
	protected void noteRestTransform(MusicalScore score, String prefix, MeasureInfo info) {
		for ( Integer chan: score.keySet() ) {
			noteRestTransform(score.get(chan), prefix, info );
		}
	}
	
	/**
	 * Shortens notes in place to leave rests. The keys here take no index suffix.
	 */
	protected void noteRestTransform(AbsoluteNoteInfoList list, String propertyPrefix, MeasureInfo mi ) {
		
		NoteRestTransformMode noteRestTransformMode = (NoteRestTransformMode) properties.get( propertyPrefix+"mode" );
		// NONE leaves the list untouched before any other key is read.
		if ( noteRestTransformMode == NoteRestTransformMode.NONE ) {
			return;
		}
		
		double constant = (Double)properties.get( propertyPrefix+"fraction_constant" );
		double constantTicks = (Double)properties.get( propertyPrefix+"absolute_constant" );
		double minLength = (Double)properties.get( propertyPrefix+"min_length" );
		double maxLength = (Double)properties.get( propertyPrefix+"max_length");
		PositionUnit minUnit = (PositionUnit)properties.get( propertyPrefix+"min_length_unit" );
		PositionUnit maxUnit = (PositionUnit)properties.get( propertyPrefix+"max_length_unit" );
		PositionUnit absoluteUnit = (PositionUnit)properties.get( propertyPrefix+"absolute_unit" );
		
		// All lengths are converted to ticks before the mode switch, so each case compares ticks
		// with ticks.
		minLength = mi.toTicks( minLength, minUnit );
		maxLength = mi.toTicks( maxLength, maxUnit );
		constantTicks = mi.toTicks( constantTicks, absoluteUnit );
		
		switch ( noteRestTransformMode ) {
		case ABSOLUTE_CONSTANT:
			for ( AbsoluteNoteInfo info: list ) {
				info.shortenTicks(constantTicks, minLength);
			}
		break;
		case FRACTION_CONSTANT:
			for ( AbsoluteNoteInfo info: list ) {
				double length = info.getLength();
				// The length is reduced by a fraction of itself. For length 100 and constant 0.25,
				// the result is 75.
				double modified = length - length*constant;
				// With minLength 80, the 75 above is raised to 80 because 80 is still below 100. A
				// note already shorter than 80 is left as it is, never lengthened.
				if ( modified >= minLength ) {
					info.setLength(modified);
				} else if ( minLength < length ) {
					info.setLength(minLength);
				}
			}
		break;
		case MAX_LENGTH:
			for ( AbsoluteNoteInfo info: list ) {
				double length = info.getLength();
				// Caps length at maxLength without lengthening short notes. With min 10 and max
				// 100, length 200 becomes max(10,100)=100, length 50 stays 50, and length 5 stays
				// 5.
				info.setLength( Math.max( Math.min( minLength, length ), Math.min( maxLength, length ) ) );				
			}
		break;
		default:
		}
	}
	
	
	/**
	 * Uses unprefixed, unindexed keys such as "beat_mode".
	 */
	protected AbsoluteNoteInfoList getBeat( MeasureInfo mi ) { return getBeat("", "", mi ); }
	
	protected AbsoluteNoteInfoList getBeat( String prefix, String indexSuffix, MeasureInfo mi ) { 
		return getBeat( prefix, indexSuffix, mi, null ); 
	}
	
	/**
	 * Builds the measure's rhythm as note lengths and turns it into notes. fixNoteLengthList, when
	 * given, is passed to the split zones to divide instead of the whole measure.
	 */
	protected AbsoluteNoteInfoList getBeat( String prefix, String indexSuffix, MeasureInfo mi, ArrayList<NoteLength> fixNoteLengthList ) {
		String beatModeKey = prefix+"beat_mode"+indexSuffix;
		BeatMode beatMode = (BeatMode)properties.get( beatModeKey );
		// A missing mode falls back to DENSITY_INTENSITY after a log line.
		if ( beatMode == null ) {
			System.out.println( this + " beatMode was null " + beatModeKey );
			beatMode = BeatMode.DENSITY_INTENSITY;
		}
		// A fixed list is used as stored. If its key is missing, the result is an empty note list
		// rather than an exception.
		if ( beatMode == BeatMode.FIX_NOTE_LENGTH_LIST) {
			String fixNoteLengthListKey = prefix+"fix_beat_note_length_list"+indexSuffix;
			NoteLengthList nll = (NoteLengthList)properties.get( fixNoteLengthListKey );
			if ( nll == null ) {
				System.out.println( this + " could not find fix note length list " + fixNoteLengthListKey );
				// return an empty note list
				return AbsoluteNoteInfoList.createFromBeat(new ArrayList<NoteLength>(), mi);
			} else {
				return AbsoluteNoteInfoList.createFromBeat(nll.getNoteLengths(), mi );
			}
		} else if ( beatMode == BeatMode.RANDOM_SEQUENTIAL ) {
			String rsbKey = prefix+"random_sequential_beat"+indexSuffix;
			RandomSequentialBeat rsb = (RandomSequentialBeat) properties.get(rsbKey);
			// Generates a beat one measure fraction long, that is a full measure.
			ArrayList<NoteLength> noteLengthList = rsb.generateBeat( 1.0, PositionUnit.MEASURE_FRACTIONS,mi );
			return AbsoluteNoteInfoList.createFromBeat(noteLengthList, mi);
		} else if ( beatMode == BeatMode.DENSITY_INTENSITY ) {
			String splitZonesKey = prefix+"split_zones"+indexSuffix;
			String beatIntensityKey = prefix+"beat_intensity"+indexSuffix;
			String beatDensityFunctionKey = prefix+"beat_density"+indexSuffix;
			SplitZoneCollection splitZones = (SplitZoneCollection)properties.get(splitZonesKey);
			// Each missing density-mode setting is logged and replaced: an empty
			// SplitZoneCollection, intensity 4, and a density function that is constant 0.
			if ( splitZones == null ) {
				System.out.println( this + " could not find splitZones with property " + splitZonesKey );
				splitZones = new SplitZoneCollection();
			}
			Integer beatIntensity = (Integer)properties.get(beatIntensityKey);
			if ( beatIntensity == null ) {
				System.out.println( this + " could not find beatIntensity with property " + beatIntensityKey );
				beatIntensity = 4;
			}
			MapDouble1DTo1D beatDensityFunction = (MapDouble1DTo1D) functionInfos.get(beatDensityFunctionKey);
			if ( beatDensityFunction == null ) {
				beatDensityFunction = new ConstantMapDouble1DTo1D(0.0);
				System.out.println( this + " could not find beatDensityFunction with property " + beatDensityFunctionKey );
			}
			
			
			ArrayList<NoteLength> generatedList = null;
			// Without a given length list the whole measure is split. Otherwise the given lengths
			// are the starting units.
			if ( fixNoteLengthList == null ) {
				generatedList = splitZones.getMeasureSplitBeat(mi, beatIntensity, beatDensityFunction);
			} else {
				generatedList = splitZones.getSplitBeat( mi, fixNoteLengthList, beatIntensity, beatDensityFunction);
			}
			
			return AbsoluteNoteInfoList.createFromBeat(generatedList,mi);
		} else {
			System.out.println( this + " returning empty beat");
			return AbsoluteNoteInfoList.createFromBeat(new ArrayList<NoteLength>(), mi );
		}
	}
	
	
	
	/**
	 * Returns the stored value or null. A miss is only logged, so callers that cast and unbox
	 * still fail on a missing key.
	 */
	Object getPropertyWithCheck( String key ) {
		Object result = properties.get(key);
		if ( result == null ) {
			System.out.println( this + " could not find property with name " + key );
		}
		return result;
	}
	
	
	
	/**
	 * Applies the velocity setting for prefix and indexSuffix to every channel's list, in place.
	 */
	protected void velocityTransform( MusicalScore score, String prefix, String indexSuffix, MeasureInfo mi ) {
		for ( Integer chan: score.keySet() ) {
			velocityTransform(score.get(chan), prefix, indexSuffix, mi);
		}
		
	}
	
	/**
	 * Scales each note's onVelocity by a factor clamped to [0,1], so velocities are only ever kept
	 * or lowered.
	 */
	protected void velocityTransform( AbsoluteNoteInfoList list, String prefix, String indexSuffix, MeasureInfo mi ) {
		boolean on = (Boolean)getPropertyWithCheck( prefix+"on"+indexSuffix );
		if ( !on ) {
			return;
		}
		
		NoteVelocityTransformMethod mode = (NoteVelocityTransformMethod)getPropertyWithCheck( prefix+"method"+indexSuffix );
		
		// FUNCTION mode evaluates the function at each note's on tick, converted to the function's
		// input unit.
		if ( mode == NoteVelocityTransformMethod.FUNCTION ) {
			FunctionPropertiesInfo fpi = functionInfos.get(prefix+"det"+indexSuffix);
			PositionUnit inputUnit = (PositionUnit)getPropertyWithCheck(prefix+"function_input_unit"+indexSuffix);
			for ( AbsoluteNoteInfo nInfo: list ) {
				double val = fpi.getValue(mi.convert(nInfo.onTick, PositionUnit.TICKS, inputUnit ));
				val = MathUtils.clamp(val, 0, 1);
				nInfo.onVelocity *= val;
			}
		} else if ( mode == NoteVelocityTransformMethod.RANDOM_DISTRIBUTION ) {
			double[] positions = (double[])getPropertyWithCheck(prefix+"positions"+indexSuffix);
			double[] meanValues = (double[])getPropertyWithCheck(prefix+"mean_vels"+indexSuffix);
			double[] deviations = (double[])getPropertyWithCheck(prefix+"deviations"+indexSuffix);
			PositionUnit posUnit = (PositionUnit)getPropertyWithCheck(prefix+"positions_unit"+indexSuffix);
			RandomDeviationUnit devUnit = (RandomDeviationUnit)getPropertyWithCheck(prefix+"deviations_unit"+indexSuffix );
			
			// If any of the three arrays is empty, velocities are left unchanged.
			if ( positions.length > 0 && meanValues.length > 0 && deviations.length > 0 ) {
				
				Random r = new Random();
				int max = MathUtils.maxInt( positions.length, meanValues.length, deviations.length );
				// The arrays are extended to a common length of at least 2 so each interpolator
				// gets two points. For positions {0}, means {0.8} and deviations {0.1}, all three
				// become length 2.
				max = Math.max(2, max);
				positions = ArrayUtils.createFilledDoubleArr(max, positions );
				meanValues = ArrayUtils.createFilledDoubleArr(max, meanValues );
				deviations = ArrayUtils.createFilledDoubleArr(max, deviations );
				
				// Positions are converted to ticks so they can be compared with note on ticks.
				positions = mi.toTicks(positions, posUnit);
				LinearInterpolator meanInter = new LinearInterpolator(positions, meanValues );
				LinearInterpolator devInter = new LinearInterpolator( positions, deviations );
				
				for ( AbsoluteNoteInfo nInfo: list ) {
					double pos = nInfo.onTick;
					// Mean and deviation are interpolated at the note's on tick, then a sample is
					// drawn from them, clamped and multiplied into the velocity.
					double mean = meanInter.interpolate(pos);
					double dev = devInter.interpolate( pos );
					
					double val = devUnit.sample( r, mean, dev );
					val = MathUtils.clamp(val, 0, 1);
					nInfo.onVelocity *= val;
				}
			}
		}
	}
	
	/**
	 * Registers one MIDI control function property per name and controller number pair, filed
	 * under CONTROL_GROUP.
	 */
	protected void addCommonProperties() {
		
		Object[][] cc = new Object[][] {
				{"volume",7},
				{"pan",10},
				{"resonance",71},
				{"cutoff_frequency",74},
				{"reverb_send",91},
				{"chorus_send",93},
				{"tremolo_depth",92},
				{"release_time",72},
				{"attack_time",73},
				{"decay_time",75},
				{"vibrato_rate",76},
				{"vibrato_depth",77},
				{"vibrato_delay",78},
				{"portamento",65}, // Means: 0-63: portamento off,64-127: portamento on. When on portamento time is set with portamento_time CC
				{"portamento_time",5},
				
		};
		
		
		for ( Object[] ccInfo: cc ) {
			// The controller number goes into the info, and setCommonMidiControlValues later sends
			// it.
			MidiControlFunctionPropertiesInfo fpi = new MidiControlFunctionPropertiesInfo( (String)ccInfo[0], (Integer)ccInfo[1]);
			fpi.addFunctionPropertiesAndHandlers(musicGenerator, properties, validatedProperties, handlers, groupPropertyMultiMap, CONTROL_GROUP );
			// Stored under the bare name with no prefix or suffix. setCommonMidiControlValues
			// finds these entries by their type, not by key.
			functionInfos.put( (String)ccInfo[0], fpi );
		}
	}
	
	/**
	 * Implemented by each generator to produce the score for one measure. stepGenerator is meant
	 * to run between calls.
	 */
	public abstract MusicalScore generateMeasure( MeasureInfo mi );

	MusicGeneratorImpl musicGenerator;
	
	/**
	 * Channel semantics are used to give the channel a semantic meaning.
	 * 
	 */
	ChannelSemantics channel;

	String propertyPrefix;

	/**
	 * Writes pitch bend curves for notes on this generator's channel that pass the note range,
	 * length and region filters. The curve shape comes from the unprefixed "local_pitch_bend"
	 * function.
	 */
	protected void localPitchBendTransform( MeasureInfo mi, MusicalScore score, String prefix, String indexSuffix ) {
		boolean on = (Boolean)getPropertyWithCheck( prefix+"on"+indexSuffix );
		if ( !on ) {
			return;
		}
		
		MapDouble1DTo1D pitchDetFunction = (MapDouble1DTo1D)functionInfos.get("local_pitch_bend");
		
		// These keys take the prefix but no index suffix, unlike the on flag read above.
		int minNote = (Integer)properties.get( prefix+"min_note" );
		int maxNote = (Integer)properties.get( prefix+"max_note" );
		double _minLength = (Double)properties.get( prefix+"min_note_length" );
		double _maxLength = (Double)properties.get(prefix+"max_note_length"); 
		PositionUnit lengthUnit = (PositionUnit)properties.get( prefix+"note_length_unit" );
		double regionStart = (Double)properties.get( prefix+"region_start");
		double regionEnd = (Double)properties.get( prefix+"region_end" );
		PositionUnit regionUnit = (PositionUnit)properties.get( prefix+"region_unit" );
		double paddingStart =  (Double)properties.get( prefix+"padding_start"); 
		double paddingEnd = (Double)properties.get( prefix+"padding_end" );
		PositionUnit paddingUnit = (PositionUnit)properties.get( prefix+"padding_unit");


		// All filters and paddings are converted to ticks so they can be compared directly with
		// note ticks.
		double minLength = mi.toTicks( _minLength, lengthUnit );
		double maxLength = mi.toTicks( _maxLength, lengthUnit );
		double regionStartTicks = mi.toTicks( regionStart, regionUnit );
		double regionEndTicks = mi.toTicks( regionEnd, regionUnit );
		double paddingStartTicks = mi.toTicks( paddingStart, paddingUnit );
		double paddingEndTicks = mi.toTicks( paddingEnd, paddingUnit );


		int channel = this.channel.getMidiChannel();
		AbsoluteNoteInfoList nil = score.get(channel);


		// Marks ticks already given a bend value, so where notes overlap the earlier note in the
		// list keeps the tick.
		BitSet elementsPerMeasureMap = new BitSet();

		for ( AbsoluteNoteInfo info: nil ) {
			double length = info.getLength();
			double position = info.getCenter();
			// A note is kept only if its center lies in the region, its pitch in [minNote,
			// maxNote] and its length in [minLength, maxLength], all bounds inclusive.
			if ( position< regionStartTicks || position > regionEndTicks ) continue;
			if ( info.note < minNote || info.note > maxNote ) continue;
			if ( length < minLength || length > maxLength ) continue;

			int lastBentTick = -1;
			// send pitch bend adjustments per creating range between start and end 

			for ( int t = (int)(info.onTick+paddingStartTicks); t<=info.offTick-paddingEndTicks; t+=1 ) {
				// Ticks between the padded start and end each get one bend message unless another
				// note already claimed them.
				if ( elementsPerMeasureMap.get(t) == false ) {				
					elementsPerMeasureMap.set(t,true);
					// The function input runs from 0 at the padded start to 1 at the padded end.
					// For onTick 0, offTick 480 and no padding, tick 240 gives 0.5.
					double func = pitchDetFunction.getMapDouble1DTo1D((t-info.onTick-paddingStartTicks)/(length-paddingStartTicks-paddingEndTicks));
					// The function value is scaled to the 14-bit pitch bend range 0 to 16383 and
					// clamped.
					int value = MathUtils.clampInt( 16383.0*func, 0, 16383 );
					score.setPitchBendMessage(channel, t, value);
					lastBentTick = t;
				} 
			}
			// After a bent note, 8192, the center of the 14-bit range, is written at its last bent
			// tick.
			if ( lastBentTick != -1 ) {

				score.setPitchBendMessage(channel, lastBentTick, 8192 );
			}
		}
	}

	
	/**
	 * Set common midi control messages based on the values of FunctionPropertiesInfo objects. The
	 * common controls are added in AbstractGenerator.addCommonProperties()
	 */
	protected void setCommonMidiControlValues( MeasureInfo info, MusicalScore score ) {
		// Sends the MIDI control values for every MidiControlFunctionPropertiesInfo in
		// functionInfos on this generator's channel. Values are the function result times 127,
		// clamped to 0 to 127.
		double ticks = info.ticksPerMeasure;
		Iterator<String> it = functionInfos.keySet().iterator();
		while ( it.hasNext() ) {
			String key = it.next();
			FunctionPropertiesInfo funcInfo = functionInfos.get(key);
			if ( !(funcInfo instanceof MidiControlFunctionPropertiesInfo)) continue;
			MidiControlFunctionPropertiesInfo typedInfo = (MidiControlFunctionPropertiesInfo)funcInfo;
			switch ( typedInfo.controlChangeMode ) {
			case NO_CHANGE: break;
			// MEASURE_START sends one message at tick 0, using the function value at position 0.
			case MEASURE_START: {
				score.setControlMessage( channel.getMidiChannel(), typedInfo.midiControl, 0, 
						MathUtils.clampInt( 127.0*typedInfo.getValue(0.0),0,127) );
			}
			break;
			default: {
				// Tick modes send a message every period ticks. With 1920 ticks and period 120,
				// that is 16 messages at ticks 0, 120, …, 1800, each with the function value at
				// ii/ticks.
				if ( typedInfo.controlChangeMode.ticksMode()) {
					int period = typedInfo.controlChangeMode.getModulus();
					for ( int ii = 0; ii<ticks; ++ii ) {
						if ( ii%period==0) {
							double fractionOfMeasure = ii/ticks;
							score.setControlMessage( channel.getMidiChannel(), typedInfo.midiControl, ii, 
									MathUtils.clampInt(127.0*typedInfo.getValue(fractionOfMeasure), 0, 127  ));
							
						}
					}
				}
			}
			}
		}
	}
	
	/**
	 * Resolves a property set in order: a registered handler, then a plain property that already
	 * holds a non-null value, then the first indexed family whose key starts with the given name.
	 * A miss is only logged.
	 */
	public void setSubProperties( String[] groups, String propertyName, Object value, ScriptEngine engine ) {
		PropertySetHandler handler = handlers.get(propertyName);
		if ( handler != null ) {
			handler.propertySet(value,engine);
		} else {
			// deal with setting of bean property
			if ( properties.get(propertyName ) == null ) {
				// check each indexed property				
				boolean found = false;
				// The match is on prefix of the family key. With family keys in insertion order,
				// the first matching family receives the value and the search stops.
				for ( String key: indexedProperties.keySet() ) {
					if ( key.startsWith(propertyName)) {
						indexedProperties.get(key).setValue( propertyName, value );
						found = true;
						break;
					} 
				}
				if ( !found ) {
					System.out.println( this + " could not set subProperty " + propertyName + " to " + value );
				}
			} else {
				// Only keys that already hold a non-null value are overwritten here. New names
				// never enter properties this way.
				properties.put(propertyName, value );
				System.out.println( this + " setting " + propertyName + " to " + value );
			}
		}
	}
	
	
	/**
	 * Links notes across the bar line when either the create or the prolong flag for this prefix
	 * is on, using this generator's in and out lists.
	 */
	protected void buildContinueNotes( AbsoluteNoteInfoList nil, String propertyPrefix, MeasureInfo mi ) {
		boolean createContinueNotes = (Boolean)getPropertyWithCheck(propertyPrefix+"create_continue_notes" );
		boolean prolongNotes = (Boolean)getPropertyWithCheck( propertyPrefix+"prolong_continue_notes");
		if ( createContinueNotes || prolongNotes ) {
			buildContinueNotes( musicGenerator, mi, nil, prolongNotes, createContinueNotes, inContinueNotes, outContinueNotes );
		}
	}
	
	/**
	 * Matches notes starting at tick 0 with same-pitch notes that were still sounding at the end
	 * of the previous measure, and marks notes ending at this measure's end to carry into the next
	 * one. The out list is rebuilt from scratch.
	 */
	protected void buildContinueNotes( MusicGeneratorImpl mgi, MeasureInfo mi, AbsoluteNoteInfoList nil, boolean prolongNotes, boolean createContinueNotes,
			ArrayList<AbsoluteNoteInfo> inContinueNotes, ArrayList<AbsoluteNoteInfo> outContinueNotes  ) {
		// for each note in inlist, check notes that start at 0.0 and copy continue_id
		outContinueNotes.clear();
		
		LinkedHashSet<AbsoluteNoteInfo> intermediate = new LinkedHashSet<AbsoluteNoteInfo>();
		LinkedHashMap<Integer,Integer> inMap = new LinkedHashMap<Integer,Integer>();
		
		// Carried notes are keyed by pitch. If two share a pitch, the later one's ID wins.
		for ( AbsoluteNoteInfo info: inContinueNotes ) {
			inMap.put(info.note, info.continueID);
		}
		// A note counts as starting at the measure start if its on tick is within 0.001 of 0. It
		// then takes over the carried ID of the same pitch.
		if ( prolongNotes && inContinueNotes.size() > 0 ) {
			for ( AbsoluteNoteInfo info: nil ) {
				if ( Math.abs(info.onTick) < 1e-3 ) {
					if ( inMap.containsKey( info.note )) {
						int oldID = inMap.get( info.note );
						info.continueID = oldID;
						intermediate.add(info);
					} 
				}
			}
		}
		
		// collect the notes that end at the end of the measure
		LinkedHashSet<AbsoluteNoteInfo> offSet = new LinkedHashSet<AbsoluteNoteInfo>();
		// Notes whose off tick is within 0.001 of ticksPerMeasure are the ones that can continue
		// into the next measure.
		if ( createContinueNotes ) {
			
			for ( AbsoluteNoteInfo info: nil ) {
				// let's see if they are at the edge of the measure
				if ( Math.abs( info.offTick-mi.ticksPerMeasure) < 1e-3 ) {
					offSet.add(info);
				}
			}
		}
		
		// A continued note that also reaches the end keeps going. One that stops inside the
		// measure is marked to send its off.
		for ( AbsoluteNoteInfo end: intermediate ) {
			if ( offSet.contains(end)) {
				end.continueMode = ContinueNoteMode.CREATE_OR_CONTINUE;
			} else {
				end.continueMode = ContinueNoteMode.SEND_OFF;
			}
		}
		// let's check if we need to create negative offs 
		for ( AbsoluteNoteInfo end: offSet ) {
			// Notes reaching the end that did not continue from before start a new chain with a
			// fresh ID from the owning MusicGeneratorImpl.
			if ( !intermediate.contains(end)) {
				end.continueMode = ContinueNoteMode.CREATE_OR_CONTINUE;
				end.continueID = mgi.getNextContinueNoteID();
			}
		}
		// These become inContinueNotes when stepGenerator runs.
		outContinueNotes.addAll(offSet);
	}
	
	/**
	 * Advances state between measures and must run after a measure is generated and before the
	 * next one.
	 */
	public void stepGenerator() {
		// Each updater changes properties once and is then dropped, so updaters must be registered
		// again to act on later steps.
		for ( StepAutoUpdateInfo info: stepAutoUpdaters.values() ) {
			info.step(properties);
		}
		stepAutoUpdaters.clear();
		inContinueNotes.clear();
		// The end-of-measure notes just built become the incoming notes for the next
		// buildContinueNotes.
		inContinueNotes.addAll(outContinueNotes);
		outContinueNotes.clear();
		// Only functions with an input offset are stepped. The others keep their state.
		for ( String key: functionInfos.keySet() ) {
			FunctionPropertiesInfo info = functionInfos.get( key );
			if ( info instanceof FunctionPropertiesWithInputOffsetInfo ) {
				((FunctionPropertiesWithInputOffsetInfo)info).stepFunctionProperties();
			}
		}
		
	}
	
	public LinkedHashMap<String, Object> getProperties() { return properties; }


	public String getPropertyPrefix() {
		return propertyPrefix;
	}


	public ValidatedProperties getValidatedProperties() {
		return validatedProperties;
	}
	


}
