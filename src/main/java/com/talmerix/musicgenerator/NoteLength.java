/*
 * Models note durations as fractions of a whole note and turns them into tick counts,
 * nearest-value guesses, shorter values and subdivided note lists. Everything rests on
 * getWholeNoteFraction: toTicks, inferNoteLength and the lower-limit check in splitAndCopy all
 * read a note's size from it. Every conversion goes through a MeasureInfo, which owns the tick and
 * whole-note arithmetic. MEASURE has no fixed fraction and is sized from ticksPerMeasure instead.
 * split picks the sub-lengths for one list element from a strategy, and splitAndCopy builds the
 * new list without touching the input.
 */
package com.talmerix.musicgenerator;

import java.util.ArrayList;
import java.util.List;

/**
 * Declaration order matters: inferNoteLength walks values() in this order and keeps the earlier
 * constant on a tie. ZERO counts as a real candidate with fraction 0, so inferNoteLength returns
 * it for any input under 1/192 of a whole note (half of TRIPLET_SIXTYFOURTH's 1/96), and for every
 * negative input.
 */
public enum NoteLength {
    DOTTED_WHOLE, WHOLE, HALF, QUARTER,
    EIGHTH, SIXTEENTH, THIRTYSECOND, SIXTYFOURTH,
    DOTTED_HALF, DOTTED_QUARTER, DOTTED_EIGHTH,
    DOTTED_SIXTEENTH, DOTTED_THIRTYSECOND, DOTTED_SIXTYFOURTH,
    TRIPLET_HALF, TRIPLET_QUARTER, TRIPLET_EIGHTH,
    TRIPLET_SIXTEENTH, TRIPLET_THIRTYSECOND, TRIPLET_SIXTYFOURTH,
    /**
     * MEASURE and UNKNOWN are the only constants without a whole-note fraction; MEASURE is sized
     * from the MeasureInfo's ticksPerMeasure.
     */
    MEASURE, ZERO, UNKNOWN;
    
    /**
     * Returns the next shorter value on a ladder that alternates dotted and plain: 1.5, 1, 0.75,
     * 0.5, 0.375, 0.25, and so on in whole notes. Triplets step down by halving instead. minfo is
     * read only for MEASURE. Every constant returns from the switch except UNKNOWN, which yields
     * null, so callers must handle a null result.
     */
    public NoteLength getShortenedLength( MeasureInfo minfo ) {
        switch (this) {
            // Each step is the largest value below the current one in this set, e.g. WHOLE (1)
            // goes to DOTTED_HALF (0.75) rather than HALF (0.5).
            case DOTTED_WHOLE: 
                return WHOLE;
            case WHOLE:
                return DOTTED_HALF;
            case HALF:
                return DOTTED_QUARTER;
            case DOTTED_HALF:
                return HALF;
            case DOTTED_QUARTER: 
                return QUARTER;
            case QUARTER: 
                return DOTTED_EIGHTH;
            case EIGHTH:
                return DOTTED_SIXTEENTH;
            case DOTTED_EIGHTH:
                return EIGHTH;
            case DOTTED_SIXTEENTH:
                return SIXTEENTH;
            case SIXTEENTH:
                return DOTTED_THIRTYSECOND;
            case DOTTED_THIRTYSECOND:
                return THIRTYSECOND;
            case THIRTYSECOND:
                return DOTTED_SIXTYFOURTH;
            case DOTTED_SIXTYFOURTH:
                return SIXTYFOURTH;
            // The bottom of the plain and dotted ladder maps to itself, so repeated calls settle
            // at SIXTYFOURTH instead of running out of values.
            case SIXTYFOURTH: 
                return SIXTYFOURTH;
            // Triplets stay within the triplet family, each step halving: 1/3 becomes 1/6, and so
            // on down to 1/96.
            case TRIPLET_HALF: 
                return TRIPLET_QUARTER;
            case TRIPLET_QUARTER: 
                return TRIPLET_EIGHTH;
            case TRIPLET_EIGHTH: 
                return TRIPLET_SIXTEENTH;
            case TRIPLET_SIXTEENTH: 
                return TRIPLET_THIRTYSECOND;
            case TRIPLET_THIRTYSECOND: 
                return TRIPLET_SIXTYFOURTH;
            // The triplet floor maps to itself, as SIXTYFOURTH does.
            case TRIPLET_SIXTYFOURTH: 
                return TRIPLET_SIXTYFOURTH;
            case MEASURE: 
                // The measure is first snapped to its nearest fractional length, and that length
                // is then shortened. inferMeasure is false, so the inferred value can never be
                // MEASURE again, which prevents endless recursion. Example: if the measure
                // converts to 1 whole note, the snap gives WHOLE and the result is DOTTED_HALF.
                return inferNoteLength( minfo.ticksPerMeasure, PositionUnit.TICKS, minfo, false )
                        .getShortenedLength( minfo );
            case ZERO:
                return ZERO;
            case UNKNOWN://this indicates an error has occurred
            default: 
        }
        // Only UNKNOWN gets here, through the empty default above.
        return null;
    }
    
