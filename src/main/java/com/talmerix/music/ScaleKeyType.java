/*
 * Names the twelve pitch classes from C to B, using sharps only, and maps each one to its semitone
 * number above C.
 */
package com.talmerix.music;

public enum ScaleKeyType {
	C,
	C_SHARP,
	D,
	D_SHARP,
	E,
	F,
	F_SHARP,
	G,
	G_SHARP,
	A,
	A_SHARP,
	B;
	
	public int getNoteClass(){
		switch (this) {
		case C :
			return 0;
		case C_SHARP : 
			return 1;
		case D :
			return 2;
		case D_SHARP :
			return 3;
		case E :
			return 4;
		case F :
			return 5;
		case F_SHARP :
			return 6;
		case G :
			return 7;
		case G_SHARP :
			return 8;
		case A :
			return 9;
		case A_SHARP :
			return 10;
		case B :
			return 11;
		default :
			break;
		}
		// No constant reaches this line, since each one returns above; it is here so the method
		// compiles.
		return 0; 
	}
}
