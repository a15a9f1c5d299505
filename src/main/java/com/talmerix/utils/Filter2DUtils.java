package com.talmerix.utils;

import com.talmerix.math.geometry.Vec2D;
import com.talmerix.math.geometry.Vec3D;
import com.talmerix.nodesystem.nodes.image4dto4d.Filter2DBorderMode;

public class Filter2DUtils {

	/**
	 * Approximates the gradient using the Sobel filter in 3x3 space.
	 * @param row Approximate gradient at this row
	 * @param col Approximate gradient at this column
	 * @param heightmap The heightmap to be sampled
	 * @param mode Determines how to deal with the border of the heightmap
	 * @return The approximated gradient as a 2D vector
	 */
	static Vec2D getBorderGradient(int row, int col, double[][] heightmap, Filter2DBorderMode mode) {
		// Requires at least one row, and every row is taken to be as long as row 0.
		int rows = heightmap.length;
		int cols = heightmap[0].length;

		double gradientX = 0.0;
		double gradientY = 0.0;
		int rowPrev = row - 1;
		int rowNext = row + 1;
		int colPrev = col - 1;
		int colNext = col + 1;

		// Only the neighbour indices are wrapped or clamped, so row and col must already be in
		// range. Any other mode returns a zero gradient.
		switch (mode) {
		case WRAP:
			rowPrev = MathUtils.positiveMod(rowPrev, rows);
			rowNext = MathUtils.positiveMod(rowNext, rows);
			colPrev = MathUtils.positiveMod(colPrev, cols);
			colNext = MathUtils.positiveMod(colNext, cols);

			// gradientX weighs the row above against the row below by 1, 2, 1, and gradientY does
			// the same for the left and right columns.
			gradientX = heightmap[rowPrev][colPrev] + heightmap[rowPrev][colNext] + (2 * heightmap[rowPrev][col]) -
					heightmap[rowNext][colPrev] - heightmap[rowNext][colNext] - (2 * heightmap[rowNext][col]);
			gradientY = heightmap[rowPrev][colPrev] + heightmap[rowNext][colPrev] + (2 * heightmap[row][colPrev]) -
					heightmap[rowPrev][colNext] - heightmap[rowNext][colNext] - (2 * heightmap[row][colNext]);
			break;
		case IGNORE:
		case EXTEND:
		case LERP:
			// Clamping reuses the edge row or column, so the difference spans one step instead of
			// two. With heights rising by 1 per row, gradientX is -8 inside but -4 at row 0.
			rowPrev = MathUtils.clampIntToInt(rowPrev, 0, rows - 1);
			rowNext = MathUtils.clampIntToInt(rowNext, 0, rows - 1);
			colPrev = MathUtils.clampIntToInt(colPrev, 0, cols - 1);
			colNext = MathUtils.clampIntToInt(colNext, 0, cols - 1);

			gradientX = heightmap[rowPrev][colPrev] + heightmap[rowPrev][colNext] + (2 * heightmap[rowPrev][col]) -
					heightmap[rowNext][colPrev] - heightmap[rowNext][colNext] - (2 * heightmap[rowNext][col]);
			gradientY = heightmap[rowPrev][colPrev] + heightmap[rowNext][colPrev] + (2 * heightmap[row][colPrev]) -
					heightmap[rowPrev][colNext] - heightmap[rowNext][colNext] - (2 * heightmap[row][colNext]);
			break;
		default:
			break;
		}

		return new Vec2D(gradientX, gradientY);
	}

	/**
	 * @return Converts a heightmap to a normal map by treating the heightmap like the xy-plane in 3D space (z represents height in this case).
	 * Uses the Sobel filter for edge detection.
	 */
	public static Vec3D[][] heightmapToNormalMap(double[][] heightmap, Filter2DBorderMode mode) {
		return heightmapToNormalMap(heightmap, mode, 1.0, 1.0, 1.0);
	}

	/**
	 * @return Converts a heightmap to a normal map by treating the heightmap like the xy-plane in 3D space (z represents height in this case).
	 * Uses the Sobel filter for edge detection.
	 */
	public static Vec3D[][] heightmapToNormalMap(double[][] heightmap, Filter2DBorderMode mode, double scaleX, double scaleY, double scaleZ) {
		int rows = heightmap.length;
		int cols = heightmap[0].length;

		Vec3D[][] normals = new Vec3D[rows][cols];

		// Handle inner core pixels
		for (int i = 1; i < rows - 1; i++) {
			for (int j = 1; j < cols - 1; j++) {
				double gx = heightmap[i - 1][j - 1] + heightmap[i - 1][j + 1] + (2 * heightmap[i - 1][j]) - heightmap[i + 1][j - 1] - heightmap[i + 1][j + 1] - (2 * heightmap[i + 1][j]);
				double gy = heightmap[i - 1][j - 1] + heightmap[i + 1][j - 1] + (2 * heightmap[i][j - 1]) - heightmap[i - 1][j + 1] - heightmap[i + 1][j + 1] - (2 * heightmap[i][j + 1]);

				// A flat spot (gx = gy = 0) gives tangents along x and y, so the normal points
				// along z.
				Vec3D normal = new Vec3D(scaleX, 0.0, gx * scaleZ).crossProduct(new Vec3D(0.0, scaleY, gy * scaleZ)).normalize();
				normals[i][j] = normal;
			}
		}


		// Handle left and right border columns
		for (int i = 0; i < rows; i++) {
			// The step visits only the first and last column, and max(..., 1) keeps a one-column
			// map from looping forever.
			for (int j = 0; j < cols; j += Math.max(cols - 1, 1)) {
				Vec2D borderGradient = getBorderGradient(i, j, heightmap, Filter2DBorderMode.LERP);

				Vec3D normal = new Vec3D(scaleX, 0.0, borderGradient.x * scaleZ).crossProduct(new Vec3D(0.0, scaleY, borderGradient.y * scaleZ)).normalize();
				normals[i][j] = normal;
			}
		}


		// Handle top and bottom border rows
		for (int i = 0; i < rows; i += Math.max(rows - 1, 1)) {
			for (int j = 0; j < cols; j++) {
				Vec2D borderGradient = getBorderGradient(i, j, heightmap, Filter2DBorderMode.LERP);

				Vec3D normal = new Vec3D(scaleX, 0.0, borderGradient.x * scaleZ).crossProduct(new Vec3D(0.0, scaleY, borderGradient.y * scaleZ)).normalize();
				normals[i][j] = normal;
			}
		}

		return normals;
	}

}
