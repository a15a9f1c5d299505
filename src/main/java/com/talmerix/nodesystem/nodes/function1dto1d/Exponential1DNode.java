/*
 * Evaluates amp_offset + amplitude * e^(growth_constant * (x - delay)), optionally passed through
 * MathUtils.clamp with the two clamp bounds. Its seven properties are registered from a static
 * name-to-field table in init.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.nodesystem.core.PortSpecification;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.MathUtils;

import java.util.HashMap;

public class Exponential1DNode extends Default1DTo1DNode {

    public double growth_constant = 1;
    public double amplitude = 1;
    public double delay = 0;
    public double amp_offset = 0;
    
    public double upperClampValue = 1;
    public double lowerClampValue = -1;
    public boolean clamp = false; 
    
    /**
     * Each row pairs a displayed property name with the public field it sets; init registers the
     * rows in this order.
     */
    static String[][] propertyFieldAssociations = new String[][]  { 
        { "Growth Constant", "growth_constant" },
        { "Amplitude", "amplitude" },
        { "Delay", "delay" },
        { "Amp. Offset", "amp_offset" },
        { "Upper Clamp Value", "upperClampValue" },
        { "Lower Clamp Value", "lowerClampValue" },
        { "Clamp", "clamp" }
    };
    
    public Exponential1DNode() {
        super();
    }

    @Override
    public void init(HashMap<String, ReadableObject> hashMap, ObjectReader objectReader) throws Exception {
        buildNodeSpecification("Exponential");
        for (String[] ss : propertyFieldAssociations) {
            pfa.addAssociation(ss[0], ss[1]);
        }
        nodeSpec.addOutPortSpec(new PortSpecification("Output", ""));
        super.init(hashMap, objectReader);
    }

    @Override
    public double getMapDouble1DTo1D(double x) {
        // Example: growth 1, amplitude 1, offset 0, delay 0 gives 1 at x = 0 and about 2.718 at x
        // = 1; a negative growth constant decays toward amp_offset.
        double result = amp_offset + amplitude * Math.exp(growth_constant * (x - delay));
        return clamp ? MathUtils.clamp(result, lowerClampValue, upperClampValue) : result;
    }

}
