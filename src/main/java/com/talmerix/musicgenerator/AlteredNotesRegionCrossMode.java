/*
 * Lists two constants with no fields or methods of their own.
 */
package com.talmerix.musicgenerator;

public enum AlteredNotesRegionCrossMode {
    CUT_AND_ALTER, CUT_AND_REMOVE;
}
