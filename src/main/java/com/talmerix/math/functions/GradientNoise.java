/*
 * Generates smooth gradient noise in one, two and three dimensions, plus variants that repeat over
 * integer periods. The constructor or setSeed fills a table of 512 random unit vectors, and the
 * noise methods read only that table. Each noise call first finds the lattice cell around the
 * point. It then hashes each corner of the cell to a table slot through index, and takes the dot
 * product of that slot's vector with the offset from the corner in latticeValue. Finally it blends
 * the corner results with smoothStep weights and nested lerps.
 */
package com.talmerix.math.functions;

import com.talmerix.utils.MathUtils;

import java.util.Random;

public class GradientNoise 
{
	/**
	 * 512 slots. Because this is a power of two, TAB_MASK brings any int, negative ones included,
	 * into 0..511 with a single AND.
	 */
	static final int TAB_SIZE = 1 << 9;
	static final int TAB_MASK = TAB_SIZE - 1;
	
	Random rnd;
	
	/**
	 * Three doubles per slot, holding one gradient's x, y and z components, so slot s starts at
	 * 3*s.
	 */
	double[] gradientTab = new double[3*TAB_SIZE];
	double[] valueTab = new double[TAB_SIZE];

	public GradientNoise(long seed)
	{
		rnd = new Random(seed);
		fillGradientTab();
	}
	
	/**
	 * Once rnd exists it is reseeded rather than replaced, and the table is drawn in a fixed
	 * order, so setSeed(s) rebuilds exactly the gradients of new GradientNoise(s).
	 */
	public void setSeed(long seed)
	{
		if(rnd == null)
			rnd = new Random(seed);
		else
			rnd.setSeed(seed);
		
		fillGradientTab();
	}
	
	/**
	 * Each gradient lies on the unit sphere: z comes from getRandom, then a random angle sets the
	 * x and y parts on a circle of radius sqrt(1 - z*z). For example, z = 0.6 gives radius 0.8 and
	 * length sqrt(0.64 + 0.36) = 1.
	 */
	private void fillGradientTab()
	{
		double z;
		for(int i=0; i<TAB_SIZE; i++)
		{
			z = getRandom();
			double sqrt = Math.sqrt(1-z*z);
			double theta = 2*Math.PI*rnd.nextDouble();
			gradientTab[3*i  ]    = sqrt * Math.cos(theta);
			gradientTab[3*i+1]    = sqrt * Math.sin(theta);
			gradientTab[3*i+2]    = z;
		}
	}
	
	//gradient noise
	public double noise(double x, double y, double z)
	{
		// x0 is the offset into the cell and x1 the offset from the cell's far corner. For
		// example, x = 2.3 gives i0 = 2, x0 = 0.3 and x1 = -0.7.
		int i0 = MathUtils.floorInt(x);
		double x0 = x - i0;
		double x1 = x0 - 1;
		double u = MathUtils.smoothStep(x0);

		int j0 = MathUtils.floorInt(y);
		double y0 = y - j0;
		double y1 = y0 - 1;
		double v = MathUtils.smoothStep(y0);
		
		int k0 = MathUtils.floorInt(z);
		double z0 = z - k0;
		double z1 = z0 - 1;
		double w = MathUtils.smoothStep(z0);
		
		// The eight corners are blended along x with u, the results along y with v, then along z
		// with w. Each corner's dot product uses that corner's own offsets: x0 or x1, y0 or y1, z0
		// or z1.
		double val = MathUtils.lerp(w, 
				MathUtils.lerp(v, 
						MathUtils.lerp(u, latticeValue(i0  , j0  , k0  , x0, y0, z0), latticeValue(i0+1, j0  , k0  , x1, y0, z0)),
						MathUtils.lerp(u, latticeValue(i0  , j0+1, k0  , x0, y1, z0), latticeValue(i0+1, j0+1, k0  , x1, y1, z0))),
				MathUtils.lerp(v, 
						MathUtils.lerp(u, latticeValue(i0  , j0  , k0+1, x0, y0, z1), latticeValue(i0+1, j0  , k0+1, x1, y0, z1)),
						MathUtils.lerp(u, latticeValue(i0  , j0+1, k0+1, x0, y1, z1), latticeValue(i0+1, j0+1, k0+1, x1, y1, z1))));
		return 2*val; //limit the range to [-1, 1]
	}
	
