/*
 * A parameterless map that delegates to the one-argument MathUtils.smoothStep, so its extra XML
 * attribute string is empty.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.utils.MathUtils;

public class SmoothStepMapDouble1DTo1D extends DefaultMapDouble1DTo1D {

    public SmoothStepMapDouble1DTo1D() {
        super();
    }

    @Override
    protected String getExtraAttributeString() {
        return "";
    }

    @Override
    public double getMapDouble1DTo1D(double x) {
        return MathUtils.smoothStep(x);
    }
}
