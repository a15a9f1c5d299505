/*
 * Plain holder for a list of split zones plus the settings shared by all of them: minimum note
 * length, four-four split strategy, seed, and whether that seed repeats each measure.
 */
package com.talmerix.music.reactive;

import com.talmerix.music.FourOverFourTSSplitStrategy;
import com.talmerix.music.NoteLengthSemantics;
import com.talmerix.nodesystem.nodes.music.SplitZone;

import java.util.ArrayList;

public class SplitZoneCollection
{
    public NoteLengthSemantics minLength = NoteLengthSemantics.SIXTEENTH;
    public FourOverFourTSSplitStrategy fofSplitStrategy = FourOverFourTSSplitStrategy.HALVE;
    public int seed = 10;
    public boolean sameSeedEveryMeasure = false;

    public ArrayList<SplitZone> zones = new ArrayList<>();
    public void add(SplitZone z)
    {
        zones.add(z);
    }
}