	//periodic gradient noise
	public double periodicNoise(double x, double y, double z, int xPeriod, int yPeriod, int zPeriod)
	{
		int i0 = MathUtils.floorInt(x);
		double x0 = x - i0;
		double x1 = x0 - 1;
		double u = MathUtils.smoothStep(x0);

		int j0 = MathUtils.floorInt(y);
		double y0 = y - j0;
		double y1 = y0 - 1;
		double v = MathUtils.smoothStep(y0);
		
		int k0 = MathUtils.floorInt(z);
		double z0 = z - k0;
		double z1 = z0 - 1;
		double w = MathUtils.smoothStep(z0);
		
		// Corner coordinates are wrapped by positiveMod before hashing, while the offsets stay
		// unwrapped, so cells i and i + xPeriod share a gradient and the field repeats each
		// period.
		double val = MathUtils.lerp(w, 
				MathUtils.lerp(v, 
						MathUtils.lerp(u, periodicLatticeValue(i0  , j0  , k0  , x0, y0, z0, xPeriod, yPeriod, zPeriod), periodicLatticeValue(i0+1, j0  , k0  , x1, y0, z0, xPeriod, yPeriod, zPeriod)),
						MathUtils.lerp(u, periodicLatticeValue(i0  , j0+1, k0  , x0, y1, z0, xPeriod, yPeriod, zPeriod), periodicLatticeValue(i0+1, j0+1, k0  , x1, y1, z0, xPeriod, yPeriod, zPeriod))),
				MathUtils.lerp(v, 
						MathUtils.lerp(u, periodicLatticeValue(i0  , j0  , k0+1, x0, y0, z1, xPeriod, yPeriod, zPeriod), periodicLatticeValue(i0+1, j0  , k0+1, x1, y0, z1, xPeriod, yPeriod, zPeriod)),
						MathUtils.lerp(u, periodicLatticeValue(i0  , j0+1, k0+1, x0, y1, z1, xPeriod, yPeriod, zPeriod), periodicLatticeValue(i0+1, j0+1, k0+1, x1, y1, z1, xPeriod, yPeriod, zPeriod))));
		return 2*val; //limit the range to [-1, 1]
	}
	
	// 1D gradient noise
	public double noise1D(double x)
	{
		int i0 = MathUtils.floorInt(x);
		double x0 = x - i0;
		double x1 = x0 - 1;
		double u  = MathUtils.smoothStep(x0);
		
		double val = MathUtils.lerp(u, latticeValue(i0, x0), latticeValue(i0+1, x1)); 
		return 2*val;
	}
	
	// periodic 1D gradient noise
	public double periodicNoise1D(double x, int xPeriod)
	{
		int i0 = MathUtils.floorInt(x);
		double x0 = x - i0;
		double x1 = x0 - 1;
		double u  = MathUtils.smoothStep(x0);
		
		double val = MathUtils.lerp(u, periodicLatticeValue(i0, x0, xPeriod), periodicLatticeValue(i0+1, x1, xPeriod)); 
		return 2*val;
	}
	
