/*
 * Adds an array of note numbers, empty by default, to PositionOnOffPattern.
 */
package com.talmerix.musicgenerator;

public class AbsoluteNotePositionOnOffPattern extends PositionOnOffPattern {
    public int[] notes = new int[] {};
}
