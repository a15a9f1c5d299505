/*
 * Estimates the second derivative of the connected input with a central finite difference of step
 * dx. With no input every sample is 0, so the result is 0.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;

public class SecondDerivate1DNode extends Default1DTo1DNode {

    public MapDouble1DTo1D input;
    public double dx = 1E-3;

    @SuppressWarnings("Duplicates")
    @Override
    public void init(HashMap<String, ReadableObject> auxiliaryReferences, ObjectReader objectReader) throws Exception {

        buildNodeSpecificationWithOutput("Second Derivate 1D");
        nodeSpec.addInPort("Input", "input");
        pfa.addDoubleAssociationMin("Dx", "dx", 1E-5);

        super.init(auxiliaryReferences, objectReader);
    }


    @Override
    public double getMapDouble1DTo1D(double x) {

        double x1 = 0.0;
        double x2 = 0.0;
        double x3 = 0.0;

        if (input != null){

            x1 = input.getMapDouble1DTo1D(x - dx);
            x2 = input.getMapDouble1DTo1D(x);
            x3 = input.getMapDouble1DTo1D(x + dx);

        }

        // The estimate is f(x+dx) - 2f(x) + f(x-dx) divided by dx²; for f = x² this is 2dx²/dx² =
        // 2 at any x.
        double d2 = x3 - 2 * x2 + x1;

        // dx has a registered minimum of 1E-5, which keeps the divisor dx² at 1E-10 or more.
        double secondDerivative = d2 / (dx * dx);
        return secondDerivative;

    }
}
