/*
 * Holds a measure's timing state: time signature, tempo, target tempo, ticks per measure and a
 * counter. It converts positions between units by passing its ticksPerMeasure, timeSignature and
 * bpm to PositionUnit. The array overloads apply the scalar conversion to each element.
 * createMeasureTickLengths splits a tick span into measure lengths.
 */
package com.talmerix.musicgenerator;

import com.talmerix.utils.ArrayUtils;

import java.util.ArrayList;

public class MeasureInfo {
    
    public TimeSignature timeSignature = TimeSignature.TS_4_4;
    public double bpm = 120.0;
    public double bpmTarget = 120.0;
    public double ticksPerMeasure = 96.0;
    public int hrMeasureCounter;

    public MeasureInfo() {
    }

    public MeasureInfo(TimeSignature timeSignature, double bpm, double bpmTarget, double ticksPerMeasure, int hrMeasureCounter) {
        this.timeSignature = timeSignature;
        this.bpm = bpm;
        this.bpmTarget = bpmTarget;
        this.ticksPerMeasure = ticksPerMeasure;
        this.hrMeasureCounter = hrMeasureCounter;
    }

    /**
     * The new object reuses the same TimeSignature reference rather than a copy of it.
     */
    public MeasureInfo copy() {
        return new MeasureInfo(timeSignature, bpm, bpmTarget, ticksPerMeasure, hrMeasureCounter);
    }

    public double[] toTicks(double[] values, PositionUnit sourceUnit) {
        double[] ticks = new double[values.length];
        for (int i = 0; i < values.length; i++)
            ticks[i] = sourceUnit.toTicks(values[i], ticksPerMeasure, timeSignature, bpm);
        return ticks;
    }

    public double toTicks(double value, PositionUnit sourceUnit) {
        return sourceUnit.toTicks(value, ticksPerMeasure, timeSignature, bpm);
    }

    public double convertFromTicks(double ticks, PositionUnit targetUnit) {
        return PositionUnit.convertFromTicks(ticks, targetUnit, ticksPerMeasure, timeSignature, bpm);
    }

    public double convert(double positionUVal, PositionUnit sourceUnit, PositionUnit targetUnit) {
        return PositionUnit.convert(positionUVal, sourceUnit, targetUnit, ticksPerMeasure, timeSignature, bpm);
    }

    public double[] convertFromTicks(double[] ticks, PositionUnit targetUnit) {
        double[] values = new double[ticks.length];
        for (int i = 0; i < ticks.length; i++)
            values[i] = convertFromTicks(ticks[i], targetUnit);
        return values;
    }

    public double[] createMeasureTickLengths(double totalTicks) {
        double ticksLeft = totalTicks;
        ArrayList<Double> measureTickLengths = new ArrayList<>();
        // The 0.0001 tolerance stops floating-point drift from splitting off a sliver measure:
        // 192.00005 ticks gives 96 and 96.00005, not 96, 96 and 0.00005.
        while (ticksLeft > ticksPerMeasure + 0.0001) {
            measureTickLengths.add(ticksPerMeasure);
            ticksLeft -= ticksPerMeasure;
        }
        // A remainder at or below the tolerance is dropped, so zero or negative totalTicks returns
        // an empty array; 200 ticks gives 96, 96, 8.
        if (ticksLeft > 0.0001)
            measureTickLengths.add(ticksLeft);
        return ArrayUtils.toDoubleArr(measureTickLengths);
    }
}
