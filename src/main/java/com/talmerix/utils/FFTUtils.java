package com.talmerix.utils;

/**
 * Methods related to Fast Fourier Transform (FFT).
 * <br>
 * Based on the FFT methods from "Numerical Recipes in C".
 *
 */
public class FFTUtils
{
	/**
	 * Constant for 2 * PI
	 */
	public static final double TWO_PI = 2.0 * Math.PI;
	

	/**
	 * Extract real part from complex data array and store it in the given array
	 * @param complexDataArray - i.e. { real1, imag1, real2, imag2, ... }
	 * @param realPart - destination array with double[ complexDataArray.length / 2 ]
	 */
	public static void getRealPart( double[] complexDataArray, double[] realPart )
	{
		// realPart may be at most half as long as complexDataArray.
		for( int i = 0; i < realPart.length; i++ )
		{
			realPart[ i ] = complexDataArray[ i * 2 ];
		}
	}
	

	/**
	 * Extract absolute values (gains) from complex data array and store it in the given array
	 * @param complexDataArray - i.e. { real1, imag1, real2, imag2, ... }
	 * @param abs - destination array with double[ complexDataArray.length / 2 ]
	 */
	public static void getAbs( double[] complexDataArray, double[] abs )
	{
		for( int i = 0; i < abs.length; i++ )
		{
			double real = complexDataArray[ 2 * i ];
			double imag = complexDataArray[ 2 * i + 1 ];
			abs[ i ] = Math.sqrt( real * real + imag * imag ); 
		}
	}
	
	
	/**
	 * Reconstruct a complex double[] array from given gain and angles array
	 * @param gains
	 * @param angles
	 * @param complexDataArray that will be in the form { real0, imaginary0, real1, imaginary1, ... }
	 */
	public static void getComplexDataArrayFromGainsAndAngles( double[] gains, double[] angles, double[] complexDataArray )
	{
		// complexDataArray needs at least 2 * gains.length entries. Angles are in radians.
		for( int i = 0; i < gains.length; i++ )
		{
			complexDataArray[ i * 2 ]		= gains[ i ] * Math.cos( angles[ i ] );
			complexDataArray[ i * 2 + 1 ]	= gains[ i ] * Math.sin( angles[ i ] );
		}
	}// getComplexDataArrayFromGainsAndAngles()
	
	
	/**
	 * Extract angles from complex data array and store it in the given array
	 * @param complexDataArray - i.e. { real1, imag1, real2, imag2, ... }
	 * @param angles - destination array with double[ complexDataArray.length / 2 ]
	 */
	public static void getAngles( double[] complexDataArray, double[] angles )
	{
		for( int i = 0; i < angles.length; i++ )
		{
			double real = complexDataArray[ 2 * i ];
			double imag = complexDataArray[ 2 * i + 1 ];
			// atan2 yields angles in -PI..PI. A zero value gives 0.
			angles[ i ] = Math.atan2( imag, real ); 
		}
	}
	
	
	/**
	 * Do complex division
	 * @param x - in the form { real, imaginary, real, imaginary, ...}
	 * @param y
	 * @param z - in the form { real, imaginary, real, imaginary, ...}
	 */
	public static void complexDivision( double[] x, double[] y, double[] z )
	{
		// x and y must have at least z.length entries. This computes (a+bi)/(c+di) = ((ac+bd) +
		// (bc-ad)i) / (c^2+d^2). For example, (1+i)/(1-i) gives real 0 and imaginary 1.
		for( int i = 0; i < z.length / 2; i++ )
		{
			int ix = 2 * i;
			int iy = 2 * i + 1;
			
			double real_x = x[ ix ];
			double imag_x = x[ iy ];
			
			double real_y = y[ ix ];
			double imag_y = y[ iy ];
			
			double denominator = real_y * real_y + imag_y * imag_y;
			
			// The threshold applies to the squared magnitude. Such elements of z keep whatever
			// value they held before.
			if( denominator < 1E-9 )
			{
				// denominator would be zero --> just skip element to avoid division by zero
				// attention: maybe that condition should come into account during debugging, but not here
			}
			else
			{
				z[ ix ] = ( ( real_x * real_y ) + ( imag_x * imag_y ) ) / denominator;
				z[ iy ] = ( ( imag_x * real_y ) - ( real_x * imag_y ) ) / denominator;
			}
		}
	}
	
	
	/**
	 * Get complex data array from real data table.
	 * @param realDataTable - in the form { real, real, real, ... }
	 * @param complexDataArray - corresponding result of the conversion to complex data, in the form { real, 0, real, 0, ... }
	 */
	public static void getComplexDataFromReal( double[] realDataTable, double[] complexDataArray )
	{
		// Even slots receive the real values and the imaginary slots are set to zero.
		for( int i = 0; i < realDataTable.length; i++ )
		{
			complexDataArray[ 2 * i ] = realDataTable[ i ];
			complexDataArray[ 2 * i + 1 ] = 0.0;
		}
	}
	
	
	/**
	 * Get real part of given complex data array
	 * @param complexDataTable - in the form { real, imag, real, imag, ... } with complexDataTable.length == 2*size_of_fft
	 * @return double[] - the real parts in the form { real, real, real, ... } with length == size_of_fft;
	 */
	public static double[] getRealPart( final double[] complexDataTable )
	{
		// For an odd length, the last element is ignored.
		double[] realTable = new double[ complexDataTable.length / 2 ];
		
		getRealPart( complexDataTable, realTable );
		
		return realTable;
	}


