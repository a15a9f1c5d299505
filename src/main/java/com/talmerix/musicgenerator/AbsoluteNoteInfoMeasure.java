/*
 * Names the point of a note, its on, off or center tick, that divide compares.
 */
package com.talmerix.musicgenerator;

public enum AbsoluteNoteInfoMeasure {

    ON_TICK, OFF_TICK, CENTER_TICK;
}
