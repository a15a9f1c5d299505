/*
 * Models a chord as a base note plus an array of offsets, built either from fixed interval lookups
 * or from steps of a scale, and rotated for inversions. Static getX builders create a new instance
 * and call the matching setX, which fills theBaseNote, increments and type through setData and
 * then calls invert the requested number of times. When the object is read through ObjectReader,
 * getPropertyFieldAssociation picks one of two static field maps by type, and init then rebuilds
 * increments from the read fields through addAllIncrements. Reverse lookups such as
 * getChordTypeFromIncrements, toString and isMinorChord compare the stored offsets with
 * root-position arrays from getIncrements or the lazily built incrementMap.
 */
package com.talmerix.music;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The chord lives in the inherited theBaseNote and increments fields; every mutator works on this
 * instance and returns it for chaining.
 */
public class ChordInfo extends RelativeNoteSetInfo{
	/**
	 * Decides which field map is used, which branch addAllIncrements takes and how toString names
	 * the chord; the default gives a no-argument instance a type before any setter runs.
	 */
	public ChordType type = ChordType.MAJOR_TRIAD;
	/**
	 * Applied by addAllIncrements when the chord is rebuilt after reading; the setX methods take
	 * their own count and do not store it here.
	 */
	public int inversions;
	
	/**
	 * Only the diatonic setters assign scale and index; the other setters leave them as they were,
	 * and copy shares the same scale object.
	 */
	public RelativeNoteSetInfo scale;
	public int index;
	
	/**
	 * Field map for base-note chord types, filled once in the static block.
	 */
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	
	/**
	 * Field map for DIATONIC_TRIAD and DIATONIC_SEVENTH, which are rebuilt from a scale and an
	 * index instead of a base note.
	 */
	static PropertyFieldAssociation diatonicPfa = new PropertyFieldAssociation();

	static{
		// Each returned row is a pair whose two entries become the two arguments of
		// addAssociation.
		String[][] defaultAssociations = PropertyFieldAssociation.getDefaultAssociations("base_note", "type", "inversions");
		
		for(String[] association: defaultAssociations){
			pfa.addAssociation(association[0], association[1]);
		}
		
		defaultAssociations = PropertyFieldAssociation.getDefaultAssociations("type","scale","index","inversions");
		
		for(String[] association: defaultAssociations){
			diatonicPfa.addAssociation(association[0], association[1]);
		}
	}
	