    /**
     * Snaps a duration in any PositionUnit to the constant whose whole-note fraction is closest in
     * absolute difference. When inferMeasure is true, the measure's own length also competes,
     * under the name MEASURE. With inferMeasure false the result always has a fraction, so it is
     * safe to pass to getWholeNoteFraction or toTicks.
     */
    public static NoteLength inferNoteLength(double t, 
                                             PositionUnit unit, 
                                             MeasureInfo minfo, 
                                             boolean inferMeasure ) {
        // All comparison happens in whole notes, so t may be given in ticks or in any other unit
        // MeasureInfo.convert accepts.
        double wholeNotes = minfo.convert(t, unit, PositionUnit.WHOLE_NOTES);
        NoteLength nl = NoteLength.WHOLE;
        // Infinity makes sure the first candidate with a fraction, DOTTED_WHOLE, is always taken,
        // so WHOLE survives only if wholeNotes is NaN. Every comparison with NaN is false, so a NaN input
        // returns WHOLE, or MEASURE when inferMeasure is set.
        double comparativeLength = Double.POSITIVE_INFINITY;
        if ( inferMeasure ) {
            // The MEASURE distance is seeded before the loop. Example: if the measure converts to
            // 0.75 whole notes and the input is 0.75, MEASURE starts at distance 0, and
            // DOTTED_HALF, also at 0, cannot replace it.
            comparativeLength = Math.abs( wholeNotes - minfo.convert( 
                    minfo.ticksPerMeasure, PositionUnit.TICKS, PositionUnit.WHOLE_NOTES ) );
            nl = NoteLength.MEASURE;
        }
        // Only a strictly closer candidate replaces the current pick. So on a tie the earlier
        // constant in declaration order wins, and a MEASURE preset by inferMeasure beats any
        // fraction at the same distance. For example, wholeNotes 0.3 is 0.0333 from TRIPLET_HALF (1/3),
        // 0.05 from QUARTER and 0.075 from DOTTED_QUARTER, so TRIPLET_HALF is returned.
        for ( NoteLength cdt : NoteLength.values() ) {
            // This guard skips MEASURE and UNKNOWN, whose getWholeNoteFraction would throw.
            if ( cdt.hasWholeNoteFraction() ) {
                double fdif = Math.abs( cdt.getWholeNoteFraction() - wholeNotes );
                if (fdif < comparativeLength) {
                    comparativeLength = fdif;
                    nl = cdt;
                }
            }
        }
        return nl;
    }
    
    /**
     * Fractional lengths are converted through MeasureInfo as whole notes. MEASURE instead takes
     * ticksPerMeasure directly, so it follows whatever measure size minfo holds. UNKNOWN throws.
     */
    public double toTicks( MeasureInfo minfo ) {
        if ( hasWholeNoteFraction() ) {
            return minfo.toTicks( getWholeNoteFraction(), PositionUnit.WHOLE_NOTES );
        } else if ( this == MEASURE ) {
            return minfo.ticksPerMeasure;
        } else {
            throw new IllegalArgumentException( 
                    this + " can not be converted to ticks" );
        }
    }
    
