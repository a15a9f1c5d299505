/*
 * Produces amp_offset + amplitude·MathUtils.step(x + phase), a shifted and scaled step built only
 * from node properties, with no input ports.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.nodesystem.core.PortSpecification;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.MathUtils;

import java.util.HashMap;

public class Step1DNode extends Default1DTo1DNode {

    public double amplitude = 1.0;
    public double phase = 0.0;
    public double amp_offset = 0.0;

    static String[][] propertyFieldAssociations = new String[][]{
            {"Amplitude", "amplitude"},
            {"Phase", "phase"},
            {"Amp. Offset", "amp_offset"},
    };

    @Override
    public void init(HashMap<String, ReadableObject> auxiliaryReferences, ObjectReader objectReader) throws Exception {

        buildNodeSpecification("Step");
        for (String[] association : propertyFieldAssociations){

            pfa.addAssociation(association[0], association[1]);

        }
        nodeSpec.addOutPortSpec(new PortSpecification("Output", ""));

        super.init(auxiliaryReferences, objectReader);
    }

    @Override
    public double getMapDouble1DTo1D(double x) {

        // Phase is added before the step, so a positive phase moves the switching point toward
        // lower x: phase 2 makes x = -1 evaluate as step(1).
        return amp_offset + amplitude * MathUtils.step(x + phase);

    }
}
