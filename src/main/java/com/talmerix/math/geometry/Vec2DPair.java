/*
 * Holds two Vec2D references. equalsNoOrder and contains compare object identity, not coordinates,
 * so separate vectors with equal values do not match.
 */
package com.talmerix.math.geometry;

public class Vec2DPair
{
	public Vec2D v1;
	public Vec2D v2;

	public Vec2DPair()
	{
		;
	}

	public Vec2DPair(Vec2D p1, Vec2D p2)
	{
		v1 = p1;
		v2 = p2;
	}

	public double getLength()
	{
		return v1.distanceTo(v2);
	}

	public boolean equalsNoOrder(Vec2DPair vp)
	{
		if ((vp.v1 == v1 && vp.v2 == v2) || (vp.v1 == v2 && vp.v2 == v1))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean contains(Vec2D v)
	{
		if (v == v1 || v == v2)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public Vec2D getCenter()
	{
		return Vec2D.center(v1, v2);
	}
}
