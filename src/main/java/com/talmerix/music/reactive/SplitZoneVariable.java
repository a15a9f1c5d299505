/*
 * A variable holding one SplitZone built from its public fields, which also serves as a
 * SplitZoneContainer. The zone is built on the first read and cached; reset rebuilds it from the
 * fields, and setValue can replace it with any SplitZone.
 */
package com.talmerix.music.reactive;

import com.talmerix.music.DottedNoteSplitStrategy;
import com.talmerix.music.NoteLengthSemantics;
import com.talmerix.music.NoteSplitStrategy;
import com.talmerix.nodesystem.nodes.music.SplitZone;

public class SplitZoneVariable extends Variable implements SplitZoneContainer {

    public NoteLengthSemantics noteType = NoteLengthSemantics.QUARTER;
    public NoteSplitStrategy splitStrategy = NoteSplitStrategy.HALVE;
    public DottedNoteSplitStrategy dottedSplitStrategy = DottedNoteSplitStrategy.LONGEST_FIRST;

    public double likelihood = 1.0;

    public double[] measureLocation = {0.0,1.0};
    public int[] keepPattern = {};
    public NoteLengthSemantics measureLocationUnit = NoteLengthSemantics.WHOLE;

    private SplitZone currentValue;

    /**
     * Field changes made after the first read are not seen until reset rebuilds the zone.
     */
    @Override
    public SplitZone getSplitZone() {
        if (currentValue == null) {
            createValue();
        }
        return currentValue;
    }

    private void createValue() {
        currentValue = new SplitZone(noteType, splitStrategy, dottedSplitStrategy, likelihood, measureLocation, measureLocationUnit, new double[]{}, keepPattern);
    }

    @Override
    public Object getValue() {
        return getSplitZone();
    }

    @Override
    public void reset() {

        createValue();

    }

    /**
     * Values that are not SplitZones are only logged and the current zone is kept. A null argument
     * reaches o.getClass() and throws NullPointerException.
     */
    @Override
    public void setValue(Object o) {
        if (o instanceof SplitZone) {
            currentValue = (SplitZone) o;
        } else {
            System.out.println(this + " someone is trying to set a " + getClass() + " with value " + o.getClass());
        }
    }
}
