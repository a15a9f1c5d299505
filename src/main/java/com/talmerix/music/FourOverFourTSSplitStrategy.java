/*
 * Chooses how a 4/4 span of notes is divided in two, passing NRIListUtils.splitAndCopy the
 * fractions and note lengths for the pieces together with the note-length semantics, new position
 * and source list.
 */
package com.talmerix.music;

public enum FourOverFourTSSplitStrategy
{

    HALVE, DOT_FIRST, DOT_SECOND;

    public NRIList split( NoteLengthSemantics nls, int newPosition, NRIList nri )
    {
        switch ( this )
        {
            case HALVE:
                // One fraction with a single HALF length gives an even split into two halves.
                return NRIListUtils.splitAndCopy( nls, newPosition, 0.5, nri, new NoteLengthSemantics[]
                                                  {
                                                      NoteLengthSemantics.HALF
                                                  } );
            case DOT_FIRST:
                // In four quarter beats, 0.75 gives three beats, a dotted half, and 0.25 the
                // remaining beat, a quarter; DOT_SECOND swaps the order.
                return NRIListUtils.splitAndCopy( nls, newPosition, new double[]
                                                  {
                                                      0.75, 0.25
                                                  }, nri, new NoteLengthSemantics[]
                                                  {
                                                      NoteLengthSemantics.DOTTED_HALF, NoteLengthSemantics.QUARTER
                                                  } );
            case DOT_SECOND:
                return NRIListUtils.splitAndCopy( nls, newPosition, new double[]
                                                  {
                                                      0.25, 0.75
                                                  }, nri, new NoteLengthSemantics[]
                                                  {
                                                      NoteLengthSemantics.QUARTER, NoteLengthSemantics.DOTTED_HALF
                                                  } );
        }

        // Reached by no current constant; it satisfies the compiler's need for a return after the
        // switch.
        return null;
    }
}
