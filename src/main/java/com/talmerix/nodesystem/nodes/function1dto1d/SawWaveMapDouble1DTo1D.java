/*
 * A parameterless 1D map that wraps x with MathUtils.mod using modulus 1.0, so it has no extra
 * attributes to write.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.utils.MathUtils;

public class SawWaveMapDouble1DTo1D extends DefaultMapDouble1DTo1D {

    public SawWaveMapDouble1DTo1D() {
        super();
    }

    @Override
    protected String getExtraAttributeString() {
        return "";
    }

    @Override
    public double getMapDouble1DTo1D(double x) {
        return MathUtils.mod(x, 1.0);
    }
}
