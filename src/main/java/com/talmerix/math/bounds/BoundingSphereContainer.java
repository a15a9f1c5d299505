/*
 * Contract for objects that carry a bounding circle and child containers, and answer distance and
 * line-segment intersection queries.
 */
package com.talmerix.math.bounds;

import com.talmerix.math.geometry.Line;
import com.talmerix.math.geometry.Vec2D;

import java.util.ArrayList;

public interface BoundingSphereContainer
{
	public double distanceToObject( Vec2D origin );
	public boolean intersectsObject( Line p );
	public Vec2D intersectionPoint( Line p );
	public Vec2D closestIntersectionPoint( Vec2D origin, Line p );
	public BoundingSphere getBoundingSphere();
	public ArrayList<BoundingSphereContainer> getChildren();
	public void clear();
}