	//2D gradient noise
	public double noise2D(double x, double y)
	{
		int i0 = MathUtils.floorInt(x);
		double x0 = x - i0;
		double x1 = x0 - 1;
		double u = MathUtils.smoothStep(x0);

		int j0 = MathUtils.floorInt(y);
		double y0 = y - j0;
		double y1 = y0 - 1;
		double v = MathUtils.smoothStep(y0);
		
		// In two dimensions only the x and y components of each stored 3D gradient are used, so
		// this is not the same field as noise(x, y).
		double val = MathUtils.lerp(v, 
				MathUtils.lerp(u, latticeValue(i0  , j0  , x0, y0), latticeValue(i0+1, j0  , x1, y0)),
				MathUtils.lerp(u, latticeValue(i0  , j0+1, x0, y1), latticeValue(i0+1, j0+1, x1, y1)));
		return 2*val; //limit the range to [-1, 1]
	}
	
	//periodic 2D gradient noise
	public double periodicNoise2D(double x, double y, int xPeriod, int yPeriod)
	{
		int i0 = MathUtils.floorInt(x);
		double x0 = x - i0;
		double x1 = x0 - 1;
		double u = MathUtils.smoothStep(x0);

		int j0 = MathUtils.floorInt(y);
		double y0 = y - j0;
		double y1 = y0 - 1;
		double v = MathUtils.smoothStep(y0);

		double val = MathUtils.lerp(v, 
				MathUtils.lerp(u, periodicLatticeValue(i0  , j0  , x0, y0, xPeriod, yPeriod), periodicLatticeValue(i0+1, j0  , x1, y0, xPeriod, yPeriod)),
				MathUtils.lerp(u, periodicLatticeValue(i0  , j0+1, x0, y1, xPeriod, yPeriod), periodicLatticeValue(i0+1, j0+1, x1, y1, xPeriod, yPeriod)));
		return 2*val; //limit the range to [-1, 1]	
	}
	
	//2D gradient noise, taken as the z = 0 slice of the 3D noise
	public double noise(double x, double y)
	{
		return noise(x, y, 0);
	}
	
	/**
	 * Returns zero at the corner itself, where every offset is zero.
	 */
	double latticeValue(int x, int y, int z, double dx, double dy, double dz)
	{
		int index =3*index(x, y, z);
				
		return gradientTab[  index   ]*dx + gradientTab[index+1]*dy + gradientTab[index+2]*dz;
	}
	
	double periodicLatticeValue(int x, int y, int z, double dx, double dy, double dz, int xPeriod, int yPeriod, int zPeriod)
	{
		int index = 3*index(MathUtils.positiveMod(x, xPeriod), MathUtils.positiveMod(y, yPeriod), MathUtils.positiveMod(z, zPeriod));
				
		return gradientTab[  index   ]*dx + gradientTab[index+1]*dy + gradientTab[index+2]*dz;
	}
	
	double latticeValue(int x, int y, double dx, double dy)
	{
		int index = 3*index(x, y);
		return gradientTab[  index   ]*dx + gradientTab[index+1]*dy;
	}
	
	double periodicLatticeValue(int x, int y, double dx, double dy, int xPeriod, int yPeriod)
	{
		int index = 3*index(MathUtils.positiveMod(x, xPeriod), MathUtils.positiveMod(y, yPeriod));
		return gradientTab[  index   ]*dx + gradientTab[index+1]*dy;
	}
	
	double latticeValue(int x, double dx)
	{
		int index = index(x);
		return gradientTab[  index   ]*dx;
	}
	
	double periodicLatticeValue(int x, double dx, int xPeriod)
	{
		int index = index(MathUtils.positiveMod(x, xPeriod));
		return gradientTab[  index   ]*dx;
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
	 * Each coordinate is added to the hash of the coordinates before it, and the result is masked.
	 * For example, a hash of -5 masks to 507. With only 512 slots, many lattice points share a
	 * gradient.
	 */
	int index(int x, int y, int z)
	{
		return MathUtils.hash(z+MathUtils.hash(y+MathUtils.hash(x))) & TAB_MASK;
	}
	
	double getRandom()
	{
		// Maps nextDouble's [0, 1) onto (-1, 1].
		return 1-2*rnd.nextDouble();
	}
}