    /**
     * Returns one tick count per list entry, in the same order. An empty list gives an empty
     * array.
     */
    public static double[] toTicks( List<NoteLength> nls, 
                                    MeasureInfo minfo ) {
        final double[] ticksLengths = new double[ nls.size() ];
        for ( int j = 0; j < nls.size(); j++ ) {
            final NoteLength nl = nls.get(j);
            // A null entry counts as 0 ticks instead of failing. An UNKNOWN entry still throws
            // from toTicks.
            if ( nl == null ) {
                ticksLengths[j] = 0d;                
            } else {
                ticksLengths[j] = nl.toTicks( minfo );
            }
        }
        return ticksLengths;
    }
    
    /**
     * Plain lengths are powers of two and dotted ones are 1.5 times their plain base, so both are
     * exact in a double. Triplets are two thirds of the plain value (TRIPLET_HALF is 0.5 × 2/3 =
     * 1/3), which a double cannot hold exactly, so their tick counts may carry rounding error.
     * Call hasWholeNoteFraction first, because MEASURE and UNKNOWN throw.
     */
    public double getWholeNoteFraction() {
        switch (this) {
            case DOTTED_WHOLE: return 1.5;
            case WHOLE: return 1;
            case HALF: return 0.5;
            case QUARTER: return 0.25;
            case EIGHTH: return 0.125;
            case SIXTEENTH: return 0.0625;
            case THIRTYSECOND: return 0.03125;
            case SIXTYFOURTH: return 0.015625;
            case DOTTED_HALF: return 0.75;
            // Each dotted value is its plain base times 1.5, e.g. DOTTED_QUARTER is 0.25 × 1.5 =
            // 0.375.
            case DOTTED_QUARTER: return (0.25 * 1.5);
            case DOTTED_EIGHTH: return (0.125 * 1.5);
            case DOTTED_SIXTEENTH: return (0.0625 * 1.5);
            case DOTTED_THIRTYSECOND: return (0.03125 * 1.5);
            case DOTTED_SIXTYFOURTH: return (0.015625 * 1.5);
            // Each triplet value is half of the one above it, from 1/3 down to 1/96.
            case TRIPLET_HALF: return 1.0/3.0;
            case TRIPLET_QUARTER: return 1.0/6.0;
            case TRIPLET_EIGHTH: return 1.0/12.0;
            case TRIPLET_SIXTEENTH: return 1.0/24.0;
            case TRIPLET_THIRTYSECOND: return 1.0/48.0;
            case TRIPLET_SIXTYFOURTH: return 1.0/96.0;
            // ZERO has a real fraction, which is why hasWholeNoteFraction accepts it and
            // inferNoteLength can pick it.
            case ZERO: return 0;
            case UNKNOWN://this indicates an error has occurred
            case MEASURE:
            default: 
                throw new IllegalArgumentException( 
                        this + " does not have a whole note fraction" );
        }
    }
    
    /**
     * Returns a new list in which the element at index is replaced by subLengths in the given
     * order. It returns null if any sub-length is shorter than lowerLimit ticks. The input list is
     * never modified. Example: [QUARTER, HALF, QUARTER] with index 1 and subs QUARTER, QUARTER
     * becomes [QUARTER, QUARTER, QUARTER, QUARTER]. If no sub-lengths are given, the indexed
     * element is dropped. An index outside the list replaces nothing and returns a plain copy.
     */
    public static ArrayList<NoteLength> splitAndCopy(
            MeasureInfo minfo, double lowerLimit, int index, ArrayList<NoteLength> nls, NoteLength... subLengths ) {
        // Every piece is checked before anything is copied, so one piece under the limit rejects
        // the whole split. MEASURE or UNKNOWN passed as a sub-length would throw from toTicks.
        for ( int j = 0; j < subLengths.length; j++ ) {
            if ( subLengths[j].toTicks( minfo ) < lowerLimit ) {
                return null;
            }
        }
        // The capacity covers the worst case; the real size is nls.size() - 1 + subLengths.length.
        final ArrayList<NoteLength> nlsOrig = new ArrayList<>( nls.size() + subLengths.length );
        for ( int j = 0; j < nls.size(); j++ ) {
            final NoteLength nl = nls.get( j );
            // Other elements, null ones included, are copied as they are, in their original
            // positions.
            if ( j == index ) {
                for ( NoteLength nsl : subLengths ) {
                    nlsOrig.add( nsl );
                }
            } else {
                nlsOrig.add( nl );
            }            
        }
        return nlsOrig;
    }
    
