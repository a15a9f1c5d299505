/*
 * A parameterless unit step that returns 0 for x at or below 0 and 1 above it, so exactly x = 0
 * gives 0.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

public class StepMapDouble1DTo1D extends DefaultMapDouble1DTo1D {

    public StepMapDouble1DTo1D() {
        super();
    }

    @Override
    protected String getExtraAttributeString() {
        return "";
    }

    @Override
    public double getMapDouble1DTo1D(double x) {


        if (x <= 0.0){
            return 0.0;
        }else{
            return 1.0;
        }

    }
}
