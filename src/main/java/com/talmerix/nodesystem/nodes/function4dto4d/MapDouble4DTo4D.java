package com.talmerix.nodesystem.nodes.function4dto4d;

/**
 * A function from four doubles (x, y, z, w) to four, e.g. a position and time to RGBA in [0, 1].
 */
public interface MapDouble4DTo4D {
	/**
	 * Writes the four results into out.
	 */
	public void getMapDouble4DTo4D(double x, double y, double z, double w, double[] out);
}
