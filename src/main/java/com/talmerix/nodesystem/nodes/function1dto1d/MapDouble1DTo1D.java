/*
 * Contract for a function from one double to another that can be written as XML and can return a
 * simplified map.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.objectreader.XMLWritable;

public interface MapDouble1DTo1D extends XMLWritable {
	public double getMapDouble1DTo1D(double x);

	public MapDouble1DTo1D getSimplifiedMapDouble1DTo1D();
}
