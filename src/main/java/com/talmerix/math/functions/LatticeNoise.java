/*
 * Produces value noise from a table of 512 random values in (-1, 1]. Each lattice point is hashed
 * to a slot and its value read back, and spline, linear or no interpolation then builds the field
 * in one to three dimensions. Periodic variants wrap lattice coordinates before hashing. setSeed
 * stores the seed and regenerates the table that every sampling method reads.
 */
package com.talmerix.math.functions;

import com.talmerix.math.interpolation.SplineInterpolation;
import com.talmerix.utils.MathUtils;

import java.util.Random;

public class LatticeNoise 
{
	/**
	 * TAB_MASK is a valid mask only while TAB_SIZE stays a power of two.
	 */
	int TAB_SIZE = 1 << 9;
	int TAB_MASK = TAB_SIZE - 1;
	
	double[] valueTab = new double[TAB_SIZE];

	private long seed;

	public LatticeNoise(long seed)
	{
		setSeed(seed);
	}
	
	/**
	 * A fresh Random is built from the stored seed on each call, so a seed always gives the same
	 * table. For that reason setSeed must store the seed before calling this.
	 */
	void fillValueTab()
	{
		Random rd = new Random(seed);
		for(int i=0; i<TAB_SIZE; i++)
			valueTab[i] = 1-2*rd.nextDouble();
	}
	
	public void setSeed(long seed)
	{
		this.seed = seed;
		fillValueTab();
	}
	
	//classical 64-point lattice noise
	public double noise(double x, double y, double z)
	{
		double[] y00 = new double[4];
		double[] y01 = new double[4];
		double[] y02 = new double[4];

		int i0 = MathUtils.floorInt(x);
		double x0 = x - i0;
		
		int j0 = MathUtils.floorInt(y);
		double y0 = y - j0;
		
		int k0 = MathUtils.floorInt(z);
		double z0 = z - k0;
		
		// Reads a 4 x 4 x 4 block at offsets -1..2 around the cell. Each x row of four values is
		// interpolated at x0, each set of four row results at y0, and the four plane results at
		// z0. y00 and y01 are refilled on every pass, which works only because each is consumed
		// before the next iteration overwrites it.
		for(int k=-1; k<3; k++)
		{
			for(int j=-1; j<3; j++)
			{
				for(int i=-1; i<3; i++)
					y00[i+1] = latticeValue(i0+i, j0+j, k0+k);
		
				y01[j+1] = SplineInterpolation.interpolate(x0, y00);
			}
			
			y02[k+1] = SplineInterpolation.interpolate(y0, y01);
		}
		
		return SplineInterpolation.interpolate(z0, y02);
	}
	
	//classical 16-point lattice noise
	public double noise(double x, double y)
	{	
		int i0 = MathUtils.floorInt(x);
		double x0 = x - i0;
		
		int j0 = MathUtils.floorInt(y);
		double y0 = y - j0;
		
		double[] y00 = new double[4];
		double[] y01 = new double[4];
		for(int j=-1; j<3; j++)
		{
			for(int i=-1; i<3; i++)
				y00[i+1] = latticeValue(i0+i, j0+j);
	
			y01[j+1] = SplineInterpolation.interpolate(x0, y00);
		}
		
		return SplineInterpolation.interpolate(y0, y01);
	}
	
	//classical 16-point lattice noise
	public double periodicNoise(double x, double y, int xPeriod, int yPeriod)
	{	
		double[] y00 = new double[4];
		double[] y01 = new double[4];
		
		int i0 = MathUtils.floorInt(x);
		double x0 = x - i0;
		
		int j0 = MathUtils.floorInt(y);
		double y0 = y - j0;
		
		// All 16 taps are wrapped, so near the tile edge the spline reads the same neighbour
		// values as on the opposite side.
		for(int j=-1; j<3; j++)
		{
			for(int i=-1; i<3; i++)
				y00[i+1] = periodicLatticeValue(i0+i, j0+j, xPeriod, yPeriod);

			y01[j+1] = SplineInterpolation.interpolate(x0, y00);
		}
		
		return SplineInterpolation.interpolate(y0, y01);
	}
	
	//classical 4-point lattice noise
	public double noise(double x)
	{
		int i0 = MathUtils.floorInt(x);
		double x0 = x - i0;
		
		double[] y00 = new double[4];

		for(int i=-1; i<3; i++)
			y00[i+1] = latticeValue( i0+i);
		
		return SplineInterpolation.interpolate(x0, y00);
	}
	
	//classical 4-point lattice noise
	public double periodicNoise(double x, int xPeriod)
	{
		int i0 = MathUtils.floorInt(x);
		double x0 = x - i0;
		
		double[] y00 = new double[4];

		for(int i=-1; i<3; i++)
			y00[i+1] = periodicLatticeValue( i0+i, xPeriod);
		
		return SplineInterpolation.interpolate(x0, y00);
	}
		
