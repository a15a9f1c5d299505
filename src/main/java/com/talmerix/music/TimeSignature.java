/*
 * Maps each of three time signatures to its beat count: 4, 3 or 2.
 */
package com.talmerix.music;

public enum TimeSignature {
	
	TS_4_4, TS_3_4, TS_2_2;
	
	public int getBeatCount(){
		switch(this){
		case TS_4_4: return 4;
		case TS_3_4: return 3;
		case TS_2_2: return 2;
		default: return 4;
		}
		
	}

}
