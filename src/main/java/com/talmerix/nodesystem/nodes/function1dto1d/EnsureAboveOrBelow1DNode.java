/*
 * Pushes the connected function's values away from zero: anything in (lower, 0) becomes lower and
 * anything in [0, upper) becomes upper, while other values pass through. An unconnected input is
 * treated as 0.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.nodesystem.core.PortSpecification;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;

public class EnsureAboveOrBelow1DNode extends Default1DTo1DNode {

    public double upper = 1;
    public double lower = -1;
    
    public MapDouble1DTo1D input;
    
    @Override
    public void init(HashMap<String, ReadableObject> hashMap, ObjectReader objectReader) throws Exception {
        buildNodeSpecification("Ensure Above Or Below");
        nodeSpec.addOutPortSpec(new PortSpecification("Output", ""));
        nodeSpec.addInPortSpec(new PortSpecification("Input", "input"));
        pfa.addAssociation("Upper", "upper");
        pfa.addAssociation("Lower", "lower");
        super.init(hashMap, objectReader);
    }

    @Override
    public double getMapDouble1DTo1D(double x) {
        double value = 0d;
        
        if (input != null) {
            value = input.getMapDouble1DTo1D(x);
        }

        // With upper 1 and lower -1: -0.2 gives -1, 0 and 0.3 give 1, while 2 and -3 are
        // unchanged; a missing input therefore yields upper whenever upper is positive.
        if (value < 0 && value > lower) {
            return lower;
        } else {
            if (value >= 0 && value < upper) {
                return upper;
            } else {
                return value;
            }
        }
        
    }

}
