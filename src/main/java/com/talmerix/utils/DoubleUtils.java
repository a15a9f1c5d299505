package com.talmerix.utils;

import com.talmerix.math.convert.DoubleToIntConvertMethod;

/**
 * Utility methods for the Double class
 *
 */
public class DoubleUtils
{
	/**
	 * Converts the given double to an int using the given conversion method
	 * @param d
	 * @param convertMethod
	 * @return int
	 */
	public static int convertToInt( double d, DoubleToIntConvertMethod convertMethod )
	{
		// For -2.5, CAST gives -2, ROUND gives -2 (halves round up), FLOOR gives -3 and CEIL gives
		// -2.
		switch( convertMethod )
		{
			case CAST:
				return (int) d;
			
			case ROUND:
				return (int) Math.round( d );
				
			case FLOOR:
				return (int) Math.floor( d );
				
			case CEIL:
				return (int) Math.ceil( d );
				
			default:
				return (int) d;	// use CAST as default
		}
	}
}
