/*
 * Divides one connected 1D function by another at the same x, keeping the denominator's magnitude
 * at least min_denominator so that small or zero denominators give a bounded result. Returns 0
 * unless both inputs are connected.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;

public class Divide1DNode extends Default1DTo1DNode {

    public MapDouble1DTo1D numerator;
    public MapDouble1DTo1D denominator;
    
    public double min_denominator = 0.0001;
    
    @Override
    public void init(HashMap<String, ReadableObject> hashMap, ObjectReader objectReader) throws Exception {
        
        buildNodeSpecificationWithOutput("Divide");
        
        nodeSpec.addInPort("Numerator", "numerator");
        nodeSpec.addInPort("Denominator", "denominator");
        
        pfa.addAssociation("Min Abs Denominator", "min_denominator");
        
        super.init(hashMap, objectReader);
    }

    @Override
    public double getMapDouble1DTo1D(double x) {
        if (numerator != null && denominator != null) {
            double numeratorValue = numerator.getMapDouble1DTo1D(x);
            double denominatorValue = denominator.getMapDouble1DTo1D(x);
            
            // Zero has no sign (signum gives 0), so it becomes the positive minimum; other small
            // values keep their sign, e.g. with minimum 0.0001 a denominator of -0.00002 becomes
            // -0.0001 and 1 divided by it gives -10000.
            if (denominatorValue == 0) {
                denominatorValue = min_denominator;
            } else if (Math.abs(denominatorValue) < min_denominator) {
                denominatorValue = min_denominator * Math.signum(denominatorValue);
            }
            
            return numeratorValue / denominatorValue;
        } else {
            return 0d;
        }
    }

}
