/*
 * A standalone sine map with fixed parameters that computes amp_offset +
 * amplitude·sin(2π(frequency·x + phase)), optionally clamped. getExtraAttributeString writes all
 * seven parameters as XML attributes through XMLUtils.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.utils.MathUtils;
import com.talmerix.utils.XMLUtils;

public class SineMapDouble1DTo1D extends DefaultMapDouble1DTo1D {

    public double amplitude = 1.0;
    public double frequency = 1.0;
    public double phase = 0.0;
    public double amp_offset = 0.0;

    public double upperClampValue = 1.0;
    public double lowerClampValue = -1.0;
    public boolean clamp = false;

    public SineMapDouble1DTo1D(){
        super();
    }

    /**
     * Phase is not a parameter of this constructor and stays at 0.0.
     */
    public SineMapDouble1DTo1D(double amplitude, double frequency, double amp_offset, boolean clamp, double upperClampValue, double lowerClampValue){
        super();
        this.amplitude = amplitude;
        this.frequency = frequency;
        this.amp_offset = amp_offset;
        this.clamp = clamp;
        this.upperClampValue = upperClampValue;
        this.lowerClampValue = lowerClampValue;

    }

    @Override
    protected String getExtraAttributeString() {
        // Every public parameter, phase included, is written here, so a value set after
        // construction still reaches the attribute string.
        return  XMLUtils.getDoubleAttributeString(amplitude, "amplitude" ) +
                XMLUtils.getDoubleAttributeString(frequency, "frequency") +
                XMLUtils.getDoubleAttributeString(phase, "phase") +
                XMLUtils.getDoubleAttributeString(amp_offset, "amp_offset") +
                XMLUtils.getBooleanAttributeString(clamp, "clamp") +
                XMLUtils.getDoubleAttributeString(upperClampValue, "upperClampValue") +
                XMLUtils.getDoubleAttributeString(lowerClampValue, "lowerClampValue");
    }

    @Override
    public double getMapDouble1DTo1D(double x) {

        // With amplitude 2, frequency 1 and x 0.25, the sine term is 2·sin(π/2) = 2; with clamp on
        // and the default bounds, the result becomes 1.
        double ret = amp_offset + amplitude * Math.sin(2 * Math.PI * (frequency * x + phase));

        if(clamp){

            ret = MathUtils.clamp(ret, lowerClampValue, upperClampValue);

        }

        return ret;
    }


}
