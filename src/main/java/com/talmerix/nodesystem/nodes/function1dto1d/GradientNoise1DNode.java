/*
 * Produces 1D gradient noise scaled by amplitude and shifted by amp_offset, sampled at frequency *
 * x + phase, with optional clamping and an optional periodic variant. The GradientNoise generator
 * is built lazily from seed on first evaluation and discarded on every dirty notification, so a
 * changed seed takes effect on the next call.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.math.functions.GradientNoise;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.MathUtils;

import java.util.HashMap;
import java.util.HashSet;

public class GradientNoise1DNode extends Default1DTo1DNode {
    
    public double amplitude = 1;
    
    public double frequency = 1;
    
    public double phase = 0;
    
    public double amp_offset = 0;
    
    public double upperClampValue = 1;
    public double lowerClampValue = -1;
    public boolean clamp = false; 
    
    public boolean periodic = false;
    public int period = 10;
    
    public int seed = 10;
    /**
     * Cached generator; null until the next evaluation rebuilds it.
     */
    GradientNoise noise;
    
    @Override
    public void init(HashMap<String, ReadableObject> hashMap, ObjectReader objectReader) throws Exception {
        buildNodeSpecificationWithOutput("Gradient Noise 1D");
        pfa.addAssociation("Amplitude", "amplitude");
        pfa.addAssociation("Frequency", "frequency");
        pfa.addAssociation("Phase", "phase");
        pfa.addAssociation("Amp. Offset", "amp_offset");
        
        pfa.addAssociation("Clamp", "clamp");
        pfa.addAssociation("Upper Clamp", "upperClampValue");
        pfa.addAssociation("Lower Clamp", "lowerClampValue");
        
        pfa.addAssociation("Periodic", "periodic");
        pfa.addAssociation("Period", "period");
        
        pfa.addAssociation("Seed", "seed");
        
        super.init(hashMap, objectReader);
    }
    
    @Override
    public void setDirty(boolean dirty, Object source, HashSet<Object> visited) {
        if (dirty){
            noise = null;
        }
        super.setDirty(dirty, source, visited);
    }

    private void createNoise() {
        if (noise == null){
            noise = new GradientNoise(seed);
        }
    }

    @Override
    public double getMapDouble1DTo1D(double x) {
        double value;
        if (noise == null){
            createNoise();
            
        }
        double frequency = this.frequency;

        if (periodic){
            // The period handed to the noise is period scaled by frequency, rounded and at least
            // 1: period 10 and frequency 0.25 give 2.5, rounded to 3; frequency 0.01 gives 0.1,
            // rounded to 0 and raised to 1.
            value = amp_offset + amplitude * noise.periodicNoise1D(frequency * x + phase, Math.max(1, (int) Math.round(period*frequency)));
        } else {
            // Phase is added after scaling by frequency, so it shifts the sample point directly.
            value = amp_offset + amplitude * noise.noise1D(frequency * x + phase);
        }

        return clamp ? MathUtils.clamp(value, lowerClampValue, upperClampValue) : value;

    }
    
}
