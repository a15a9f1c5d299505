/*
 * Composes two connected functions by feeding the Input's value at x into Function. A missing
 * Input contributes 0, so Function is evaluated at 0. A missing Function passes the Input value
 * through unchanged, and with neither connected the result is 0.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.nodesystem.core.PortSpecification;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;

public class Remap1DNode extends Default1DTo1DNode {

    public MapDouble1DTo1D input;
    public MapDouble1DTo1D function;

    @Override
    public void init(HashMap<String, ReadableObject> auxiliaryReferences, ObjectReader objectReader) throws Exception {

        buildNodeSpecification("Remap");
        nodeSpec.addOutPortSpec(new PortSpecification("Output", ""));
        nodeSpec.addInPortSpec(new PortSpecification("Input", "input"));
        nodeSpec.addInPort("Function", "function");

        super.init(auxiliaryReferences, objectReader);
    }

    @Override
    public double getMapDouble1DTo1D(double x) {

        double result = 0.0;

        if (input != null){

            result = input.getMapDouble1DTo1D(x);

        }

        if (function != null){

            // Function receives the input's output, not x itself.
            return function.getMapDouble1DTo1D(result);

        }else{

            return result;
        }
    }
}