	//simple piecewise linear noise
	public double lerpNoise(double x, double y)
	{
		int i0 = MathUtils.floorInt(x);
		double x0 = x - i0;
		
		int j0 = MathUtils.floorInt(y);
		double y0 = y - j0;
		
		double[] y00 = new double[2];
		
		// Samples cells i0 - 1 and i0 (rows j0 - 1 and j0), so lattice value n is reached at x = n
		// + 1. For example, x = 5.0 returns cell 4's value.
		for(int j=-1; j<1; j++)
		{		
			y00[j+1] = MathUtils.lerp(x0, latticeValue(i0-1, j0+j), latticeValue(i0, j0+j));
		}
		
		return MathUtils.lerp(y0, y00[0], y00[1]);
	}
	
	//periodic simple piecewise linear noise
	public double periodicLerpNoise(double x, double y, int xPeriod, int yPeriod)
	{
		int i0 = MathUtils.floorInt(x);
		double x0 = x - i0;
		
		int j0 = MathUtils.floorInt(y);
		double y0 = y - j0;
		
		double[] y00 = new double[2];
		
		for(int j=-1; j<1; j++)
		{		
			y00[j+1] = MathUtils.lerp(x0, periodicLatticeValue(i0-1, j0+j, xPeriod, yPeriod), periodicLatticeValue(i0, j0+j, xPeriod, yPeriod));
		}
		
		return MathUtils.lerp(y0, y00[0], y00[1]);
	}
	
	//simple piecewise linear noise
	public double lerpNoise(double x)
	{
		int i0 = MathUtils.floorInt(x);
		double x0 = x - i0;

		return MathUtils.lerp(x0, latticeValue(i0-1), latticeValue(i0));
	}
	
	//periodic simple piecewise linear noise
	public double periodicLerpNoise(double x, int xPeriod)
	{
		int i0 = MathUtils.floorInt(x);
		double x0 = x - i0;

		return MathUtils.lerp(x0, periodicLatticeValue(i0-1, xPeriod), periodicLatticeValue(i0, xPeriod));
	}
	
	/**
	 * Returns the raw table value of the floored cell, constant across each unit square with no
	 * blending.
	 */
	public double whiteNoise(double x, double y)
	{
		return latticeValue(MathUtils.floorInt(x), MathUtils.floorInt(y));
	}
	
	public double whiteNoise(double x)
	{
		return latticeValue(MathUtils.floorInt(x));
	}
	
	public double periodicWhiteNoise(double x, double y, int xPeriod, int yPeriod)
	{
		return periodicLatticeValue(MathUtils.floorInt(x), MathUtils.floorInt(y), xPeriod, yPeriod);
	}
	
	public double periodicWhiteNoise(double x, int xPeriod)
	{
		return periodicLatticeValue(MathUtils.floorInt(x), xPeriod);
	}
	
	
	/**
	 * The slot holds a scalar, so the value is returned directly, with no offset term as in
	 * GradientNoise.
	 */
	double latticeValue(int x, int y, int z)
	{
		int index = index(x, y, z);
		return valueTab[index];
	}
	
	double periodicLatticeValue(int x, int y, int z, int xPeriod, int yPeriod, int zPeriod)
	{
		int index = index(MathUtils.positiveMod(x, xPeriod), MathUtils.positiveMod(y, yPeriod), MathUtils.positiveMod(z, zPeriod));
		return valueTab[index];
	}
	
	double latticeValue(int x, int y)
	{
		int index = index(x, y);
		return valueTab[index];
	}
	
	double periodicLatticeValue(int x, int y, int xPeriod, int yPeriod)
	{
		int index = index(MathUtils.positiveMod(x, xPeriod), MathUtils.positiveMod(y, yPeriod));
		return valueTab[index];
	}
	
	double latticeValue(int x)
	{
		int index = index(x);
		return valueTab[index];
	}
	
	double periodicLatticeValue(int x, int xPeriod)
	{
		int index = index(MathUtils.positiveMod(x, xPeriod));
		return valueTab[index];
	}
	
	int index(int x)
	{
		return MathUtils.hash(x) & TAB_MASK;
	}
	
	int index(int x, int y)
	{
		return MathUtils.hash(y+MathUtils.hash(x)) & TAB_MASK;
	}
	
	/**
	 * Uses the same chained hash and mask as GradientNoise, so both classes map a lattice point to
	 * the same slot number, though their tables differ.
	 */
	int index(int x, int y, int z)
	{
		return MathUtils.hash(z+MathUtils.hash(y+MathUtils.hash(x))) & TAB_MASK;
	}
	
	public static void main(String[] args)
	{
		// Prints 20 samples at x = 0, 0.2, ..., 3.8 with period 2. Samples i and i + 10 lie one
		// period apart and match up to floating-point rounding of 0.2*i.
		LatticeNoise n = new LatticeNoise(10);
		for(int i=0; i<20; i++)
			System.out.println(n.periodicNoise(0.2*i, 2));
	}
}
