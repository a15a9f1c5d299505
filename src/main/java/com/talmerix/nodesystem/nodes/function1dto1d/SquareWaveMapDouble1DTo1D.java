/*
 * A parameterless square wave that returns 1 when x modulo 1.0 is below 0.5 and 0 otherwise, so x
 * = 1.3 gives 1 and x = 1.7 gives 0.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.utils.MathUtils;

public class SquareWaveMapDouble1DTo1D extends DefaultMapDouble1DTo1D {

    public SquareWaveMapDouble1DTo1D() {
        super();
    }

    @Override
    protected String getExtraAttributeString() {
        return "";
    }

    @Override
    public double getMapDouble1DTo1D(double x) {

        double mod = MathUtils.mod(x, 1.0);

        if (mod < 0.5){
            return 1.0;
        }else{
            return 0.0;
        }

    }
}
