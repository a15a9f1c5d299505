package com.talmerix.utils;

/**
 * Methods related to detecting edges in images
 *
 */
public class EdgeDetectionUtils
{
	/**
	 * Compute abs(G) where G = sqrt( Gx^2 + Gy^2 ) is the gradient length and Gx, Gy is the horizontal and vertical gradient obtained from Sobel filters.
	 * Applies a 3x3 Sobel filter to the given 2D array and regards it as cyclic (edge to edge, top to bottom)
	 * @param a
	 * @return double[][]
	 */
	public static double[][] getSobelAbs( double[][] a )
	{
		final int aHeight = a.length;
		// Every row is assumed to be as long as the first row. An empty outer array throws here.
		final int aWidth = a[ 0 ].length;
		
		final double[][] result = new double[ aHeight ][ aWidth ];
		
		for( int x = 0; x < aHeight; x++ )
		{
			// Neighbour indices wrap around, so x = 0 uses row aHeight - 1 and border cells see
			// the opposite edge.
			int xMinus = MathUtils.positiveMod( x - 1, aHeight );
			int xPlus = MathUtils.positiveMod( x + 1, aHeight );
			
			for( int y = 0; y < aWidth; y++ )
			{
				int yMinus = MathUtils.positiveMod( y - 1, aWidth );
				int yPlus = MathUtils.positiveMod( y + 1, aWidth );
				
				double a11 = a[ xMinus ][ yMinus ];
				double a21 = a[ x ][ yMinus ];
				double a31 = a[ xPlus ][ yMinus ];
				
				double a12 = a[ xMinus ][ y ];
				double a32 = a[ xPlus ][ y ];
				
				double a13 = a[ xMinus ][ yPlus ];
				double a23 = a[ x ][ yPlus ];
				double a33 = a[ xPlus ][ yPlus ];
				
				// gX weighs column yMinus against column yPlus with weights 1,2,1. gY does the
				// same for row xMinus against row xPlus. A constant area gives 0.
				double gX = a11 + 2.0 * a21 + a31 - a13 - 2.0 * a23 - a33;
				double gY = a11 + 2.0 * a12 + a13 - a31 - 2.0 * a32 - a33;
	
				result[ x ][ y ] = Math.sqrt( gX * gX + gY * gY );	// absolute gradient
			}
		}
		
		return result;
	}
}