    /**
     * Splits the note at index into a run of shorter notes with the same total whole-note
     * fraction, chosen by a strategy. Plain notes from WHOLE to THIRTYSECOND use splitStrat,
     * dotted notes from DOTTED_WHOLE to DOTTED_SIXTEENTH use dotStrat, and triplets from
     * TRIPLET_HALF to TRIPLET_THIRTYSECOND use triStrat. It returns null for NEVER, for a strategy
     * value with no case under that note, when splitAndCopy rejects a piece under lowerLimit, or
     * when the note has no split here.
     */
    public static ArrayList<NoteLength> split(
            MeasureInfo minfo,
            SplitStrategy splitStrat, DottedSplitStrategy dotStrat, TripletSplitStrategy triStrat,
            double lowerLimit, int index, ArrayList<NoteLength> nls ) {
        // An index outside the list makes get throw here. A null element makes the enum switch
        // below throw a NullPointerException.
        final NoteLength nl = nls.get( index );
        final ArrayList<NoteLength> out;
        switch ( nl ) {
            // Every dotted split keeps the 1.5 total: WHOLE + HALF in either order, or two
            // DOTTED_HALFs at 0.75 each.
            case DOTTED_WHOLE:
                switch ( dotStrat ) {
                    case NEVER:
                        return null;
                    case LONGEST_FIRST:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.WHOLE, NoteLength.HALF );
                        return out;
                    case LONGEST_LAST:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.HALF, NoteLength.WHOLE );
                        return out;
                    case TWO_DOTTED:
                        out = NoteLength.splitAndCopy( minfo,
                                lowerLimit,
                                index,
                                nls, 
                                NoteLength.DOTTED_HALF, NoteLength.DOTTED_HALF );
                        return out;
                    default:
                        break;
                }
                break;
            // Three-part splits give pieces of 3/8, 3/8 and 1/4 of the note in the named order:
            // for WHOLE that is 0.375, 0.375 and 0.25. Two-part dot splits give 1/4 and 3/4, and
            // HALVE gives 1/2 and 1/2.
            case WHOLE:
                switch ( splitStrat ) {
                    case NEVER:
                        return null;
                    case DOT_DOT_NORMAL:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.DOTTED_QUARTER, NoteLength.DOTTED_QUARTER, NoteLength.QUARTER );                        
                        return out;
                    case NORMAL_DOT_DOT:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.QUARTER, NoteLength.DOTTED_QUARTER, NoteLength.DOTTED_QUARTER );
                        return out;
                    case DOT_NORMAL_DOT:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.DOTTED_QUARTER, NoteLength.QUARTER, NoteLength.DOTTED_QUARTER );
                        return out;
                    // Three TRIPLET_HALFs at 1/3 each sum back to exactly one whole note in
                    // musical terms, though not bit-exactly as doubles.
                    case TRIPLET:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.TRIPLET_HALF, NoteLength.TRIPLET_HALF, NoteLength.TRIPLET_HALF );
                        return out;
                    case DOT_SECOND:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.QUARTER, NoteLength.DOTTED_HALF );
                        return out;
                    case DOT_FIRST:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.DOTTED_HALF, NoteLength.QUARTER );
                        return out;
                    case HALVE:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.HALF, NoteLength.HALF );
                        return out;
                    default:
                        break;
                } 
                break;
            // The HALF, QUARTER, EIGHTH and SIXTEENTH cases repeat the WHOLE patterns one level
            // down each time, e.g. HALF DOT_DOT_NORMAL gives 0.1875, 0.1875 and 0.125, which sum
            // to 0.5.
            case HALF:
                switch ( splitStrat ) {
                    case NEVER:
                        return null;
                    case DOT_DOT_NORMAL:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.DOTTED_EIGHTH, NoteLength.DOTTED_EIGHTH, NoteLength.EIGHTH );
                        return out;
                    case NORMAL_DOT_DOT:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.EIGHTH, NoteLength.DOTTED_EIGHTH, NoteLength.DOTTED_EIGHTH );
                        return out;
                    case DOT_NORMAL_DOT:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.DOTTED_EIGHTH, NoteLength.EIGHTH, NoteLength.DOTTED_EIGHTH );
                        return out;
                    case TRIPLET:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.TRIPLET_QUARTER, NoteLength.TRIPLET_QUARTER, NoteLength.TRIPLET_QUARTER );
                        return out;
                    case DOT_SECOND:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.EIGHTH, NoteLength.DOTTED_QUARTER );
                        return out;
                    case DOT_FIRST:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.DOTTED_QUARTER, NoteLength.EIGHTH );
                        return out;
                    case HALVE:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.QUARTER, NoteLength.QUARTER );
                        return out;
                    default:
                        break;
                }
                break;
            case QUARTER:
                switch ( splitStrat ) {
                    case NEVER:
                        return null;
                    case DOT_DOT_NORMAL:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.DOTTED_SIXTEENTH, NoteLength.DOTTED_SIXTEENTH, NoteLength.SIXTEENTH );
                        return out;
                    case NORMAL_DOT_DOT:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index,
                                nls, 
                                NoteLength.SIXTEENTH, NoteLength.DOTTED_SIXTEENTH, NoteLength.DOTTED_SIXTEENTH );
                        return out;
                    case DOT_NORMAL_DOT:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.DOTTED_SIXTEENTH, NoteLength.SIXTEENTH, NoteLength.DOTTED_SIXTEENTH );
                        return out;
                    case TRIPLET:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.TRIPLET_EIGHTH, NoteLength.TRIPLET_EIGHTH, NoteLength.TRIPLET_EIGHTH );
                        return out;
                    case DOT_SECOND:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit,
                                index,
                                nls, 
                                NoteLength.SIXTEENTH, NoteLength.DOTTED_EIGHTH );
                        return out;
                    case DOT_FIRST:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.DOTTED_EIGHTH, NoteLength.SIXTEENTH );
                        return out;
                    case HALVE:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.EIGHTH, NoteLength.EIGHTH );
                        return out;
                    default:
                        break;
                }
                break;
            case EIGHTH:
                switch ( splitStrat ) {
                    case NEVER:
                        return null;
                    case DOT_DOT_NORMAL:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.DOTTED_THIRTYSECOND, NoteLength.DOTTED_THIRTYSECOND, NoteLength.THIRTYSECOND );
                        return out;
                    case NORMAL_DOT_DOT:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.THIRTYSECOND, NoteLength.DOTTED_THIRTYSECOND, NoteLength.DOTTED_THIRTYSECOND );
                        return out;
                    case DOT_NORMAL_DOT:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.DOTTED_THIRTYSECOND, NoteLength.THIRTYSECOND, NoteLength.DOTTED_THIRTYSECOND );
                        return out;
                    case TRIPLET:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.TRIPLET_SIXTEENTH, NoteLength.TRIPLET_SIXTEENTH, NoteLength.TRIPLET_SIXTEENTH );
                        return out;
                    case DOT_SECOND:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.THIRTYSECOND, NoteLength.DOTTED_SIXTEENTH );
                        return out;
                    case DOT_FIRST:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.DOTTED_SIXTEENTH, NoteLength.THIRTYSECOND );
                        return out;
                    case HALVE:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.SIXTEENTH, NoteLength.SIXTEENTH );
                        return out;
                    default:
                        break;
                }
                break;
            case SIXTEENTH:
                switch ( splitStrat ) {
                    case NEVER:
                        return null;
                    case DOT_DOT_NORMAL:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.DOTTED_SIXTYFOURTH, NoteLength.DOTTED_SIXTYFOURTH, NoteLength.SIXTYFOURTH );
                        return out;
                    case NORMAL_DOT_DOT:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index,
                                nls, 
                                NoteLength.SIXTYFOURTH, NoteLength.DOTTED_SIXTYFOURTH, NoteLength.DOTTED_SIXTYFOURTH );
                        return out;
                    case DOT_NORMAL_DOT:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.DOTTED_SIXTYFOURTH, NoteLength.SIXTYFOURTH, NoteLength.DOTTED_SIXTYFOURTH );
                        return out;
                    case TRIPLET:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.TRIPLET_THIRTYSECOND, NoteLength.TRIPLET_THIRTYSECOND, NoteLength.TRIPLET_THIRTYSECOND );
                        return out;
                    case DOT_SECOND:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit,
                                index, 
                                nls, 
                                NoteLength.SIXTYFOURTH, NoteLength.DOTTED_THIRTYSECOND );
                        return out;
                    case DOT_FIRST:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.DOTTED_THIRTYSECOND, NoteLength.SIXTYFOURTH );
                        return out;
                    case HALVE:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.THIRTYSECOND, NoteLength.THIRTYSECOND );
                        return out;
                    default:
                        break;
                }
                break;
            // Only TRIPLET and HALVE are handled. The dotted and three-part forms would need a
            // 128th note or a dotted sixty-fourth plus a 128th, and the enum has neither; every
            // other splitStrat value falls through to null.
            case THIRTYSECOND:
                switch ( splitStrat ) {
                    case NEVER:
                        return null;
                    case TRIPLET:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.TRIPLET_SIXTYFOURTH, NoteLength.TRIPLET_SIXTYFOURTH, NoteLength.TRIPLET_SIXTYFOURTH );
                        return out;
                    case HALVE:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.SIXTYFOURTH, NoteLength.SIXTYFOURTH );
                        return out;
                    default:
                        break;
                }
                break;
            // Dotted notes split into their plain base plus half of it, ordered by dotStrat, or
            // into two dotted notes one level down: DOTTED_HALF gives HALF + QUARTER, or two
            // DOTTED_QUARTERs at 0.375 each.
            case DOTTED_HALF:
                switch ( dotStrat ) { 
                    case NEVER:
                        return null;
                    case LONGEST_FIRST:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.HALF, NoteLength.QUARTER );
                        return out;
                    case LONGEST_LAST:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.QUARTER, NoteLength.HALF );
                        return out;
                    case TWO_DOTTED:
                        out = NoteLength.splitAndCopy( minfo,
                                lowerLimit,
                                index,
                                nls, 
                                NoteLength.DOTTED_QUARTER, NoteLength.DOTTED_QUARTER );
                        return out;
                    default:
                        break;
                }
                break;
            case DOTTED_QUARTER:
                switch ( dotStrat ) { 
                    case NEVER:
                        return null;
                    case LONGEST_FIRST:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.QUARTER, NoteLength.EIGHTH );
                        return out;
                    case LONGEST_LAST:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.EIGHTH, NoteLength.QUARTER );
                        return out;
                    case TWO_DOTTED:
                        out = NoteLength.splitAndCopy( minfo,
                                lowerLimit,
                                index,
                                nls, 
                                NoteLength.DOTTED_EIGHTH, NoteLength.DOTTED_EIGHTH );
                        return out;
                    default:
                        break;
                }
                break;
            case DOTTED_EIGHTH:
                switch ( dotStrat ) { 
                    case NEVER:
                        return null;
                    case LONGEST_FIRST:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.EIGHTH, NoteLength.SIXTEENTH );
                        return out;
                    case LONGEST_LAST:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.SIXTEENTH, NoteLength.EIGHTH );
                        return out;
                    case TWO_DOTTED:
                        out = NoteLength.splitAndCopy( minfo,
                                lowerLimit,
                                index,
                                nls, 
                                NoteLength.DOTTED_SIXTEENTH, NoteLength.DOTTED_SIXTEENTH );
                        return out;
                    default:
                        break;
                }
                break;
            case DOTTED_SIXTEENTH:
                switch ( dotStrat ) { 
                    case NEVER:
                        return null;
                    case LONGEST_FIRST:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.SIXTEENTH, NoteLength.THIRTYSECOND );
                        return out;
                    case LONGEST_LAST:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.THIRTYSECOND, NoteLength.SIXTEENTH );
                        return out;
                    case TWO_DOTTED:
                        out = NoteLength.splitAndCopy( minfo,
                                lowerLimit,
                                index,
                                nls, 
                                NoteLength.DOTTED_THIRTYSECOND, NoteLength.DOTTED_THIRTYSECOND );
                        return out;
                    default:
                        break;
                }
                break;
            // Triplets only halve into two triplets one level down, e.g. TRIPLET_HALF (1/3)
            // becomes two TRIPLET_QUARTERs (1/6 each). Any other triStrat value returns null.
            case TRIPLET_HALF:
                switch ( triStrat ) {
                    case NEVER:
                        return null;
                    case HALVE:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls, 
                                NoteLength.TRIPLET_QUARTER, NoteLength.TRIPLET_QUARTER );
                        return out;
                    default:
                        break;
                }
                break;
            case TRIPLET_QUARTER:
                switch ( triStrat ) {
                    case NEVER:
                        return null;
                    case HALVE:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls,
                                NoteLength.TRIPLET_EIGHTH, NoteLength.TRIPLET_EIGHTH );
                        return out;
                    default:
                        break;
                }
                break;
            case TRIPLET_EIGHTH:
                switch ( triStrat ) {
                    case NEVER:
                        return null;
                    case HALVE:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls,
                                NoteLength.TRIPLET_SIXTEENTH, NoteLength.TRIPLET_SIXTEENTH );
                        return out;
                    default:
                        break;
                }
                break;
            case TRIPLET_SIXTEENTH:
                switch ( triStrat ) {
                    case NEVER:
                        return null;
                    case HALVE:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls,
                                NoteLength.TRIPLET_THIRTYSECOND, NoteLength.TRIPLET_THIRTYSECOND );
                        return out;
                    default:
                        break;
                }
                break;
            case TRIPLET_THIRTYSECOND:
                switch ( triStrat ) {
                    case NEVER:
                        return null;
                    case HALVE:
                        out = NoteLength.splitAndCopy( minfo, 
                                lowerLimit, 
                                index, 
                                nls,
                                NoteLength.TRIPLET_SIXTYFOURTH, NoteLength.TRIPLET_SIXTYFOURTH );
                        return out;
                    default:
                        break;
                }
                break;
            // ZERO, SIXTYFOURTH, DOTTED_THIRTYSECOND, DOTTED_SIXTYFOURTH and TRIPLET_SIXTYFOURTH
            // also end up here, since they have no case above, so each of them prints this message
            // and gets null.
            case MEASURE:
            case UNKNOWN://this indicates an error has occurred
            default:
                System.out.println( NoteLength.class.getSimpleName() + " could not split " + nl );
                break;
        }
        // Reached through every break above: either a strategy value with no case for the note, or
        // a note with no split.
        return null;
    }
    
    /**
     * This must match the MEASURE and UNKNOWN cases that make getWholeNoteFraction throw. It is
     * true for the other 21 constants, ZERO included.
     */
    public boolean hasWholeNoteFraction() {
        return ( this != UNKNOWN && this != MEASURE );
    }
    
    /**
     * Works like the static toTicks but takes an ArrayList. Here a null element is not mapped to
     * 0: calling toTicks on it throws a NullPointerException.
     */
    public static double[] getNoteTickLengthArray( 
            MeasureInfo minfo, ArrayList<NoteLength> nls ) {
        double[] out = new double[nls.size()];
        int i = 0;
        for ( NoteLength nl : nls ) {
            // An UNKNOWN element throws from toTicks and ends the whole conversion, and no partial
            // array is returned.
            out[i] = nl.toTicks( minfo );
            i++;
        }
        return out;
    }
}
