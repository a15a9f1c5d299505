/*
 * Piecewise-linear interpolation between the two samples that BaseInterpolator's locate or hunt
 * picks for x.
 */
package com.talmerix.math.interpolation;

public class LinearInterpolator extends DoubleBaseInterpolator{

	public LinearInterpolator(double[] xs, double[] ys){
		super(xs,ys,2);	
	}


	@Override
	public double rawInterpolate(int locationIndex, double x){
		// Equal neighbouring xs would divide by zero, so the lower sample's y is returned instead.
		// For example, xs {0,1.2,3}, ys {5,2,-11} and x 0.6 give index 0 and 5+0.5*(2-5)=3.5.
		if (xs[locationIndex] == xs[locationIndex + 1]) {
			return ys[locationIndex];
		}
		return ys[locationIndex] 
		         + (x - xs[locationIndex]) 
		         / (xs[locationIndex + 1] - xs[locationIndex]) 
		         * (ys[locationIndex + 1] - ys[locationIndex]);
		
	}
	
	
	


	public static void main(String[] args) {
		LinearInterpolator d = new LinearInterpolator(new double[] {0,1.2,3.0},new double[] {5,2.0,-11});
		for(int i=0;i<300;i++){
			double input = 0.01*i;
			double output = d.interpolate(input);
			System.out.println("input: "+input+" output: "+output);
		}
	}

}
