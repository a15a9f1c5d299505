package com.talmerix.nodesystem.nodes.image4dto4d;

/**
 * An image that may change over time t: integer pixel positions inside a width and height that
 * may depend on t, mapped to four int components (RGBA, 0 to 255).
 */
public interface MapLimitedInteger4DToInteger4D {
	/**
	 * Writes the RGBA components of pixel (x, y, z) at time t into rgbaOut.
	 */
	public void getMapLimitedInteger4DToInteger4D(int x, int y, int z, double t, int[] rgbaOut);

	public int getLimitedInteger4DWidth(double t);

	public int getLimitedInteger4DHeight(double t);
}
