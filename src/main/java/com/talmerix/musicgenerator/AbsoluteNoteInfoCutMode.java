/*
 * Selects which halves cut keeps when both halves qualify.
 */
package com.talmerix.musicgenerator;

public enum AbsoluteNoteInfoCutMode
{
    SPLIT, KEEP_LARGEST, KEEP_FIRST, KEEP_SECOND
}
