/*
 * Evaluates the Input function at a remapped position: if a Time function is connected, x is first
 * passed through it, otherwise Input sees x unchanged. Without Input the result is 0.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.nodesystem.core.PortSpecification;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;

public class DynamicTime1DNode extends Default1DTo1DNode {
    
    public MapDouble1DTo1D input;
    public MapDouble1DTo1D time;

    @Override
    public void init(HashMap<String, ReadableObject> hashMap, ObjectReader objectReader) throws Exception {
        buildNodeSpecification("Dynamic Time");

        nodeSpec.addOutPortSpec(new PortSpecification("Output", ""));
        nodeSpec.addInPortSpec(new PortSpecification("Input", "input"));
        nodeSpec.addInPortSpec(new PortSpecification("Time", "time"));
        
        super.init(hashMap, objectReader);
    }

    @Override
    public double getMapDouble1DTo1D(double x) {
        if (input != null) {
            double inputX = x;
            // For example, with Time giving 2x, a request at x = 3 reads Input at 6; the Time
            // output is used as is, with no range check.
            if (time != null) {
                inputX = time.getMapDouble1DTo1D(x);
            }
            return input.getMapDouble1DTo1D(inputX);
        } else {
            return 0d;
        }
    }

}
