/*
 * Estimates surface normals of a height field from Sobel-weighted differences over the eight
 * neighbours of a point. One method samples a 4D-to-1D function around (x, y) at fixed z and w,
 * and the other works over every cell of a 2D height array. In both, a tangent along x and a
 * bitangent along y take their z slopes from 1-2-1 weighted column and row differences, and their
 * normalized cross product is the normal.
 */
package com.talmerix.utils;

import com.talmerix.math.geometry.Vec3D;
import com.talmerix.nodesystem.nodes.function4dto1d.MapDouble4DTo1D;

public class NormalUtils {

	public static Vec3D getNormalFromHeightAt(MapDouble4DTo1D mapDouble4DTo1D, double x, double y, double z, double w, double deltaSampling, double deltaHeight) {	

		double x0y0 = deltaHeight * mapDouble4DTo1D.getMapDouble4DTo1D(x - deltaSampling, y - deltaSampling, z, w);
		double x1y0 = deltaHeight * mapDouble4DTo1D.getMapDouble4DTo1D(x, y - deltaSampling, z, w);
		double x2y0 = deltaHeight * mapDouble4DTo1D.getMapDouble4DTo1D(x + deltaSampling, y - deltaSampling, z, w);
		double x0y1 = deltaHeight * mapDouble4DTo1D.getMapDouble4DTo1D(x - deltaSampling, y, z, w);
		double x0y2 = deltaHeight * mapDouble4DTo1D.getMapDouble4DTo1D(x - deltaSampling, y + deltaSampling, z, w);
		double x1y2 = deltaHeight * mapDouble4DTo1D.getMapDouble4DTo1D(x, y + deltaSampling, z, w);
		double x2y1 = deltaHeight * mapDouble4DTo1D.getMapDouble4DTo1D(x + deltaSampling, y, z, w);
		double x2y2 = deltaHeight * mapDouble4DTo1D.getMapDouble4DTo1D(x + deltaSampling, y + deltaSampling, z, w);

		// The z term is the left column minus the right. For heights rising by 1 per step, with
		// deltaHeight 1, it is 4(h-1) - 4(h+1) = -8, eight times the slope with the opposite sign.
		// A flat field gives (0, 0, deltaSampling squared) before normalizing, so the normal
		// points along +z.
		Vec3D tangent = new Vec3D(deltaSampling, 0.0, x0y0 + 2 * x0y1 + x0y2 - x2y0 - 2 * x2y1 - x2y2);
		Vec3D bitangent = new Vec3D(0.0, deltaSampling, x0y0 + 2 * x1y0 + x2y0 - x0y2 - 2 * x1y2 - x2y2);
		Vec3D normal = tangent.crossProduct(bitangent);
		normal.normalize();

		return normal;
	}

	public static Vec3D[][] getNormalsFromHeights(double[][] heights, double deltaHeight) {

		int width = heights.length;
		// The first index is x. The array must be rectangular and non-empty, since heights[0] is
		// read without a check.
		int height = heights[0].length;

		Vec3D[][] normals = new Vec3D[width][height];

		for (int x = 0; x < width; x++) {
			// positiveMod wraps neighbour indices, so edge cells take values from the opposite
			// edge as though the grid tiled.
			int xM1 = MathUtils.positiveMod(x - 1, width);
			int xP1 = MathUtils.positiveMod(x + 1, width);
			for (int y = 0; y < height; y++) {
				int yM1 = MathUtils.positiveMod(y - 1, height);
				int yP1 = MathUtils.positiveMod(y + 1, height);

				/*
			0 1 2
			3 x 4
			5 6 7
				 */

				double x0y0 = deltaHeight * heights[xM1][yM1];
				double x0y1 = deltaHeight * heights[xM1][y];
				double x0y2 = deltaHeight * heights[xM1][yP1];
				double x1y0 = deltaHeight * heights[x][yM1];
				double x1y2 = deltaHeight * heights[x][yP1];
				double x2y0 = deltaHeight * heights[xP1][yM1];
				double x2y1 = deltaHeight * heights[xP1][y];
				double x2y2 = deltaHeight * heights[xP1][yP1];

				// The x and y steps are one cell, so deltaHeight alone scales the slope relative
				// to the grid spacing.
				Vec3D tangent = new Vec3D(1.0, 0.0, x0y0 + 2 * x0y1 + x0y2 - x2y0 - 2 * x2y1 - x2y2);
				Vec3D bitangent = new Vec3D(0.0, 1.0, x0y0 + 2 * x1y0 + x2y0 - x0y2 - 2 * x1y2 - x2y2);
				Vec3D normal = tangent.crossProduct(bitangent);
				normal.normalize();

				normals[x][y] = normal;
			}
		}

		return normals;
	}
}
