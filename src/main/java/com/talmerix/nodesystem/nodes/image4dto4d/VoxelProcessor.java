package com.talmerix.nodesystem.nodes.image4dto4d;

/**
 * Gives the colour of each pixel of each frame of an animation.
 */
public interface VoxelProcessor {
	/**
	 * The colour of pixel (x, y) in the given frame, as 0xRRGGBB.
	 */
	public int processVoxel(int x, int y, int frame);
}
