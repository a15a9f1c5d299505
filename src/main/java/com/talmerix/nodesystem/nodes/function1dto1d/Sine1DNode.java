/*
 * Produces the sine wave amp_offset + amplitude·sin(2π(frequency·x + phase)) with optional
 * clamping. Amplitude and frequency can each be replaced by a connected function of x. The
 * change_amplitude and change_frequency properties add or remove those ports through
 * setDynamicStuff. It runs in init and again whenever the node is marked dirty, so toggling a flag
 * updates the ports before dirtiness propagates.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.MathUtils;

import java.util.HashMap;
import java.util.HashSet;

public class Sine1DNode extends Default1DTo1DNode {

    /**
     * With the default frequency of 0.5, one full cycle spans 2 units of x.
     */
    public double frequency = 0.5;
    public double amplitude = 1.0;
    public double phase = 0.0;
    public double amp_offset = 0.0;

    public double upperClampValue = 1.0;
    public double lowerClampValue = -1.0;
    public boolean clamp = false;
    public boolean change_amplitude = false;

    public boolean change_frequency = false;

    public MapDouble1DTo1D dynamic_amplitude;

    public MapDouble1DTo1D dynamic_frequency;

    static String[][] propertyFieldAssociations = new String[][]{
            {"Frequency", "frequency"},
            {"Amplitude", "amplitude"},
            {"Phase", "phase"},
            {"Amp. Offset", "amp_offset"},
            {"Upper Clamp Value", "upperClampValue"},
            {"Lower Clamp Value", "lowerClampValue"},
            {"Clamp", "clamp"},
            {"Change Amplitude", "change_amplitude"},
            {"Change Freq.", "change_frequency"}
    };

    @Override
    public void init(HashMap<String, ReadableObject> auxiliaryReferences, ObjectReader objectReader) throws Exception {
        buildNodeSpecificationWithOutput("Sine Source");
        for (String[] association : propertyFieldAssociations){

            pfa.addAssociation(association[0], association[1]);

        }

        setDynamicStuff();

        super.init(auxiliaryReferences, objectReader);

    }

    void setDynamicStuff(){

        addOrRemoveInPort(
                change_amplitude,
                "Amplitude",
                "dynamic_amplitude",
                nodeSpec
        );

        addOrRemoveInPort(
                change_frequency,
                "Dyn. Freq",
                "dynamic_frequency",
                nodeSpec
        );

    }

    @Override
    public void setDirty(boolean dirty, Object source, HashSet<Object> visitedObjects) {
        if (dirty){
            setDynamicStuff();
        }
        super.setDirty(dirty, source, visitedObjects);
    }


    @Override
    public double getMapDouble1DTo1D(double x) {

        double current_amplitude = amplitude;

        // The override depends only on the field being non-null; when connected, the amplitude
        // varies with the same x as the wave.
        if (dynamic_amplitude != null){
            current_amplitude = dynamic_amplitude.getMapDouble1DTo1D(x);
        }

        double current_frequency = frequency;

        if (dynamic_frequency != null){
            current_frequency = dynamic_frequency.getMapDouble1DTo1D(x);
        }


        // Phase is measured in cycles, not radians: phase 0.25 shifts the wave by a quarter
        // period, so with frequency 0.5 at x 0 the default amplitude gives sin(π/2) = 1.
        double ret = amp_offset + current_amplitude * Math.sin(2 * Math.PI * (current_frequency * x + phase));

        if(clamp){

            // Clamping comes after the offset, so it bounds the final output and not just the sine
            // term.
            ret = MathUtils.clamp(ret, lowerClampValue, upperClampValue);

        }

        return ret;
    }
}
