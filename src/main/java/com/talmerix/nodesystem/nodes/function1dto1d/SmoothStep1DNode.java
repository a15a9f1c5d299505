/*
 * Evaluates MathUtils.smoothStep between the Start and End properties a and b on the shifted
 * input. It then scales the value by amplitude, adds amp_offset and optionally clamps. The node
 * has no input ports; all eight parameters come from propertyFieldAssociations.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.nodesystem.core.PortSpecification;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.MathUtils;

import java.util.HashMap;

public class SmoothStep1DNode extends Default1DTo1DNode {

    public double a = 0.0;
    public double b = 1.0;
    public double amplitude = 1.0;
    public double phase = 0.0;
    public double amp_offset = 0.0;

    public double upperClampValue = 1.0;
    public double lowerClampValue = -1.0;
    public boolean clamp = false;

    static String[][] propertyFieldAssociations = new String[][]{
            {"Start", "a"},
            {"End", "b"},
            {"Amplitude", "amplitude"},
            {"Phase", "phase"},
            {"Amp. Offset", "amp_offset"},
            {"Upper Clamp Value", "upperClampValue"},
            {"Lower Clamp Value", "lowerClampValue"},
            {"Clamp", "clamp"}
    };

    @Override
    public void init(HashMap<String, ReadableObject> auxiliaryReferences, ObjectReader objectReader) throws Exception {

        buildNodeSpecification("Smooth Step");
        for (String[] association : propertyFieldAssociations){

            pfa.addAssociation(association[0], association[1]);

        }
        nodeSpec.addOutPortSpec(new PortSpecification("Output", ""));

        super.init(auxiliaryReferences, objectReader);

    }

    @Override
    public double getMapDouble1DTo1D(double x) {

        // Adding phase moves the curve toward lower x: with phase 0.5, an input of 0.5 is
        // evaluated at 1.0, the default End.
        x += phase;

        double ret = amp_offset + amplitude * MathUtils.smoothStep(a, b, x);

        if (clamp){

            // Clamping follows the amplitude and offset, so it bounds the final output rather than
            // the raw smooth step.
            ret = MathUtils.clamp(ret, lowerClampValue, upperClampValue);

        }

        return ret;
    }
}
