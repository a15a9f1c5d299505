/*
 * Reverb presets, each paired with the integer type value that getTypeValue returns.
 */
package com.talmerix.musicgenerator;

public enum ReverbType {
	
	SMALL_ROOM(0),MEDIUM_ROOM(1),LARGE_ROOM(2),MEDIUM_HALL(3),LARGE_HALL(4),PLATE(8);
	
	private int typeValue;
	
	private ReverbType(int typeValue) {
		this.typeValue = typeValue;
	}
	
	public int getTypeValue() {
		return typeValue;
	}
}
