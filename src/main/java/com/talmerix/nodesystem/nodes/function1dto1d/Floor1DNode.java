/*
 * Returns the floor of the connected input function at x, e.g. 2.7 becomes 2.0 and -0.5 becomes
 * -1.0, or 0 when no input is connected.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;

public class Floor1DNode extends Default1DTo1DNode {
    
    public MapDouble1DTo1D input;

    @Override
    public void init(HashMap<String, ReadableObject> hashMap, ObjectReader objectReader) throws Exception {
        buildNodeSpecificationWithOutput("Floor");
        
        nodeSpec.addInPort("Input", "input");
        
        super.init(hashMap, objectReader);
    }

    @Override
    public double getMapDouble1DTo1D(double x) {
        if (input != null) {
            // Math.floor leaves NaN and infinities unchanged.
            return Math.floor(input.getMapDouble1DTo1D(x));
        } else {
            return 0d;
        }
    }

}
