package com.talmerix.music;

/**
 * This enum class is used to delineate different kinds of chords.
 */
public enum ChordType
{

    /**
     * ChordSet builds the DIATONIC_* types from its scale. Every other type is rooted on a scale
     * note.
     */
    DIATONIC_TRIAD, DIATONIC_SEVENTH, DIATONIC_NINTH, MAJOR_TRIAD, MINOR_TRIAD, AUGMENTED_TRIAD, DIMINISHED_TRIAD, SUSPENDED_2_TRIAD, SUSPENDED_4_TRIAD, MAJOR_SEVENTH, DOMINANT_SEVENTH, MINOR_SEVENTH, FULLY_DIMINISHED_SEVENTH, HALF_DIMINISHED_SEVENTH, MYSTIC, ELEKTRA, PETRUSHKA, PSALMS, TRISTAN, SO_WHAT, HENDRIX, CHROMATIC_TRIAD, UNKNOWN, DIATONIC_SUS2, DIATONIC_SUS4
}
