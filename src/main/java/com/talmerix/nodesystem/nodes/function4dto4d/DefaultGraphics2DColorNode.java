package com.talmerix.nodesystem.nodes.function4dto4d;

import com.talmerix.nodesystem.core.GraphicsNode;

/**
 * A node that colors with Graphics2D. Only its class is named so far (GraphEditor registers its package).
 */
@SuppressWarnings("serial")
public class DefaultGraphics2DColorNode extends GraphicsNode {
}
