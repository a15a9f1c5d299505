/*
 * Rounds the connected input's value to the nearest whole number and returns 0 when nothing is
 * connected.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;

public class Round1DNode extends Default1DTo1DNode {

    public MapDouble1DTo1D input;

    @Override
    public void init(HashMap<String, ReadableObject> auxiliaryReferences, ObjectReader objectReader) throws Exception {

        buildNodeSpecificationWithOutput("Round");

        nodeSpec.addInPort("Input", "input");

        super.init(auxiliaryReferences, objectReader);
    }



    @Override
    public double getMapDouble1DTo1D(double x) {

        if (input != null){

            // Math.round on a double returns a long, which is widened back to double here; halves
            // round up, so 2.5 gives 3 and -2.5 gives -2.
            return Math.round(input.getMapDouble1DTo1D(x));

        }else{

            return 0.0;

        }

    }
}
