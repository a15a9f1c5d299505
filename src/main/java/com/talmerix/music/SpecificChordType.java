/*
 * Names chord qualities and gives each one as semitone offsets above its root; invert rotates such
 * an array in place to produce inversions.
 */
package com.talmerix.music;

public enum SpecificChordType {
	MAJOR,
	MINOR,
	AUGMENTED,
	DIMINISHED,
	SUS2,
	SUS4,
	MAJOR_7,
	MINOR_7,
	DOMINANT_7,
	DOMINANT_7_B5,
	MINOR_MAJOR_7,
	HALF_DIMINISHED_7,
	DIMINISHED_7,
	AUGMENTED_7,
	AUGMENTED_MAJOR_7,
	MAJOR_ADD_6,
	MINOR_ADD_6,
	MAJOR_7_ADD_6,
	SUS4_7,
	MAJOR_9,
	MAJOR_9_ADD_6,
    MINOR_ADD_6_9,
    MINOR_MAJOR_9,
    MINOR_MAJOR_9_ADD_6
    ;
    
    /**
     * Offsets run upward from 0 and may pass 11, as the 9th at 14 does. A fresh array comes back
     * on each call, so callers may change or invert it.
     */
    public int[] getOffsets(){
    	switch (this) {
		case MAJOR : 
			return new int[] { 0,4,7 }; 
		case MINOR :
			return new int[] { 0,3,7 }; 
		case AUGMENTED :
			return new int[] { 0,4,8 };
		case DIMINISHED :
			return new int[] { 0,3,6 }; 
		case SUS2 :
    		return new int[] { 0,2,7 }; 
		case SUS4 :
    		return new int[] { 0,5,7 }; 
		case MAJOR_7 :
    		return new int[] { 0,4,7,11 }; 
		case MINOR_7 :
    		return new int[] { 0,3,7,10 }; 
		case DOMINANT_7 : 
    		return new int[] { 0,4,7,10 }; 
		case DOMINANT_7_B5 :
    		return new int[] { 0,4,6,10 }; 
		case MINOR_MAJOR_7 :
    		return new int[] { 0,3,7,11 }; 
		case HALF_DIMINISHED_7 :
    		return new int[] { 0,3,6,10 }; 
		case DIMINISHED_7 : 
    		return new int[] { 0,3,6,9 }; 
		case AUGMENTED_7 :
    		return new int[] { 0,4,8,10 }; 
		case AUGMENTED_MAJOR_7 : 
    		return new int[] { 0,4,8,11 }; 
		case MAJOR_ADD_6 :
    		return new int[] { 0,4,7,9 }; 
		case MINOR_ADD_6 :
    		return new int[] { 0,3,7,9 }; 
		case MAJOR_7_ADD_6 : 
    		return new int[] { 0,4,7,9,11 }; 
		case SUS4_7 :
    		return new int[] { 0,5,7,11 }; 
		case MAJOR_9 :
    		return new int[] { 0,4,7,11,14 }; 
		case MAJOR_9_ADD_6 :
    		return new int[] { 0,4,7,9,11,14 }; 
		case MINOR_ADD_6_9 :
    		return new int[] { 0,3,7,9,14 }; 
		case MINOR_MAJOR_9 :
    		return new int[] { 0,3,7,11,14 }; 
		case MINOR_MAJOR_9_ADD_6 :
    		return new int[] {0,3,7,9,11,14 };
    	}
    	// Every constant returns above, so none of them reaches this null; a new constant added
    	// without a case would get null.
    	return null; 
    }
    
    // rotates the chord one step: the lowest note moves up an octave to the top
    static public void invert(int[] chord) {
    	// Example: {0,4,7} becomes {4,7,12}, and a second call gives {7,12,16}. An empty array
    	// throws at chord[0].
    	int first = chord[0]; 
    	for (int i=1; i<chord.length; i++) {
    		chord[i-1] = chord[i]; 
    	}
    	chord[chord.length-1] = first+12; 
    }
	
}
