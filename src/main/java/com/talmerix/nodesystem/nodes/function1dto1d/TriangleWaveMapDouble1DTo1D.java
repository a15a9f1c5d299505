package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.utils.MathUtils;

/*
 * TriangleWaveMapDouble1DTo1D
 * 
 * Generate a triangle wave with period 1 on the range [0,1].
 */

public class TriangleWaveMapDouble1DTo1D extends DefaultMapDouble1DTo1D{

	protected String getExtraAttributeString(){ return ""; }
	
	public double getMapDouble1DTo1D(double t){
		
		t = MathUtils.mod(t, 1.0);
		// After wrapping into one period the peak is 1 at t=0.5; t=0.25 and t=0.75 both give 0.5.
		if(t < 0.5){ //rising section
			return 2.0 * t;
		}else{ //falling section
			return 2.0 - 2.0*t; 
		}
		
	}
	
}
