package com.talmerix.nodesystem.nodes.function4dto1d;

/**
 * A function from four doubles (x, y, z, w) to one, e.g. a height field over space and time.
 */
public interface MapDouble4DTo1D {
	public double getMapDouble4DTo1D(double x, double y, double z, double w);
}
