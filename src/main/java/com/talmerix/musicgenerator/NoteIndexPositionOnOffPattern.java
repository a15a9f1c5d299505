/*
 * Adds an integer index array, empty by default, to an on/off position pattern.
 */
package com.talmerix.musicgenerator;

public class NoteIndexPositionOnOffPattern extends PositionOnOffPattern
{
	public int[] indices = new int [0];
}
