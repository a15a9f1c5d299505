package com.talmerix.nodesystem.nodes.function4dto1d;

import com.talmerix.nodesystem.core.GraphicsNode;

/**
 * A node of 2D gradient noise. Only its class is named so far (HTMLDocGenerator registers its package).
 */
@SuppressWarnings("serial")
public class GradientNoise2DNode extends GraphicsNode {
}
