/*
 * Scales the connected function's value plus phase by frequency and reduces it modulo 1 with
 * MathUtils.mod, then optionally applies MathUtils.clamp with the two bounds. Without an input the
 * output is 0. Properties are registered from a static table in init.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.nodesystem.core.PortSpecification;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.MathUtils;

import java.util.HashMap;

public class Frequency1DNode extends Default1DTo1DNode {

    public MapDouble1DTo1D input;
    public double frequency = 1;
    public double phase = 0;
    public double upperClampValue = 1;
    public double lowerClampValue = -1;
    public boolean clamp = false; 
    
    static String[][] propertyFieldAssociations = new String[][]  { 
        { "Frequency", "frequency" },
        { "Phase", "phase" },
        { "Upper Clamp Value", "upperClampValue" },
        { "Lower Clamp Value", "lowerClampValue" },
        { "Clamp", "clamp" }
    };

    @Override
    public void init(HashMap<String, ReadableObject> hashMap, ObjectReader objectReader) throws Exception {
        buildNodeSpecification("Frequency");
        for (String[] ss : propertyFieldAssociations) {
            pfa.addAssociation(ss[0], ss[1]);
        }
        nodeSpec.addOutPortSpec(new PortSpecification("Output", ""));
        nodeSpec.addInPortSpec(new PortSpecification("Input", "input"));
        super.init(hashMap, objectReader);
    }

    @Override
    public double getMapDouble1DTo1D(double x) {
        if (input != null ) {
            // Phase is added before scaling, so it is in input units, not cycles; e.g. frequency
            // 2, phase 0.1 and input 0.6 give 2 * 0.7 = 1.4 as the value taken modulo 1.
            double mod = MathUtils.mod(frequency * (input.getMapDouble1DTo1D(x) + phase), 1);
            return clamp ? MathUtils.clamp(mod, lowerClampValue, upperClampValue) : mod;
        } else {
            return 0d;
        }
    }
    
}
