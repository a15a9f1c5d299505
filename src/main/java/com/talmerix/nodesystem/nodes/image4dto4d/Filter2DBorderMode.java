package com.talmerix.nodesystem.nodes.image4dto4d;

/**
 * How a 2D filter treats the border of its input. WRAP reads the opposite side; Filter2DUtils
 * clamps to the edge for the others.
 */
public enum Filter2DBorderMode {
	WRAP,
	IGNORE,
	EXTEND,
	LERP;
}
