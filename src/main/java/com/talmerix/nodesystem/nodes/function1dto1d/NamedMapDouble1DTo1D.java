/*
 * A MapDouble1DTo1D that also reports a name through getMapDouble1DTo1DName.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

public interface NamedMapDouble1DTo1D extends MapDouble1DTo1D {
	public String getMapDouble1DTo1DName();
}
