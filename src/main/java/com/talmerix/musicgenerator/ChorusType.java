/*
 * Lists chorus and flanger types, each carrying a fixed integer type value from 0 to 5.
 */
package com.talmerix.musicgenerator;

public enum ChorusType{
	CHORUS_1(0),
	CHORUS_2(1),
	CHORUS_3(2),
	CHORUS_4(3),
	FB_CHORUS(4),
	FLANGER(5);	
	private int typeValue;
	ChorusType(int aTypeValue){
		typeValue = aTypeValue;
	}
	public int getTypeValue(){
		return typeValue;
	}
}//end of ChorusType enum