	/**
	 * Only DIATONIC_TRIAD and DIATONIC_SEVENTH get the scale-based map; other diatonic types such
	 * as DIATONIC_SUS2 or DIATONIC_NINTH get the base-note map.
	 */
	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		switch (type) {
		case DIATONIC_TRIAD: case DIATONIC_SEVENTH: return diatonicPfa;
		default: return pfa;
		}
	}
	
	/**
	 * Sets type after the superclass takes the base note and offsets; no inversion is applied
	 * here.
	 */
	public ChordInfo(int theBaseNote, int[] increments, ChordType type){
		super(theBaseNote, increments);
		this.type = type;
	}
	
	@Override
	public ChordInfo copy(){
		// Clones increments so inverting the copy leaves this chord unchanged; scale is shared,
		// not copied.
		ChordInfo copy = new ChordInfo().setData(theBaseNote, increments.clone(), type);
		copy.inversions = inversions;
		copy.scale = scale;
		copy.index = index;
		return copy;
	}
	
	/**
	 * Built on first use by getIncrementsFor or getIncrements; its arrays are handed straight to
	 * callers rather than copied.
	 */
	static HashMap<ChordType,int[]> incrementMap;
	
	/**
	 * Returns the map's own array, so a caller that writes to it or inverts it changes what later
	 * calls return.
	 */
	public static int[] getIncrementsFor(ChordType type){
		if(incrementMap == null) buildIncrementMap();
		return incrementMap.get(type);
	}
	
	/**
	 * Replaces the whole map; it is the only source of offsets for CHROMATIC_TRIAD, the two
	 * suspended triads and HENDRIX when getIncrements is asked for them.
	 */
	static void buildIncrementMap() {
		incrementMap = new HashMap<>();
		incrementMap.put(ChordType.HENDRIX, new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MAJOR_THIRD), MusicInfo.getIndexFor(SpecificInterval.PERFECT_FIFTH),MusicInfo.getIndexFor(SpecificInterval.MINOR_SEVENTH),MusicInfo.getIndexFor(SpecificInterval.AUGMENTED_NINTH)});
		
		incrementMap.put(ChordType.CHROMATIC_TRIAD, new int[]{0,2,4});
		
		incrementMap.put(ChordType.MAJOR_TRIAD, new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MAJOR_THIRD),MusicInfo.getIndexFor(SpecificInterval.PERFECT_FIFTH)});
		incrementMap.put(ChordType.SUSPENDED_2_TRIAD, new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MAJOR_SECOND),MusicInfo.getIndexFor(SpecificInterval.PERFECT_FIFTH)});
		incrementMap.put(ChordType.SUSPENDED_4_TRIAD, new int[]{0,MusicInfo.getIndexFor(SpecificInterval.PERFECT_FOURTH),MusicInfo.getIndexFor(SpecificInterval.PERFECT_FIFTH)});
		incrementMap.put(ChordType.MINOR_TRIAD, new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MINOR_THIRD),MusicInfo.getIndexFor(SpecificInterval.PERFECT_FIFTH)});
		incrementMap.put(ChordType.DIMINISHED_TRIAD, new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MINOR_THIRD),MusicInfo.getIndexFor(SpecificInterval.DIMINISHED_FIFTH)});
		incrementMap.put(ChordType.AUGMENTED_TRIAD, new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MAJOR_THIRD),MusicInfo.getIndexFor(SpecificInterval.AUGMENTED_FIFTH)});
		
		//SEVENTHS
		incrementMap.put(ChordType.MAJOR_SEVENTH, new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MAJOR_THIRD),MusicInfo.getIndexFor(SpecificInterval.PERFECT_FIFTH),MusicInfo.getIndexFor(SpecificInterval.MAJOR_SEVENTH)});
		
		incrementMap.put(ChordType.DOMINANT_SEVENTH, new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MAJOR_THIRD),MusicInfo.getIndexFor(SpecificInterval.PERFECT_FIFTH),MusicInfo.getIndexFor(SpecificInterval.MINOR_SEVENTH)});
		incrementMap.put(ChordType.MINOR_SEVENTH, new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MINOR_THIRD),MusicInfo.getIndexFor(SpecificInterval.PERFECT_FIFTH),MusicInfo.getIndexFor(SpecificInterval.MINOR_SEVENTH)});
		
	}
	
	/**
	 * Leaves type at MAJOR_TRIAD; every static builder follows it with setData or a setX method.
	 */
	public ChordInfo(){
		
	}

	/**
	 * Rebuilds increments from the fields: diatonic types from index and scale, the rest from
	 * theBaseNote, each with the stored inversions. Types with no case, such as the suspended,
	 * chromatic or named chords, only print a message and keep the current increments.
	 */
	void addAllIncrements(){
		switch (type) {
		case DIATONIC_TRIAD: setDiatonicTriad(index, scale, inversions);break;
		case DIATONIC_SEVENTH: setDiatonicSeventh(index, scale, inversions);break;
		case MAJOR_TRIAD:setMajorTriad(theBaseNote, inversions); break;
		case MINOR_TRIAD: setMinorTriad(theBaseNote, inversions);break;
		case AUGMENTED_TRIAD: setAugmentedTriad(theBaseNote, inversions); break;
		case DIMINISHED_TRIAD: setDiminishedTriad(theBaseNote, inversions);break;
		case MAJOR_SEVENTH: setMajorSeventh(theBaseNote, inversions);break;
		case DOMINANT_SEVENTH: setDominantSeventh(theBaseNote, inversions);break;
		case MINOR_SEVENTH: setMinorSeventh(theBaseNote, inversions);break;
		case FULLY_DIMINISHED_SEVENTH: setFullyDiminishedSeventh(theBaseNote, inversions);break;
		case HALF_DIMINISHED_SEVENTH: setHalfDiminishedSeventh(theBaseNote, inversions);break;
		default: println(this+" unknown chord type "+type); break;
		}
	}
	/**
	 * addAllIncrements reads type, theBaseNote, index, scale and inversions, so it runs only after
	 * super.init has finished.
	 */
	@Override
	public void init(HashMap<String, ReadableObject> objectMap,
			ObjectReader objectReader) throws Exception {
		super.init(objectMap, objectReader);
		addAllIncrements();
	}
	
	/**
	 * Rotates the offsets left by one and puts the old first entry, raised by 12, at the end;
	 * theBaseNote does not change, so offsets stay measured from the same base. Example: {0,4,7}
	 * becomes {4,7,12}, then {7,12,16}. Works in place and throws on an empty array.
	 */
	public ChordInfo invert(){
		int temp = increments[0];
		for(int i=0;i<increments.length-1;i++){
			increments[i] = increments[i+1];
		}
		increments[increments.length-1] = temp+12;
		return this;
	}
	
	/**
	 * Repeats invert; a count of zero or less leaves the chord as it is.
	 */
	public ChordInfo invert(int inversions){
		for(int i=0;i<inversions;i++)invert();
		return this;
	}
	
	/**
	 * Reverse of invert: rotates right and lowers the old last entry by 12, so {4,7,12} becomes
	 * {0,4,7}.
	 */
	public ChordInfo antiInvert(){
		int temp = increments[increments.length-1];
		for(int i=increments.length-1;i>=1;i--){
			increments[i] = increments[i-1];
		}
		increments[0] = temp-12;
		return this;
	}
	
	/**
	 * A count of zero or less leaves the chord as it is.
	 */
	public ChordInfo antiInvert(int inversions){
		for(int i=0;i<inversions;i++)antiInvert();
		return this;
	}
	
	/**
	 * Keeps the given array itself, not a copy; each setX passes a fresh array so later inversions
	 * never touch shared data. Leaves inversions, scale and index untouched.
	 */
	public ChordInfo setData(int theBaseNote, int[] increments, ChordType type){
		this.theBaseNote = theBaseNote;
		this.increments = increments;
		this.type = type;
		return this;
	}

	/**
	 * These builders return a new array on each call, so callers may change it; getIncrements uses
	 * them for the nine common types.
	 */
	public static int[] getMajorTriadIncrements(){
		return new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MAJOR_THIRD), MusicInfo.getIndexFor(SpecificInterval.PERFECT_FIFTH)};
	}
	
	public static int[] getMinorTriadIncrements(){
		return new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MINOR_THIRD), MusicInfo.getIndexFor(SpecificInterval.PERFECT_FIFTH)};
	}
	
	public static int[] getAugmentedTriadIncrements(){
		return new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MAJOR_THIRD), MusicInfo.getIndexFor(SpecificInterval.AUGMENTED_FIFTH)};
	}
	
	public static int[] getDiminishedTriadIncrements(){
		return new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MINOR_THIRD), MusicInfo.getIndexFor(SpecificInterval.DIMINISHED_FIFTH)};
	}
	
	public static int[] getMajorSeventhIncrements(){
		return new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MAJOR_THIRD),MusicInfo.getIndexFor(SpecificInterval.PERFECT_FIFTH),MusicInfo.getIndexFor(SpecificInterval.MAJOR_SEVENTH)};
	}
	
	public static int[] getDominantSeventhIncrements(){
		return new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MAJOR_THIRD),MusicInfo.getIndexFor(SpecificInterval.PERFECT_FIFTH),MusicInfo.getIndexFor(SpecificInterval.MINOR_SEVENTH)};
	}
	
	public static int[] getMinorSeventhIncrements(){
		return new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MINOR_THIRD),MusicInfo.getIndexFor(SpecificInterval.PERFECT_FIFTH),MusicInfo.getIndexFor(SpecificInterval.MINOR_SEVENTH)};
	}
	
	public static int[] getFullyDiminishedSeventhIncrements(){
		return new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MINOR_THIRD),MusicInfo.getIndexFor(SpecificInterval.DIMINISHED_FIFTH),MusicInfo.getIndexFor(SpecificInterval.DIMINISHED_SEVENTH)};
	}
	
	public static int[] getHalfDiminishedSeventhIncrements(){
		return new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MINOR_THIRD),MusicInfo.getIndexFor(SpecificInterval.DIMINISHED_FIFTH),MusicInfo.getIndexFor(SpecificInterval.MINOR_SEVENTH)};
	}
	
	/**
	 * Order matters: getChordTypeFromIncrements returns the first type here whose offsets match,
	 * and getNonDiatonicChordTypes keeps this order.
	 */
	public static ChordType[] getAllNonDiatonicChordTypes(){
		return new ChordType[]{ChordType.MAJOR_TRIAD,
				ChordType.MINOR_TRIAD,
				ChordType.AUGMENTED_TRIAD,
				ChordType.DIMINISHED_TRIAD,
				ChordType.DOMINANT_SEVENTH,
				ChordType.SUSPENDED_2_TRIAD,
				ChordType.SUSPENDED_4_TRIAD,
				ChordType.FULLY_DIMINISHED_SEVENTH,
				ChordType.HALF_DIMINISHED_SEVENTH,
				ChordType.MAJOR_SEVENTH,
				ChordType.MINOR_SEVENTH,
				ChordType.CHROMATIC_TRIAD};
	}
	
	/**
	 * A null included set admits every type and a null excluded set removes none; a type in both
	 * sets is dropped. Example: included {MAJOR_TRIAD, MINOR_TRIAD} with excluded {MINOR_TRIAD}
	 * yields [MAJOR_TRIAD].
	 */
	public static ChordType[] getNonDiatonicChordTypes(HashSet<ChordType> included, HashSet<ChordType> excluded){
		ChordType[] allChordTypes = getAllNonDiatonicChordTypes();
		ArrayList<ChordType> chordTypes = new ArrayList<>();
		for(ChordType type: allChordTypes){
			if(included != null && !included.contains(type)) continue;
			if(excluded != null && excluded.contains(type)) continue;
			chordTypes.add(type);
		}
		return chordTypes.toArray(new ChordType[chordTypes.size()]);
	}
	
	/**
	 * Entries for the nine common types are fresh arrays; the chromatic and suspended entries are
	 * the shared arrays from incrementMap.
	 */
	public static HashMap<ChordType,int[]> getAllNonDiatonicIncrementsMap(){
		HashMap<ChordType,int[]> incrementsMap = new HashMap<>();
		for(ChordType type: getAllNonDiatonicChordTypes()){
			incrementsMap.put(type, getIncrements(type));
		}
		return incrementsMap;
	}
	
	public static HashMap<ChordType,int[]> getNonDiatonicIncrementsMap(HashSet<ChordType> included, HashSet<ChordType> excluded){
		HashMap<ChordType,int[]> incrementsMap = new HashMap<>();
		for(ChordType type: getNonDiatonicChordTypes(included, excluded)){
			incrementsMap.put(type, getIncrements(type));
		}
		return incrementsMap;
	}
	
	/**
	 * Builds fresh arrays for the nine common types and falls back to incrementMap for the rest,
	 * so any type missing from the map, such as the diatonic ones, yields null after a printed
	 * message.
	 */
	public static int[] getIncrements(ChordType type){
		switch (type) {
		case MAJOR_TRIAD: return getMajorTriadIncrements();
		case MINOR_TRIAD: return getMinorTriadIncrements();
		case AUGMENTED_TRIAD: return getAugmentedTriadIncrements();
		case DIMINISHED_TRIAD: return getDiminishedTriadIncrements();
		case MAJOR_SEVENTH: return getMajorSeventhIncrements();
		case DOMINANT_SEVENTH: return getDominantSeventhIncrements();
		case MINOR_SEVENTH: return getMinorSeventhIncrements();
		case FULLY_DIMINISHED_SEVENTH: return getFullyDiminishedSeventhIncrements();
		case HALF_DIMINISHED_SEVENTH: return getHalfDiminishedSeventhIncrements();
		default: 
			// Same lazy build as getIncrementsFor; whichever runs first creates the map.
			if(incrementMap==null){
				buildIncrementMap();
			}
			int[] increments = incrementMap.get(type);
			if(increments==null) println("ChordInfo failed to get increments for "+type);
			return increments;
		}
	}
	
	/**
	 * Replaces base note, offsets and type, then inverts; index and scale keep any earlier values.
	 */
	public ChordInfo setMajorTriad(int baseNote, int inversions){
		setData(baseNote, new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MAJOR_THIRD), MusicInfo.getIndexFor(SpecificInterval.PERFECT_FIFTH)},ChordType.MAJOR_TRIAD).invert(inversions);
		return this;
	}
	/**
	 * The getX form makes a new chord; the setX form reuses an existing object.
	 */
	public static ChordInfo getMajorTriad(int baseNote, int inversions){
		return new ChordInfo().setMajorTriad(baseNote, inversions);
	}
	
	public ChordInfo setMinorTriad(int baseNote, int inversions){
		setData(baseNote, new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MINOR_THIRD), MusicInfo.getIndexFor(SpecificInterval.PERFECT_FIFTH)},ChordType.MINOR_TRIAD).invert(inversions);
		return this;
	}
	public static ChordInfo getMinorTriad(int baseNote, int inversions){
		return new ChordInfo().setMinorTriad(baseNote, inversions);
	}
	
	public ChordInfo setAugmentedTriad(int baseNote, int inversions){
		setData(baseNote, new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MAJOR_THIRD), MusicInfo.getIndexFor(SpecificInterval.AUGMENTED_FIFTH)},ChordType.AUGMENTED_TRIAD).invert(inversions);
		return this;
	}
	public static ChordInfo getAugmentedTriad(int baseNote, int inversions){
		return new ChordInfo().setAugmentedTriad(baseNote, inversions);
	}
	
	public ChordInfo setDiminishedTriad(int baseNote, int inversions){
		setData(baseNote, new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MINOR_THIRD), MusicInfo.getIndexFor(SpecificInterval.DIMINISHED_FIFTH)},ChordType.DIMINISHED_TRIAD).invert(inversions);
		return this;
	}
	public static ChordInfo getDiminishedTriad(int baseNote, int inversions){
		return new ChordInfo().setDiminishedTriad(baseNote, inversions);
	}
	
	public ChordInfo setMajorSeventh(int baseNote, int inversions){
		setData(baseNote, new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MAJOR_THIRD),MusicInfo.getIndexFor(SpecificInterval.PERFECT_FIFTH),MusicInfo.getIndexFor(SpecificInterval.MAJOR_SEVENTH)},ChordType.MAJOR_SEVENTH).invert(inversions);
		return this;
	}
	public static ChordInfo getMajorSeventh(int baseNote, int inversions){
		return new ChordInfo().setMajorSeventh(baseNote, inversions);
	}
	
	public ChordInfo setDominantSeventh(int baseNote, int inversions){
		setData(baseNote, new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MAJOR_THIRD),MusicInfo.getIndexFor(SpecificInterval.PERFECT_FIFTH),MusicInfo.getIndexFor(SpecificInterval.MINOR_SEVENTH)}, ChordType.DOMINANT_SEVENTH).invert(inversions);
		return this;
	}
	public static ChordInfo getDominantSeventh(int baseNote, int inversions){
		return new ChordInfo().setDominantSeventh(baseNote, inversions);
	}
	
	public ChordInfo setMinorSeventh(int baseNote, int inversions){
		setData(baseNote, new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MINOR_THIRD),MusicInfo.getIndexFor(SpecificInterval.PERFECT_FIFTH),MusicInfo.getIndexFor(SpecificInterval.MINOR_SEVENTH)},ChordType.MINOR_SEVENTH).invert(inversions);
		return this;
	}
	public static ChordInfo getMinorSeventh(int baseNote, int inversions){
		return new ChordInfo().setMinorSeventh(baseNote, inversions);
	}
	
	public ChordInfo setFullyDiminishedSeventh(int baseNote, int inversions){
		setData(baseNote, new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MINOR_THIRD),MusicInfo.getIndexFor(SpecificInterval.DIMINISHED_FIFTH),MusicInfo.getIndexFor(SpecificInterval.DIMINISHED_SEVENTH)},ChordType.FULLY_DIMINISHED_SEVENTH).invert(inversions);
		return this;
	}
	public static ChordInfo getFullyDiminishedSeventh(int baseNote, int inversions){
		return new ChordInfo().setFullyDiminishedSeventh(baseNote, inversions);
	}
	
	public ChordInfo setHalfDiminishedSeventh(int baseNote, int inversions){
		setData(baseNote, new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MINOR_THIRD),MusicInfo.getIndexFor(SpecificInterval.DIMINISHED_FIFTH),MusicInfo.getIndexFor(SpecificInterval.MINOR_SEVENTH)},ChordType.HALF_DIMINISHED_SEVENTH).invert(inversions);
		return this;
	}
	public static ChordInfo getHalfDiminishedSeventh(int baseNote, int inversions){
		return new ChordInfo().setHalfDiminishedSeventh(baseNote, inversions);
	}
	
	/**
	 * The root is the scale base plus the offset of step index, and each other note is a later
	 * step's offset minus the root's, so offsets are measured from the chord's own root. Sus2
	 * takes steps one and four above index. Example: if getNoteIncrement gave 0,2,4,5,7,9 for
	 * steps 0 to 5 and index is 1, the base is the scale base plus 2 and the offsets are {0,2,7}.
	 */
	public ChordInfo setDiatonicSus2(int index, RelativeNoteSetInfo scale, int inversions){
		this.index = index;
		this.scale = scale;
		int baseNote = scale.theBaseNote + scale.getNoteIncrement(index, true);
		setData(baseNote, new int[]{
				0,
				scale.getNoteIncrement(index+1, true)-scale.getNoteIncrement(index, true),
				scale.getNoteIncrement(index+4, true)-scale.getNoteIncrement(index, true)
				},ChordType.DIATONIC_SUS2).invert(inversions);
		
		return this;
	}
	
	/**
	 * Same scheme as setDiatonicSus2, but with steps three and four above index.
	 */
	public ChordInfo setDiatonicSus4(int index, RelativeNoteSetInfo scale, int inversions){
		this.index = index;
		this.scale = scale;
		int baseNote = scale.theBaseNote + scale.getNoteIncrement(index, true);
		setData(baseNote, new int[]{
				0,
				scale.getNoteIncrement(index+3, true)-scale.getNoteIncrement(index, true),
				scale.getNoteIncrement(index+4, true)-scale.getNoteIncrement(index, true)
				},ChordType.DIATONIC_SUS4).invert(inversions);
		
		return this;
	}
	
	/**
	 * Takes every other scale step, two and four above index. With the sample step offsets
	 * 0,2,4,5,7,9 and index 1, the offsets are {0,3,7}.
	 */
	public ChordInfo setDiatonicTriad(int index, RelativeNoteSetInfo scale, int inversions){
		this.index = index;
		this.scale = scale;
		int baseNote = scale.theBaseNote + scale.getNoteIncrement(index, true);
		setData(baseNote, new int[]{
				0,
				scale.getNoteIncrement(index+2, true)-scale.getNoteIncrement(index, true),
				scale.getNoteIncrement(index+4, true)-scale.getNoteIncrement(index, true)
				},ChordType.DIATONIC_TRIAD).invert(inversions);
		
		return this;
	}
	public static ChordInfo getDiatonicTriad(int index, RelativeNoteSetInfo scale, int inversions){
		return new ChordInfo().setDiatonicTriad(index, scale, inversions);
	}
	
	public static ChordInfo getDiatonicSus2(int index, RelativeNoteSetInfo scale, int inversions){
		return new ChordInfo().setDiatonicSus2(index, scale, inversions);
	}
	
	public static ChordInfo getDiatonicSus4(int index, RelativeNoteSetInfo scale, int inversions){
		return new ChordInfo().setDiatonicSus4(index, scale, inversions);
	}
	
	/**
	 * Adds step six above index to the triad's steps; getDiatonicSeventh and addAllIncrements both
	 * end here.
	 */
	public ChordInfo setDiatonicSeventh(int index, RelativeNoteSetInfo scale, int inversions){
		this.index = index;
		this.scale = scale;
		int baseNote = scale.theBaseNote + scale.getNoteIncrement(index, true);
		setData(baseNote, new int[]{
				0,
				scale.getNoteIncrement(index+2, true)-scale.getNoteIncrement(index, true),
				scale.getNoteIncrement(index+4, true)-scale.getNoteIncrement(index, true),
				scale.getNoteIncrement(index+6, true)-scale.getNoteIncrement(index, true)
				},ChordType.DIATONIC_SEVENTH).invert(inversions);
		
		return this;
	}
	
	/**
	 * Adds step eight above index, so getNoteIncrement is called for steps up to index plus eight.
	 */
	public ChordInfo setDiatonicNinth(int index, RelativeNoteSetInfo scale, int inversions){
		this.index = index;
		this.scale = scale;
		int baseNote = scale.theBaseNote + scale.getNoteIncrement(index, true);
		setData(baseNote, new int[]{
				0,
				scale.getNoteIncrement(index+2, true)-scale.getNoteIncrement(index, true),
				scale.getNoteIncrement(index+4, true)-scale.getNoteIncrement(index, true),
				scale.getNoteIncrement(index+6, true)-scale.getNoteIncrement(index, true),
				scale.getNoteIncrement(index+8, true)-scale.getNoteIncrement(index, true)
				},ChordType.DIATONIC_NINTH).invert(inversions);
		
		return this;
	}
	
	public static ChordInfo getDiatonicSeventh(int index, RelativeNoteSetInfo scale, int inversions){
		return new ChordInfo().setDiatonicSeventh(index, scale, inversions);
	}
	
	public static ChordInfo getDiatonicNinth(int index, RelativeNoteSetInfo scale, int inversions){
		return new ChordInfo().setDiatonicNinth(index, scale, inversions);
	}
	
	/**
	 * Named chords like this one have no case in addAllIncrements or toString, so after reading
	 * they keep their offsets and toString gives the fallback text.
	 */
	public ChordInfo setMystic(int baseNote, int inversions){
		setData(baseNote, new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MAJOR_SECOND), MusicInfo.getIndexFor(SpecificInterval.MAJOR_THIRD), MusicInfo.getIndexFor(SpecificInterval.AUGMENTED_FOURTH),MusicInfo.getIndexFor(SpecificInterval.MAJOR_SIXTH),MusicInfo.getIndexFor(SpecificInterval.MINOR_SEVENTH)},ChordType.MYSTIC).invert(inversions);
		return this;
	}
	
	public static ChordInfo getMystic(int baseNote, int inversions){
		return new ChordInfo().setMystic(baseNote, inversions);
	}
	
	public ChordInfo setElektra(int baseNote, int inversions){
		setData(baseNote,new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MINOR_SECOND),MusicInfo.getIndexFor(SpecificInterval.DIMINISHED_FOURTH), MusicInfo.getIndexFor(SpecificInterval.PERFECT_FIFTH), MusicInfo.getIndexFor(SpecificInterval.DIMINISHED_SEVENTH)},ChordType.ELEKTRA).invert(inversions);
		return this;
	}
	
	public static ChordInfo getElektra(int baseNote, int inversions){
		return new ChordInfo().setElektra(baseNote, inversions);
	}
	
	public ChordInfo setPetrushka(int baseNote, int inversions){
		setData(baseNote, new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MINOR_THIRD), MusicInfo.getIndexFor(SpecificInterval.DIMINISHED_THIRD), MusicInfo.getIndexFor(SpecificInterval.DIMINISHED_FIFTH), MusicInfo.getIndexFor(SpecificInterval.MINOR_SIXTH), MusicInfo.getIndexFor(SpecificInterval.DIMINISHED_SEVENTH)},ChordType.PETRUSHKA).invert(inversions);
		return this;
	}
	
	public static ChordInfo getPetrushka(int baseNote, int inversions){
		return new ChordInfo().setPetrushka(baseNote, inversions);
	}
	
	public ChordInfo setPsalms(int baseNote, int inversions){
		setData(baseNote, new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MINOR_THIRD),MusicInfo.getIndexFor(SpecificInterval.PERFECT_FIFTH), MusicInfo.getIndexFor(SpecificInterval.MINOR_TENTH)},ChordType.PSALMS).invert(inversions);
		return this;
	}
	
	public static ChordInfo getPsalms(int baseNote, int inversions){
		return new ChordInfo().setPsalms(baseNote, inversions);
	}
	
	public static ChordInfo getTristan(int baseNote, int inversions){
		return new ChordInfo().setTristan(baseNote, inversions);
	}
	
	public ChordInfo setTristan(int baseNote, int inversions){
		setData(baseNote, new int[]{0,MusicInfo.getIndexFor(SpecificInterval.AUGMENTED_SECOND),MusicInfo.getIndexFor(SpecificInterval.AUGMENTED_FOURTH),MusicInfo.getIndexFor(SpecificInterval.AUGMENTED_SIXTH)},ChordType.TRISTAN).invert(inversions);
		return this;
	}
	
	public static ChordInfo getSoWhat(int baseNote, int inversions){
		return new ChordInfo().setSoWhat(baseNote, inversions);
	}

	/**
	 * The second note is a third above the root and each later note a fourth above the one before
	 * it, all from the two lookups.
	 */
	public ChordInfo setSoWhat(int baseNote, int inversions){
		int third = MusicInfo.getIndexFor(SpecificInterval.MAJOR_THIRD);
		int fourth = MusicInfo.getIndexFor(SpecificInterval.PERFECT_FOURTH);
		int[] increments = new int[]{0,third,third+fourth,third+2*fourth,third+3*fourth};
		setData(baseNote, increments,ChordType.SO_WHAT).invert(inversions);
		return this;
	}
	
	public static ChordInfo getHendrix(int baseNote, int inversions){
		return new ChordInfo().setHendrix(baseNote, inversions);
	}

	/**
	 * Same five offsets as the HENDRIX entry in incrementMap, but built as a new array.
	 */
	public ChordInfo setHendrix(int baseNote, int inversions){
		
		int[] increments = new int[]{0,MusicInfo.getIndexFor(SpecificInterval.MAJOR_THIRD),MusicInfo.getIndexFor(SpecificInterval.PERFECT_FIFTH),MusicInfo.getIndexFor(SpecificInterval.MINOR_SEVENTH),MusicInfo.getIndexFor(SpecificInterval.AUGMENTED_NINTH)};
		setData(baseNote, increments,ChordType.HENDRIX).invert(inversions);
		return this;
	}
	
	/**
	 * Covers base-note types only; diatonic, suspended and chromatic types reach the default,
	 * print a message and return null.
	 */
	public static ChordInfo get(int baseNote, int inversions, ChordType type){
		switch (type) {
		case MAJOR_TRIAD: return getMajorTriad(baseNote,inversions);
		case MINOR_TRIAD: return getMinorTriad(baseNote,inversions);
		case AUGMENTED_TRIAD: return getAugmentedTriad(baseNote,inversions);
		case DIMINISHED_TRIAD: return getDiminishedTriad(baseNote,inversions);
		case MAJOR_SEVENTH: return getMajorSeventh(baseNote,inversions);
		case DOMINANT_SEVENTH: return getDominantSeventh(baseNote,inversions);
		case MINOR_SEVENTH: return getMinorSeventh(baseNote,inversions);
		case FULLY_DIMINISHED_SEVENTH: return getFullyDiminishedSeventh(baseNote,inversions);
		case HALF_DIMINISHED_SEVENTH: return getHalfDiminishedSeventh(baseNote,inversions);
		case MYSTIC: return getMystic(baseNote,inversions);
		case ELEKTRA: return getElektra(baseNote,inversions);
		case PETRUSHKA: return getPetrushka(baseNote,inversions);
		case PSALMS: return getPsalms(baseNote,inversions);
		case TRISTAN: return getTristan(baseNote,inversions);
		case SO_WHAT: return getSoWhat(baseNote,inversions);
		case HENDRIX: return getHendrix(baseNote,inversions);
		default: println("ChordInfo discovered unknown chord type "+type); return null;
		}
	}
	
	/**
	 * Compares with root-position arrays only, so an inverted chord resolves just when its rotated
	 * offsets equal one of them; the first match in list order wins, and no match prints a message
	 * and returns null.
	 */
	public static ChordType getChordTypeFromIncrements(int[] increments){
		ChordType[] allChordTypes = getAllNonDiatonicChordTypes();
		for(ChordType type: allChordTypes){
			if(ArrayUtils.equals(increments, getIncrements(type))) return type;
		}
		println("ChordInfo could not determine chord type for increments: "+toString(increments));
		return null;
	}
	
	/**
	 * Diatonic triads, sevenths and sus chords are named by matching their offsets to a base-note
	 * type, while other types keep their own. A failed match, or a type the inner switch does not
	 * name, gives the fallback text with type, base note and offsets.
	 */
	@Override
	public String toString(){
		ChordType chordType = type;
		switch (type) {
		case DIATONIC_TRIAD: case DIATONIC_SEVENTH: case DIATONIC_SUS2: case DIATONIC_SUS4:	chordType = getChordTypeFromIncrements(increments); break;
		default: break;
		}
		
		String noteName = MusicInfo.getStringFromNoteGeneral(getBaseNote());
		
		if(chordType != null)	switch (chordType) {
		case MAJOR_TRIAD: return noteName;
		case MINOR_TRIAD: return noteName+"m";
		case AUGMENTED_TRIAD: return noteName+"aug";
		case DIMINISHED_TRIAD: return noteName+"dim";
		case SUSPENDED_2_TRIAD: return noteName+"sus2";
		case SUSPENDED_4_TRIAD: return noteName+"sus4";
		case MAJOR_SEVENTH: return noteName+"7";
		case DOMINANT_SEVENTH: return noteName+"dom7";
		case MINOR_SEVENTH: return noteName+"7m";
		case FULLY_DIMINISHED_SEVENTH: return noteName+"dim7";
		case HALF_DIMINISHED_SEVENTH: return noteName+"hd7";
		default:break;
		}
		
		return "toString() failed for "+this.type+" baseNote: "+getBaseNote()+" increments: "+toString(getIncrements());
	}
	
	/**
	 * Prints a major scale on Cis4 and the root-position diatonic triads built on its steps 0 to
	 * 9.
	 */
	public static void main(String[] args){
		ScaleInfo scale = ScaleInfo.getMajorScale(MusicInfo.Cis4);
		System.out.println(scale);
		
		int numChords = 10;
		ChordInfo[] chords = new ChordInfo[numChords];
		
		for(int i=0;i<numChords;i++){
			ChordInfo chord = getDiatonicTriad(i, scale, 0);
			System.out.println(chord);
		}
	}
	
	/**
	 * Compares only the first numIncrements entries, so extra notes in either array are ignored;
	 * throws if either array is shorter than numIncrements.
	 */
	public boolean incrementsMatches(int[] increments, int numIncrements){
		for(int i=0;i<numIncrements;i++){
			if(this.increments[i] != increments[i]) return false;
		}
		return true;
	}
	
	/**
	 * Checks the first three offsets against the root-position minor triad, so a root-position
	 * minor seventh built here also passes, while an inverted minor triad passes only if its
	 * rotated offsets happen to match.
	 */
	public boolean isMinorChord(){
		return incrementsMatches(getIncrementsFor(ChordType.MINOR_TRIAD), 3);
	}
	
	/**
	 * Same three-entry test against the major triad; root-position major, dominant and Hendrix
	 * chords built here start with the same entries and also pass.
	 */
	public boolean isMajorChord(){
		return incrementsMatches(getIncrementsFor(ChordType.MAJOR_TRIAD), 3);
	}
	
	/**
	 * Same three-entry test against the diminished triad; half and fully diminished sevenths built
	 * here start with the same entries and also pass.
	 */
	public boolean isDiminishedChord(){
		return incrementsMatches(getIncrementsFor(ChordType.DIMINISHED_TRIAD), 3);
	}
	
}
