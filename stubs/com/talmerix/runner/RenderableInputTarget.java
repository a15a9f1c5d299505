// Stand-in for the engine's render-and-input target (not in this tree); see the class comment.
package com.talmerix.runner;

import java.awt.Graphics2D;

/**
 * Stand-in for the engine's render-and-input target (not in this tree): what ApplicationRunner
 * draws each frame.
 */
public interface RenderableInputTarget {

	public void render(Graphics2D g, int width, int height);
}
