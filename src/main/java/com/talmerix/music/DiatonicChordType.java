/*
 * Maps each of the five diatonic chord categories to the ChordType constant of the same kind.
 */
package com.talmerix.music;

/**
 * This enum class is used to delineate different kinds of Diatonic chords.
 */
public enum DiatonicChordType
{

    TRIADS, SEVENTHS, NINTHS, SUS2, SUS4;

    public ChordType toChordType()
    {
        switch ( this )
        {
            case TRIADS:
                return ChordType.DIATONIC_TRIAD;
            case SEVENTHS:
                return ChordType.DIATONIC_SEVENTH;
            case NINTHS:
                return ChordType.DIATONIC_NINTH;
            case SUS2:
                return ChordType.DIATONIC_SUS2;
            case SUS4:
                return ChordType.DIATONIC_SUS4;
            // No current constant reaches this branch; Java still requires a return after the
            // switch, so any other value falls back to a triad.
            default:
                return ChordType.DIATONIC_TRIAD;
        }
    }
}
