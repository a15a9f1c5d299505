/*
 * Produces a half-ellipse pulse: between delay and delay + length it rises from amp_offset to
 * amplitude + amp_offset and back, and elsewhere it stays at amp_offset. Optional clamping applies
 * only inside the pulse.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.nodesystem.core.PortSpecification;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.MathUtils;

import java.util.HashMap;

public class EllipticPulse1DNode extends Default1DTo1DNode {

    public double amplitude = 1;
    public double length = 1;
    public double delay = 0;
    public double amp_offset = 0;
    
    public double upperClampValue = 1;
    public double lowerClampValue = -1;
    public boolean clamp = false; 
    
    public EllipticPulse1DNode() {
        super();
    }
    
    @Override
    public void init(HashMap<String, ReadableObject> hashMap, ObjectReader objectReader) throws Exception {
        buildNodeSpecification("Elliptic Pulse");
        nodeSpec.addOutPortSpec(new PortSpecification("Output", ""));
        pfa.addAssociation("Amplitude", "amplitude");
        pfa.addAssociation("Length", "length");
        pfa.addAssociation("Delay", "delay");
        pfa.addAssociation("Amp. Offset", "amp_offset");
        
        pfa.addAssociation("Clamp", "clamp");
        pfa.addAssociation("Upper Clamp Value", "upperClampValue");
        pfa.addAssociation("Lower Clamp Value", "lowerClampValue");
        
        super.init(hashMap, objectReader);
    }

    double circle(double x) {
        // Upper half of the unit circle; the caller keeps x strictly inside (-1, 1), so the root
        // argument stays positive.
        return Math.sqrt(1d - (x*x));
    }
    
    @Override
    public double getMapDouble1DTo1D(double x) {
        // Endpoints count as outside, and a length of zero or less makes this hold for every x, so
        // no pulse appears.
        if (x <= delay || x >= delay + length) {
            return amp_offset;
        } else {
            // x is mapped linearly onto (-1, 1); e.g. delay 0 and length 2: x = 1 maps to 0 and
            // the peak, x = 0.5 maps to -0.5 and amplitude * 0.866.
            double pulse = amplitude * circle((2*(x - delay) / length) - 1d) + amp_offset;
            return clamp ? MathUtils.clamp(pulse, lowerClampValue, upperClampValue) : pulse;
        }
    }

}