	/**
	 * Get abolute values from given complex data array
	 * @param complexDataTable - in the form { real, imag, real, imag, ... } with complexDataTable.length == 2*size_of_fft
	 * @return double[] - the abolute values in the form { gain, gain, gain, ... } with length == size_of_fft;
	 */
	public static double[] getAbs( final double[] complexDataTable )
	{
		double[] absTable = new double[ complexDataTable.length / 2 ];
		
		getAbs( complexDataTable, absTable );
		
		return absTable;
	}
	

	/**
	 * Get angles from given complex data array
	 * @param complexDataTable - in the form { real, imag, real, imag, ... } with complexDataTable.length == 2*size_of_fft
	 * @return double[] - the angles in the form { angle, angle, angle, ... } with length == size_of_fft;
	 */
	public static double[] getAngles( final double[] complexDataTable )
	{
		double[] angleTable = new double[ complexDataTable.length / 2 ];
		
		getAngles( complexDataTable, angleTable );
		
		return angleTable;
	}
	
	
	/**
	 * Calculates the Fourier Transform of a set of 2*n real-valued data points.
	 * Replaces this data (which is stored in array data[0..2*n-1]) by the positive frequency half of its
	 * complex Fourier Transform. The real-valued first and last components of the complex transform are returned
	 * as elements data[0] and data[1], respectively. n must be a power of 2.
	 * This routine also calculates the inverse transform of a complex data array if it is the transform of real
	 * data (Result in this case must be multiplied by 2/n.)
	 *
	 * @param data - the real-valued data points
	 * @param isign Where positive sign means the forward transform, negative sign the inverse transform (include the scale factor 2.0/n!)
	 */
	public static void realFft( double[] data, int isign )
	{
		double c1 = 0.5, c2;
		// Here n counts real values, not complex ones. It must be a power of two and at least 4,
		// because fft() runs on n/2 complex points.
		int n = data.length;
		
		double theta = Math.PI / ( n >> 1 );
		
		// Only isign == 1 runs the forward transform. Any other value takes the inverse path.
		if( isign == 1 )
		{
			c2 = -0.5;
			
			// do forward fft
			fft( data, 1 );	// forward FFT
		}
		else
		{
			c2 = 0.5;
			theta = -theta;
		}
		
		double wtemp = Math.sin( 0.5 * theta );
		// wpr = -2 sin^2(theta/2) = cos(theta) - 1, so wr starts at cos(theta) and wi at
		// sin(theta). The recurrence avoids calling sin and cos on every step.
		double wpr = -2.0 * wtemp * wtemp;
		double wpi = Math.sin( theta );
		double wr = 1.0 + wpr;
		double wi = wpi;
		
		// Each pass fixes bins i and n/2 - i together. For n = 16, the pairs are 1/7, 2/6 and 3/5.
		// Bin n/4 is not touched.
		for( int i = 1; i < ( n >> 2 ); i++ )
		{
			int i1 = i + i;
			int i2 = 1 + i1;
			int i3 = n - i1;
			int i4 = 1 + i3;
			double h1r = c1 * ( data[ i1 ] + data[ i3 ] ); // The two separate transforms are separated out of data.
			double h1i = c1 * ( data[ i2 ] - data[ i4 ] );
			double h2r = -c2 * ( data[ i2 ] + data[ i4 ] );
			double h2i = c2 * ( data[ i1 ] - data[ i3 ] );
			data[ i1 ] = h1r + wr * h2r - wi * h2i;	// Here they are recombined to form the true transform of the original real data.
			data[ i2 ] = h1i + wr * h2i + wi * h2r;
			data[ i3 ] = h1r - wr * h2r + wi * h2i;
			data[ i4 ] = -h1i + wr * h2i + wi * h2r;
			// wtemp captures the old wr, which the next line needs for wi. Swapping these two
			// lines would change the result.
			wr = ( wtemp = wr ) * wpr - wi * wpi + wr;	// The recurrence.
			wi = wi * wpr + wtemp * wpi + wi;
		}
		
		double h1r;
		
		if( isign == 1 )	// Squeeze the first and last data together to get them all within the original array.
		{
			// The DC value and the Nyquist value are both real, so they share slots 0 and 1.
			data[ 0 ] = ( h1r = data[ 0 ] ) + data[ 1 ];
			data[ 1 ] = h1r - data[ 1 ];
		}
		else	// This is the inverse transform for the case isign==-1.
		{
			// The output is not scaled here. The caller multiplies by 2/n.
			data[ 0 ] = c1 * ( ( h1r = data[ 0 ] ) + data[ 1 ] );
			data[ 1 ] = c1 * ( h1r - data[ 1 ] );

			// For inverse transform, call the normal complex fft once more
			fft( data, -1 );	// inverse FFT
		}
	}


