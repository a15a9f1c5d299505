/*
 * Evaluates a spline through the knots array. The input is first scaled by frequency and shifted
 * by phase, then the spline value is scaled by amplitude, raised by amp_offset and optionally
 * clamped. The node has no input ports: every parameter is a node property registered from
 * propertyFieldAssociations, and its only port is the output.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.math.interpolation.SplineInterpolation;
import com.talmerix.nodesystem.core.PortSpecification;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.MathUtils;

import java.util.HashMap;

public class SimpleSpline1DNode extends Default1DTo1DNode {

    public double[] knots = new double[]{0.0,0.0,1.0,1.0};

    public double frequency = 1.0;
    public double amplitude = 1.0;
    public double phase = 0.0;
    public double amp_offset = 0.0;

    public double upperClampValue = 1.0;
    public double lowerClampValue = -1.0;
    public boolean clamp = false;



    static String[][] propertyFieldAssociations = new String[][]{
            {"Knots", "knots"},
            {"Frequency", "frequency"},
            {"Amplitude", "amplitude"},
            {"Phase", "phase"},
            {"Amp. Offset", "amp_offset"},
            {"Upper Clamp Value", "upperClampValue"},
            {"Lower Clamp Value", "lowerClampValue"},
            {"Clamp", "clamp"}
    };

    @Override
    public void init(HashMap<String, ReadableObject> auxiliaryReferences, ObjectReader objectReader) throws Exception {

        buildNodeSpecification("Uniform Spline");

        for (String[] association : propertyFieldAssociations){

            pfa.addAssociation(association[0], association[1]);

        }


        // The knots array must hold at least four values; the default {0,0,1,1} meets that.
        pfa.setArrayPropertyMinArity("Knots", 4);

        nodeSpec.addOutPortSpec(new PortSpecification("Output", ""));

        super.init(auxiliaryReferences, objectReader);

    }

    @Override
    public double getMapDouble1DTo1D(double x) {

        x *= frequency;
        // Phase is added after scaling, so it is measured in scaled units: frequency 2, phase 0.5
        // and x 1 give a spline position of 2.5.
        x += phase;
        double ret = amp_offset + amplitude * SplineInterpolation.interpolate(x, knots);

        if (clamp){

            ret = MathUtils.clamp(ret, lowerClampValue, upperClampValue);

        }

        return ret;
    }
}
