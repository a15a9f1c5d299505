package com.talmerix.nodesystem.nodes.function2dto4d;

/**
 * A function from two doubles (x, y) to four, e.g. a point to RGBA.
 */
public interface MapDouble2DTo4D {
	/**
	 * Writes the four results into out.
	 */
	public void getMapDouble2DTo4D(double x, double y, double[] out);
}
