package com.talmerix.musicgenerator;

import com.talmerix.music.MusicInfo;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Specifies a harmonic rythm which is to be diatonic: i.e. set to the diatonic scale that the generator creates/uses
 *
 */
public class DiatonicHarmonicRythm extends DefaultXMLWritableReadableObject {
	/**
	 * One chord per entry of lengths. baseNoteIndices is cycled with i % length, so it must not be
	 * empty.
	 */
	public int[] baseNoteIndices = new int[1];
	public double[] lengths = new double[]{1.0};
	public PositionUnit lengthUnit = PositionUnit.MEASURE_FRACTIONS; 
	/**
	 * Pattern n (base is 0, second is 1, ...) adds scale degree + n to chord i when pattern[i %
	 * length] is 1. The defaults enable base, third and fifth, which gives a triad.
	 */
	public int[] basePattern = new int[]{1};
	/**
	 * degree+1, degree+2, degree+3, degree+4, degree+5, degree+6, degree+7, degree+8, which is an octave above degree, and so on.
	 */
	public int[] secondPattern = new int[1];
	public int[] thirdPattern = new int[]{1};
	public int[] fourthPattern = new int[1];
	public int[] fifthPattern = new int[]{1};
	public int[] sixthPattern = new int[1];
	public int[] seventhPattern = new int[1];
	public int[] eighthPattern = new int[1];
	public int[] ninthPattern = new int[1];
	public int[] tenthPattern = new int[1];
	public int[] eleventhPattern = new int[1];
	public int[] twelfthPattern = new int[1];
	public int[] thirteenthPattern = new int[1];
	public int[] fourteenthPattern = new int[1];
	public int[] fifteenthPattern = new int[1];
		
	
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	static {
		// These names must match the field names, since they are bound to the fields by name.
		pfa.addDefaultAssociations("id", "baseNoteIndices", "lengths", "lengthUnit", "basePattern",
				"secondPattern", "thirdPattern", "fourthPattern", "fifthPattern", "sixthPattern", 
				"seventhPattern", "eighthPattern", "ninthPattern", "tenthPattern", "eleventhPattern", "twelfthPattern", 
				"thirteenthPattern", "fourteenthPattern", "fifteenthPattern");
	}
	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation(){
		return pfa;
	}
	/**
	 * Gets the notes that will be used for forming a chord. Note this is not where the chord will be, it is only capturing the scale note differences
	 * @return
	 */
	int[] getChordOffsets(int key, int[] scaleToUse, int scaleDegree, int index, int[]...values){
		ArrayList<Integer> offsets = new ArrayList<Integer>();
		for(int n = 0; n < values.length; n++){//index through all chord notes/scale degrees of the current chord
			// Empty patterns are skipped, which avoids % by zero. Any value other than 1 leaves
			// the degree out.
			if(values[n].length > 0 && values[n][index % values[n].length] == 1){
				// Offsets are relative to the chord root. With scale {0,2,4,5,7,9,11}, degree 6
				// and n 2: degree 8 is 12 + 2 = 14, the root is 11, so the offset is 3.
				offsets.add(ChordIndexMode.RESTART_INDEX.getAbsoluteNote(key, scaleToUse, scaleDegree + n) - ChordIndexMode.RESTART_INDEX.getAbsoluteNote(key, scaleToUse, scaleDegree));
			}//end if - check if this degree is included
		}//end of n loop - through chord notes
		int[] chordOffsets = ArrayUtils.toIntArr(offsets);
		return chordOffsets;
	}
	@Override
	public String toString(){
		return new StringBuilder().append(id == null ? "" : id + " ").append("(").append(this.getClass().getSimpleName()).append(")").toString();
	}//end of toString method
	
	public String toLongString(){
		return new StringBuilder().append(this.getClass().getSimpleName())
				.append(" baseNoteIndices: ")
				.append(Arrays.toString(baseNoteIndices)).toString();
	}//end of toLongString method
	
	public HarmonicRythm getHarmonicRythm(int key, int[] scaleToUse){
		HarmonicRythm hr = new HarmonicRythm();
		// The whole rhythm shares one scale. It is cloned, so later changes to the caller's array
		// leave hr unchanged.
		hr.scaleBaseNotes = new int[]{key};
		hr.scaleNoteOffsets = new int[][]{scaleToUse.clone()};
		hr.baseNotes = new int[lengths.length];
		hr.chordNoteOffsets = new int[lengths.length][];
		hr.lengthUnit = lengthUnit;
		hr.lengths = lengths.clone();
		for(int i = 0; i < lengths.length; i++){
			int degree = baseNoteIndices[i % baseNoteIndices.length];
			// Degrees past the scale length move up whole octaves. With a 7-note scale, degree 7
			// gives key + 12 + scaleToUse[0].
			hr.baseNotes[i] = ChordIndexMode.RESTART_INDEX.getAbsoluteNote(key, scaleToUse, degree);
			hr.chordNoteOffsets[i] = getChordOffsets(key, scaleToUse, degree, i, basePattern,
					secondPattern, thirdPattern, fourthPattern, fifthPattern, sixthPattern, 
					seventhPattern, eighthPattern, ninthPattern, tenthPattern, eleventhPattern, twelfthPattern, 
					thirteenthPattern, fourteenthPattern, fifteenthPattern);
		}//end of i loop - each chord.
		return hr;
	}//end of getHarmonicRythm(..) method
	public static void main(String[] args) {
		DiatonicHarmonicRythm diatonicRythm = new DiatonicHarmonicRythm();
		diatonicRythm.baseNoteIndices = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
		diatonicRythm.lengths = new double[]{1, 2, 2, 1, 1, 1, 1, 1};
		HarmonicRythm harmonicRythm = diatonicRythm.getHarmonicRythm(40, MusicInfo.majorAbsSteps);
		System.out.println(harmonicRythm);
	}//end of main method
}//end of DiatonicHarmonicRythm class
