/*
 * Lists two constants with no fields or methods of their own.
 */
package com.talmerix.musicgenerator;

public enum AlteredNotesMode {

    SCALE_INDICES, PITCH_CLASSES;

}
