package com.talmerix.math.interpolation;

/**
 * Finds which interval of xs an input falls in and leaves the formula to subclasses through
 * rawInterpolate. Lookups are stateful: each one updates savedIndex and correlated, which choose
 * the search method for the next call.
 */
public abstract class BaseInterpolator {

	/**
	 * Order of interpolation, with 2 being linear, 3 being quadratic,
	 * 4 being cubic...
	 */
	int savedIndex, correlated, order, searchRadius, size;
	/**
	 * Input sample points
	 */
	double[] xs;
	public BaseInterpolator(double[] xs, int order){
		
		size = xs.length;
		
		this.order=order;
		savedIndex=0;
		correlated=0;

		// interpolator xs is a REFERENCE to input xs
		// it doesn't create a new array!
		this.xs=xs;
		
		
		searchRadius=Math.min(1, (int)Math.pow(size,0.25));

	}
	
	/**
	 * Hunts from the last index when the previous lookup landed near the one before it, as with
	 * inputs arriving in order. Otherwise bisects the whole array.
	 */
	public double interpolate(double x){
		
		int correlationIndex;
		if (correlated!=0)
			correlationIndex =hunt(x);
		else
			correlationIndex= locate(x);
		
		return rawInterpolate(correlationIndex, x);
	}
	
	
	
	public double interpolate(double x, double[] domain){
		
		int correlationIndex;
		if (correlated!=0)
			correlationIndex =hunt(x);
		else
			correlationIndex= locate(x);
		
		return rawInterpolate(correlationIndex, x, domain);
	}


	public void interpolate(double x, double[] domain,double[] outValue) {
		
		int correlationIndex;
		if (correlated!=0)
			correlationIndex =hunt(x);
		else
			correlationIndex= locate(x);
		
		rawInterpolate(correlationIndex, x,domain,outValue);
		
	}
	
	/**
	 * Given the array of values xs and an input value x,
	 * returns an integer j such that x
	 * is between xs[j] and xs[j+1]. j is then clipped to
	 * avoid edge effects.
	 * Assumes that xs are monotonic.
	 * Uses bisection to do the job.
	 * If an input value less than the least xs are given,
	 * then zero is returned.
	 * @param		x		double input value
	 * @return		int		index in xs that x is between
	 * 
	 */
	public int locate(double x){
		// Too few points, or an order outside [2, size], prints a message and returns 0.
		if (size < 2 || order < 2 || order > size) {
			System.out.println(this + " Locate size error");
		return 0;
		}
		
		int midIndex;
		boolean ascending =  (xs[size - 1] >= xs[0]);
		int mostLikelyIndex = 0, nextGuessIndex = size - 1;
		// bisection search for where a value is in a discrete array of values
		while (nextGuessIndex - mostLikelyIndex > 1) {
			midIndex = (nextGuessIndex + mostLikelyIndex) >> 1;
			if ((x >= xs[midIndex]) == ascending)
				mostLikelyIndex = midIndex;
			else
				nextGuessIndex = midIndex;
		}
		// If this index is within searchRadius of the last one, the next call hunts from it.
		correlated = (Math.abs(mostLikelyIndex - savedIndex) > searchRadius) ? 0
				: 1;
		savedIndex = mostLikelyIndex;
		// Shifts back so the order points used are centred on x, then clamps into [0, size -
		// order]. Example: size 4, order 4, bracket 1 gives 1 - 1 = 0. Order 2 keeps j, so j + 1
		// is always a valid index.
		return (Math.max(0, Math.min(size - order, mostLikelyIndex
				- ((order - 2) >> 1))));
	}

	/**
	 * Given the array of values xs and an input value x,
	 * returns an integer j such that x
	 * is between xs[j] and xs[j+1]. j is then clipped to
	 * avoid edge effects. 
	 * FOR CORRELATED INPUTS
	 * Assumes that xs are monotonic.
	 * Uses hunting from the last saved index to do the job.
	 * If an input value less than the least xs are given,
	 * then zero is returned.
	 * @param		x		double input value
	 * @return		int		index in xs that x is roughly between
	 */
	public int hunt (double x)
	{
		// Steps outward from savedIndex with doubling strides (1, 2, 4, ...) until x is bracketed,
		// then bisects inside that bracket.
		int  jl = savedIndex, jm, ju, inc = 1;
		
		if(size<2||order<2||order>size){
			System.out.println(this+" Hunt size error");
			return 0;
		}
		
		
		boolean ascend = xs[size-1]>xs[0];
		
		
		if(jl<0||jl>size-1){
			jl=0;
			ju=size-1;  
		}
		else
		{
			if ((x >= xs[jl]) == ascend) {
				for(;;) {                  
					ju=jl+inc;
					if (ju >= (size-1)) { ju=size-1; break;}
					if ((x < xs[ju]) == ascend) break;
					else {
						jl=ju;
						inc += inc;
					}
				}
			} else {                       
				ju=jl;
				for(;;) {
					jl=jl-inc;
					if (jl <= 0) {jl=0; break;}
					if ((x >= xs[jl]) == ascend) break;
					else {
						ju=jl;
						inc += inc;
					}
				}
			}
		}
		
		while (ju-jl > 1) {              
			jm=(ju+jl) >> 1;
			if ((x >= xs[jm]) == ascend)
				jl=jm;
			else
				ju=jm;
		}
		correlated = Math.abs(jl-savedIndex)>searchRadius? 0: 1;
		
		savedIndex = jl;                          

		return( Math.max(0,Math.min(size - order, jl - ((order - 2) >> 1))));

	}
	
	/**
	 * Defaults when a subclass does not override the overload that interpolate calls: 0, or
	 * outValue left untouched.
	 */
	public double rawInterpolate(int locationIndex, double x){
		
		return 0;
	
	}

	public double rawInterpolate(int locationIndex, double x, double[] domain){
		
		return 0;
	
	}

	public void rawInterpolate(int locationIndex, double x, double[] domain, double[] outValue){
		// do nothing
	
	}

	
	
}
