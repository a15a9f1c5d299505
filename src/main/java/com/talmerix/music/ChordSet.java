/*
 * Builds and holds a list of chords from a scale: the i-th chord is rooted on scale degree i and
 * takes its type from the types array, cycling through it. Chords are produced either at
 * construction or, for instances filled in by an ObjectReader, when init runs after the n, types
 * and scale properties have been set through the shared property association. getChord and the
 * iterator read the resulting list, and copy rebuilds it from a copied scale.
 */
package com.talmerix.music;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.objectreader.common.ReadableObjectWithProperties;
import com.talmerix.utils.MathUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class represents a scale (of some subset of notes), from which chords can be built.
 */
public class ChordSet extends ReadableObjectWithProperties implements Iterable<ChordInfo>
{
    /**
     * Number of chords addChords builds; each index from 0 to n-1 is also the scale degree passed
     * to the chord builders.
     */
    public int n = 7;
    /**
     * Cycled by index, so with types {DIATONIC_TRIAD, MAJOR_TRIAD} and n of 7, indices 0, 2, 4 and
     * 6 become diatonic triads and 1, 3 and 5 major triads.
     */
    public ChordType[] types = new ChordType[]{ChordType.MAJOR_TRIAD};
    public RelativeNoteSetInfo scale;

    /**
     * Filled only by addChords; the no-argument constructor leaves it empty until init or
     * addChords runs.
     */
    public ArrayList<ChordInfo> chords = new ArrayList<ChordInfo>();

    @Override
    public String toString()
    {
        return Arrays.toString( types );
    }

    //
    // Property Field Association is used for ChordSet parsing
    //
    static PropertyFieldAssociation pfa = new PropertyFieldAssociation();

    static
    {
        // Runs once per class, so every ChordSet shares the same parser associations for the "n",
        // "types" and "scale" properties.
        String[][] ass = PropertyFieldAssociation.getDefaultAssociations( "n", "types", "scale" );
        for ( String[] kv : ass )
        {
            pfa.addAssociation( kv[0], kv[1] );
        }
    }

    @Override
    public PropertyFieldAssociation getPropertyFieldAssociation()
    {
        return pfa;
    }

    public ChordSet()
    {
    }

    /**
     * Constructs a ChordSet using n chords of type type, built from scale.
     *
     * @param inscale
     * @param type
     * @param n
     */
    public ChordSet( ScaleInfo inscale, ChordType type, int n )
    {
        scale = inscale;
        types = new ChordType[]{type};
        this.n = n;
        // Any exception from building is printed and swallowed, leaving chords with whatever was
        // added before the failure.
        try
        {
            addChords();
        }
        catch ( Exception ex )
        {
            ex.printStackTrace();
        }
    }

    public ChordSet( ScaleInfo inscale, ChordType[] intypes, int n )
    {
        scale = inscale;
        // The array is cloned so later changes to the caller's array do not alter the cycle used
        // here.
        types = intypes.clone();
        this.n = n;
        try
        {
            addChords();
        }
        catch ( Exception ex )
        {
            ex.printStackTrace();
        }
    }

    public ChordSet( ScaleInfo scale, ChordType type )
    {
        this( scale, type, 7 );
    }

    /**
     * Makes and returns a deep copy of this ChordSet.
     *
     * @return a deep copy of this ChordSet
     */
    public ChordSet copy()
    {
        ChordSet out = new ChordSet();
        out.n = n;
        out.types = types.clone();
        // Chords are regenerated from the copied scale rather than copied, and scale must be
        // non-null because this call sits outside the try.
        out.scale = scale.copy();
        try
        {
            out.addChords();
        }
        catch ( Exception ex )
        {
            ex.printStackTrace();
        }

        return out;
    }

    /**
     * Appends n chords without clearing the list, so a second call leaves 2n entries. Diatonic
     * types delegate to ChordInfo factories with degree i; every other type becomes a ChordInfo
     * rooted at the scale's base note plus its increment for degree i.
     */
    void addChords() throws Exception
    {
        for ( int i = 0; i < n; i++ )
        {
            // An empty types array makes this modulo throw ArithmeticException whenever n is
            // positive.
            ChordType curType = types[i % types.length];
            ChordInfo ci;
            switch ( curType )
            {
                case DIATONIC_TRIAD:
                    ci = ChordInfo.getDiatonicTriad( i, scale, 0 );
                    chords.add( ci );
                    break;
                case DIATONIC_SEVENTH:
                    ci = ChordInfo.getDiatonicSeventh( i, scale, 0 );
                    chords.add( ci );
                    break;
                case DIATONIC_NINTH:
                    ci = ChordInfo.getDiatonicNinth( i, scale, 0 );
                    chords.add( ci );
                    break;
                case DIATONIC_SUS2:
                    ci = ChordInfo.getDiatonicSus2( i, scale, 0 );
                    chords.add( ci );
                    break;
                case DIATONIC_SUS4:
                    ci = ChordInfo.getDiatonicSus4( i, scale, 0 );
                    chords.add( ci );
                    break;
                default:
                    int noteOffset = scale.getBaseNote()
                        + scale.getNoteIncrement( i, true );
                    ci = new ChordInfo();
                    ci.type = curType;
                    ci.theBaseNote = noteOffset;
                    ci.init( null, null );
                    chords.add( ci );
            }
        }
    }

    /**
     * Calls the {@link #addChords  } method which actually adds the chords to the ChordSet.
     * @param map
     * @throws Exception
     */
    @Override
    public void init( HashMap<String, ReadableObject> map, ObjectReader or ) throws Exception
    {
        addChords();
    }

    public ChordInfo getChord( int idx )
    {
        idx = MathUtils.positiveMod( idx, chords.size() );
        return chords.get( idx );
    }

    public static ChordSet getDiatonicTriadChordSet( ScaleInfo scale )
    {
        return new ChordSet( scale, ChordType.DIATONIC_TRIAD, 7 );
    }

    public static ChordSet getDiatonicSeventhChordSet( ScaleInfo scale )
    {
        return new ChordSet( scale, ChordType.DIATONIC_SEVENTH, 7 );
    }

    public static ChordSet getDiatonicNinthChordSet( ScaleInfo scale )
    {
        return new ChordSet( scale, ChordType.DIATONIC_NINTH, 7 );
    }

    @Override
    public Iterator<ChordInfo> iterator()
    {
        return chords.iterator();
    }
}