	/**
	 * Calculates the convolution of real-valued (non-complex) data with a real-valued response.
	 * This is done directly by summing up the products (without FFT).
	 * @param data - The data for which the convolution shall be done
	 * @param response - The response that is applied to the data
	 * @return double[] - The result of the convolution with length data.length + response.length - 1
	 */
	public static double[] convolveSlow( double[] data, double[] response )
	{
		// Data of length 3 and a response of length 2 give length 4. For example, {1,2} convolved
		// with {1,1} gives {1,3,2}. Two empty inputs give length -1, which throws.
		double[] ans = new double[ data.length + response.length - 1 ];
		
		for( int i = 0; i < ans.length; i++ ) 
		{
			for( int j = 0; j < ans.length; j++ ) 
			{
				int k = i - j;
				if( ( k >= 0 ) && ( k < data.length ) && ( j < response.length ) ) 
				{
					ans[ i ] += data[ k ] * response[ j ];
				}
			}
		}
		
		return ans;
	}
	
	
	/**
	 * Calculates the convolution of real-valued (non-complex) data with a real-valued response.
	 * This is done by simple multiplication in Fourier domain.
	 * @param data - The data for which the convolution shall be done
	 * @param response - The response that is applied to the data
	 * @param isign - 1 for convolution, -1 for deconvolution
	 * @param ans - The result of the convolution
	 */
	public static void convolve( double[] data, double[] response, int isign, double[] ans )
	{
		int no2;
		double dum, mag2;
		
		// n must be a power of two, ans needs at least n entries, and the response length m is
		// expected to be odd. The response is read in wrap-around order: for m = 5 and n = 8, fft
		// becomes r0,r1,r2,0,0,0,r3,r4.
		int m = response.length;
		int n = data.length;
		
		double[] fft = new double[ n ];
		
		fft[ 0 ] = response[ 0 ];
		
		for( int i = 1; i < ( m + 1 ) / 2; i++ )	// Put the response into an array of length n
		{
			fft[ i ] = response[ i ]; // Copy beginning of response unchanged.
			fft[ n - i ] = response[ m - i ];	// Copy end of response into other end of fft.
		}
		for( int i = ( m + 1 ) / 2; i < n - ( m - 1 ) / 2; i++ )
		{
			fft[ i ] = 0.0;	// Zero the pad in between.
		}
		double[] result = ans;
		ans = new double[ n ];
		for( int i = 0; i < n; i++ )
		{
			ans[ i ] = data[ i ];
		}
		
		// The product in the Fourier domain is a cyclic convolution. Values near both ends of data
		// mix with the opposite end unless data carries zero padding.
		realFft( ans, 1 ); // FFT both arrays!
		realFft( fft, 1 );
		
		// Dividing by n/2 supplies the 2/n scale that the inverse realFft leaves out.
		no2 = n >> 1;
		
		if( isign == 1 ) // Multiply response and data.
		{
			// The loop starts at 2 because slots 0 and 1 hold the packed real DC and Nyquist
			// values, which are handled below.
			for( int i = 2; i < n; i += 2 ) 
			{
				ans[ i ] = ( ( dum = ans[ i ] ) * fft[ i ] - ans[ i + 1 ] * fft[ i + 1 ] ) / no2;
				ans[ i + 1 ] = ( ans[ i + 1 ] * fft[ i ] + dum * fft[ i + 1 ] ) / no2;
			}
			ans[ 0 ] = ans[ 0 ] * fft[ 0 ] / no2;
			ans[ 1 ] = ans[ 1 ] * fft[ 1 ] / no2;
		}
		else if( isign == -1 )	// Divide by response.
		{
			for( int i = 2; i < n; i += 2 ) 
			{
				mag2 = fft[ i ] * fft[ i ] + fft[ i + 1 ] * fft[ i + 1 ];
	
				// A zero here is only reported. The division then yields Infinity or NaN.
				if( mag2 == 0.0 ) 
				{
					// TODO log
					System.out.println( "Deconvolving at response zero in convolve() (I)" );
				}
				ans[ i ] = ( ( dum = ans[ i ] ) * fft[ i ] + ans[ i + 1 ] * fft[ i + 1 ] ) / mag2 / no2;
				ans[ i + 1 ] = ( ans[ i + 1 ] * fft[ i ] - dum * fft[ i + 1 ] ) / mag2 / no2;
			}
			
			if( fft[ 0 ] == 0.0 || fft[ 1 ] == 0.0 ) 
			{
				// TODO log
				System.out.println( "Deconvolving at response zero in convolve() (II)" );
			}
			
			ans[ 0 ] = ans[ 0 ] / fft[ 0 ] / no2;
			ans[ 1 ] = ans[ 1 ] / fft[ 1 ] / no2;
		}
		else 
		{
			// TODO log
			System.out.println( "No meaning for iSign in convolve()" );
		}

		// For any isign other than 1 or -1, ans comes back as data scaled by n/2.
		realFft( ans, -1 );	// Inverse FFT
		System.arraycopy( ans, 0, result, 0, n );
	}
	
	
	/**
	 * Replaces data [0..2*n-1] by its complex fft (iSign == 1) or inverse complex fft (iSign == -1)
	 * 
     * @param data - Here double[2*n], for isign = 1 the original data, for iSign = -1 the Fourier coeffs 0 ... n-1
     * where
     * F_k=sum{_{j=0}^{n-1}}e^{2{\pi}ijk/N} f_j
     * and
     * f_{j}={\frac  1N}\sum{_{k=0}^{N-1}}e^{-2{\pi}ijk/N}F_{k}
     * with 0 <= k,j < N
	 * 
	 * attention: For inverse calculations, the result does not get divided by n!!!
	 * 
	 * @param isign
	 */
	public static void fft( double[] data, int isign )
	{
		int istep, m, j, i;
		
		int n = data.length / 2;
		
		// A length that is not a power of two is only reported, and the routine still runs.
		if( n < 2 || ( ( n & ( n - 1 ) ) != 0 ) )
		{
			// TODO log
			System.out.println( "fft: n must be a power of 2!!!" );
		}
		
		int nn = n << 1;
		// i and j are 1-based positions of real parts, hence the -1 offsets.
		j = 1;
		
		// This is the bit-reversal section of the routine.
		for( i = 1; i < nn; i += 2 ) 
		{
			// Swapping only when j > i exchanges each bit-reversed pair once. For n = 8, this
			// swaps complex index 1 with 4 and 3 with 6.
			if( j > i ) 
			{
				swap( data, j - 1, i - 1 ); // Exchange the two complex numbers.
				swap( data, j, i );
			}
			
			m = n;
			while( m >= 2 && j > m ) 
			{
				j -= m;
				m >>= 1;
			}
			j += m;
		}
		
	    // Here begins the Danielson-Lanczos section of the routine. 
		int mmax = 2;
		
		while( nn > mmax ) // Outer loop executed log_2 nn times.
		{
			istep = mmax << 1;
			
			// isign sets the sign of the exponent. The inverse is not divided by n.
			double theta = isign * ( TWO_PI / mmax ); // Initialize the trigonometric recurrence.
			double wtemp = Math.sin( 0.5 * theta );
			double wpr = -2.0 * wtemp * wtemp;
			double wpi = Math.sin( theta );
			double wr = 1.0;
			double wi = 0.0;
			
			for( m = 1; m < mmax; m += 2 ) 
			{
				for( i = m; i <= nn; i += istep ) 
				{
					j = i + mmax; 	// This is the Danielson-Lanczos formula:
					double tempr = wr * data[ j - 1 ] - wi * data[ j ];
					double tempi = wr * data[ j ] + wi * data[ j - 1 ];
					data[ j - 1 ] = data[ i - 1 ] - tempr;
					data[ j ] = data[ i ] - tempi;
					data[ i - 1 ] += tempr;
					data[ i ] += tempi;
				}
				// wtemp holds the old wr for the wi update, as in realFft.
				wr = ( wtemp = wr ) * wpr - wi * wpi + wr; 	// Trigonometric recurrence.
				wi = wi * wpr + wtemp * wpi + wi;
			}
			
			mmax = istep;
		}
	}
	
	
	/**
	 * Swap elements on positions index1 and index2 in the given data array
	 * @param data
	 * @param index1
	 * @param index2
	 */
	private static void swap( double[] data, int index1, int index2 )
	{
		double temp = data[ index1 ];
		data[ index1 ] = data[ index2 ];
		data[ index2 ] = temp;
	}
}
