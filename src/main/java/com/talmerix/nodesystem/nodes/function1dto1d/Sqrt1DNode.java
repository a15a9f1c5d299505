/*
 * Takes the square root of the connected input's value, optionally clamped to [lowerClampValue,
 * upperClampValue]. A missing input or a negative value yields 0 before clamping, so Math.sqrt is
 * never called on a negative number.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.nodesystem.core.PortSpecification;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.MathUtils;

import java.util.HashMap;

public class Sqrt1DNode extends Default1DTo1DNode {

    public MapDouble1DTo1D input;

    public double upperClampValue = 1.0;
    public double lowerClampValue = 0.0;
    public boolean clamp = false;

    static String[][] propertyFieldAssociations = new String[][]{
            {"Upper Clamp Value", "upperClampValue"},
            {"Lower Clamp Value", "lowerClampValue"},
            {"Clamp", "clamp"}
    };

    @Override
    public void init(HashMap<String, ReadableObject> auxiliaryReferences, ObjectReader objectReader) throws Exception {

        buildNodeSpecification("Sqrt");
        for (String[] association : propertyFieldAssociations){

            pfa.addAssociation(association[0], association[1]);

        }
        nodeSpec.addOutPortSpec(new PortSpecification("Output", ""));
        nodeSpec.addInPort("Input", "input");

        super.init(auxiliaryReferences, objectReader);
    }

    @Override
    public double getMapDouble1DTo1D(double x) {

        double result = 0.0;

        if (input != null){

            double inputResult = input.getMapDouble1DTo1D(x);

            // Negative inputs are skipped rather than passed to Math.sqrt, which would give NaN;
            // an input of -4 therefore gives 0.
            if (inputResult >= 0.0){

                result = Math.sqrt(inputResult);

            }

        }

        if (clamp){

            // Clamping also applies to the 0 fallback. With the default range [0, 1], an input of
            // 4 gives a root of 2, which clamps to 1.
            result = MathUtils.clamp(result, lowerClampValue, upperClampValue);

        }

        return result;
    }
}
