/*
 * Outputs a normal-distribution curve with the given mean and standard deviation, scaled by
 * amplitude. With set_max_amplitude on, the curve is divided by its own value at the mean so the
 * peak equals amplitude; otherwise amplitude multiplies the plain density.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;

public class GaussianSource1DNode extends Default1DTo1DNode {

    public double mean = 0;
    public double std_deviation = 1;
    public double amplitude = 1;
    
    public boolean set_max_amplitude = true; // set the maximum (on the mean) to be of given Amplitude
    
    public GaussianSource1DNode() {
        super();
    }
    
    @Override
    public void init(HashMap<String, ReadableObject> hashMap, ObjectReader objectReader) throws Exception {
        buildNodeSpecificationWithOutput("Gaussion Distr. 1D");
        pfa.addAssociation("Mean", "mean");
        pfa.addAssociation("Std", "std_deviation");
        pfa.addAssociation("Amplitude", "amplitude");
        pfa.addAssociation("Set Max Amp.", "set_max_amplitude");
        super.init(hashMap, objectReader);
    }

    public double square(double x) {
        return x*x;
    }
    
    /**
     * Normal probability density at x; its peak at mu is 1 / (sigma * sqrt(2 pi)), about 0.399 for
     * sigma 1.
     */
    public double gaussian(double mu, double sigma, double x) {
        // 2 std. deviations away from mean -> 0.135 of max
        return Math.exp(-square((x-mu)/sigma)/2d)/(sigma*Math.sqrt(2d*Math.PI));
    }
    
    @Override
    public double getMapDouble1DTo1D(double x) {
        if (set_max_amplitude) {
            // Dividing by the peak cancels that factor, e.g. sigma 1 and amplitude 5: x = mean
            // gives 5, x = mean + 2 sigma gives about 0.68.
            double ga = gaussian(mean, std_deviation, mean);
            return amplitude * gaussian(mean, std_deviation, x) / ga;
        } else {
            return amplitude * gaussian(mean, std_deviation, x);
        }
    }

}
