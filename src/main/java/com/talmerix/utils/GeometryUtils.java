/*
 * Builds an axis-aligned rectangle from two opposite corners given in either order.
 */
package com.talmerix.utils;

import com.talmerix.math.geometry.Vec2D;

import java.awt.geom.Rectangle2D;

public class GeometryUtils {
	
	public static Rectangle2D.Double getRectangle(Vec2D corner1, Vec2D corner2) {
		// Corners (3,5) and (1,2) give origin (1,2), width 2, height 3.
		return new Rectangle2D.Double(
				Math.min(corner1.x, corner2.x),
				Math.min(corner1.y, corner2.y),
				Math.abs(corner1.x - corner2.x),
				Math.abs(corner1.y - corner2.y));
	}
}
