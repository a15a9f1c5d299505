/*
 * A 2D circle with centre x, y and radius r that acts as its own bounding container and can hold
 * child containers, so circles can be nested. combine merges two circles into one enclosing both;
 * the other methods test overlap or containment against points, circles and segments, or measure
 * gaps. The child list is created on the first addChild and dropped by clear. Both intersects
 * methods reuse static scratch vectors shared by all instances.
 */
package com.talmerix.math.bounds;

import com.talmerix.math.geometry.Line;
import com.talmerix.math.geometry.Vec2D;

import java.util.ArrayList;

/**
 * used to hold a circle/sphere.  it is made to also have child containers
 */
public class BoundingSphere implements BoundingSphereContainer
{
	public double x, y, r;
	/**
	 * Stays null until addChild runs, so getChildren can return null.
	 */
	ArrayList<BoundingSphereContainer> children;

	@Override
	public void clear()
	{
		children = null;
	}

	@Override
	public String toString()
	{
		return "BS "+getCenter()+" r: "+r;
	}

	public BoundingSphere()
	{
		x = 0;
		y = 0;
		r = 0;
	}
	
	public BoundingSphere( double X, double Y, double R )
	{
		x = X;
		y = Y;
		r = R;
	}
	
	public static BoundingSphere combine( BoundingSphereContainer i, BoundingSphereContainer j )
	{
		return combine(i.getBoundingSphere(),j.getBoundingSphere());
	}
	
	/**
	 * If one circle lies inside the other, a copy of the outer one is returned; otherwise the
	 * result spans from the far side of i to the far side of j along the centre line. Example: i
	 * at (0,0) r 1 and j at (4,0) r 1 give far points (-1,0) and (5,0), centre (2,0), radius
	 * (4+1+1)/2 = 3.
	 */
	public static BoundingSphere combine( BoundingSphere i, BoundingSphere j )
	{
		if (i.completelyWithin(j))
		{
			return new BoundingSphere(j.x,j.y,j.r);
		}
		if (j.completelyWithin(i))
		{
			return new BoundingSphere(i.x,i.y,i.r);
		}
		
		Vec2D centerToCenter = new Vec2D(j.x-i.x,j.y-i.y);
		double diameter = centerToCenter.getLength();
		centerToCenter.normalize();
		Vec2D center = Vec2D.center( new Vec2D(i.x,i.y).plusCopy(centerToCenter.multCopy(-i.r)), new Vec2D(j.x,j.y).plusCopy(centerToCenter.multCopy(j.r)) );
		diameter += (i.r+j.r);
		BoundingSphere ret = new BoundingSphere();
		ret.r = diameter/2.0;
		ret.x = center.x;
		ret.y = center.y;
		return ret;
	}
	
	@Override
	public BoundingSphere getBoundingSphere()
	{
		return this;
	}
	
	public boolean within( BoundingSphere i )
	{
		// Overlap test on squared distances, so no square root; circles that only touch give
		// false, unlike intersects(BoundingSphere), which uses <=.
		if ((i.x-x)*(i.x-x)+(i.y-y)*(i.y-y) < (i.r+r)*(i.r+r))
			return true;
		return false;
	}
		
	public double distanceBetween( BoundingSphere i )
	{
		double a, b;
		a = x-i.x;
		b = y-i.y;
		return Math.sqrt(a*a+b*b);
	}
	
	public boolean completelyWithin( BoundingSphere i )
	{
		// True only when this circle sits strictly inside i: for i of radius 5 and this of radius
		// 2, the centre gap must be under 3.
		if (distanceBetween(i) < i.r-r)
				return true;
		
		return false;
	}
	
	public boolean within( Vec2D po )
	{
		return within(po.x,po.y);
	}
	
	public boolean within( double x1, double y1 )
	{
		// Points exactly on the border count as outside.
		if ((x1-x)*(x1-x)+(y1-y)*(y1-y) < r*r)
			return true;
		return false;
	}

	@Override
	public ArrayList<BoundingSphereContainer> getChildren()
	{
		return children;
	}

	public void addChild( BoundingSphereContainer i )
	{
		if (children == null)
			children = new ArrayList<BoundingSphereContainer>();
		children.add(i);
	}
	
	public double distanceToBorder( Vec2D point)
	{
		return Math.max(distanceToCenter(point)-r,0);
	}
	
	public double longestPossibleDistance( Vec2D point )
	{
		return distanceToCenter(point)+r;
	}
	
	public double escapeDistance( BoundingSphere container )
	{
		// Overlap depth of the two circles (radius sum minus centre distance), 0 once they are
		// apart.
		return Math.max(container.getRadius()+r-distanceToCenter(container.getPosition()),0);
	}
	
	public double distanceToCenter( Vec2D point )
	{
		double a, b;
		a = point.x-x;
		b = point.y-y;
		return Math.sqrt(a*a+b*b);
	}
	
	public double distanceTo( BoundingSphere i )
	{
		return Math.max(0,distanceToCenter(i.getPosition())-i.getRadius()-getRadius());
	}
	
	public double getRadius()
	{
		return r;
	}
	
	public Vec2D getPosition()
	{
		return new Vec2D(x,y);
	}
	
	static Vec2D position = new Vec2D();
	
	public boolean intersects( BoundingSphere sphere )
	{
		position.x = sphere.x;
		position.y = sphere.y;
		if (distanceToCenter(position) <= sphere.r + r)
			return true;
		else
			return false;
	}
	
	@Override
	public double distanceToObject( Vec2D origin )
	{
		return 0;
	}

	@Override
	public boolean intersectsObject( Line p )
	{
		return intersects(p);
	}

	static Vec2D direction = new Vec2D();

	public boolean intersects( Line input )
	{
		direction.x = input.p2.x-input.p1.x;
		direction.y = input.p2.y-input.p1.y;
		Vec2D origin = input.p1;

		// Needed because a segment lying wholly inside the circle crosses the border at no u in
		// [0,1].
		if (within(input.p2.x,input.p2.y) || within(origin.x,origin.y))
		{
			return true;
		}

		// Segment points are origin + u*direction for u in [0,1]; putting that into the circle
		// equation gives a*u^2 + b*u + c = 0. Example: unit circle at the origin and segment
		// (-2,0) to (2,0) give a 16, b -16, c 3, roots 0.75 and 0.25, so it hits.
		final double a = direction.x*direction.x+direction.y*direction.y;
		final double b = (2)*((origin.x-x)*direction.x+(origin.y-y)*direction.y);
		final double c = (origin.x-x)*(origin.x-x)+(origin.y-y)*(origin.y-y)-r*r;

		final double i = b*b - 4.0 * a * c;
		if(i >= 0.0)
		{
			final double u1 = (-b + Math.sqrt(i)) / (2.0 * a); // first intersection point
			final double u2 = (-b - Math.sqrt(i)) / (2.0 * a); // second intersection point

			return (u1 >= 0.0 && u1 <= 1.0 ) || (u2 >= 0.0 && u2 <= 1.0);

		} else
		{
			return false;
		}
	}
	
	
	public void setPosition( Vec2D i )
	{
		x = i.x;
		y = i.y;
	}
	
	public Vec2D getCenter()
	{
		return new Vec2D(x,y);
	}
	
	public BoundingSphere copy()
	{
		return new BoundingSphere(x,y,r);
	}
	
	@Override
	public Vec2D closestIntersectionPoint( Vec2D origin, Line line )
	{
		return null;
	}

	@Override
	public Vec2D intersectionPoint( Line p )
	{
		return null;
	}

}
