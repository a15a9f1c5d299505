package com.talmerix.gameengine.core;

/**
 * Stand-in for the engine's interface of things painted through a camera (not in this tree).
 */
public interface Paintable {
	public void paint(OGLPaintCamera cam);
}
