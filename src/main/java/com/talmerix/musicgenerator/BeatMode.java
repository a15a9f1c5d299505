/*
 * Lists three constants with no fields or methods of their own.
 */
package com.talmerix.musicgenerator;

public enum BeatMode {
    DENSITY_INTENSITY, FIX_NOTE_LENGTH_LIST, RANDOM_SEQUENTIAL;
}
