package com.talmerix.gameengine.core;

/**
 * Stand-in for the engine's OpenGL camera (not in this tree): a position and a zoom that turn
 * world coordinates into screen coordinates. Nothing is drawn.
 */
public class OGLPaintCamera {
	public float x;
	public float y;
	public float zoomX = 1f;
	public float zoomY = 1f;

	public float getScreenX(float worldX) {
		return (worldX - x) * zoomX;
	}

	public float getScreenY(float worldY) {
		return (worldY - y) * zoomY;
	}

	/**
	 * A point further away (dist above 1) moves less on screen.
	 */
	public float getDistancedScreenX(float worldX, float dist) {
		return (worldX - x / dist) * zoomX;
	}

	public float getDistancedScreenY(float worldY, float dist) {
		return (worldY - y / dist) * zoomY;
	}
}
