package com.talmerix.nodesystem.nodes.function4dto1d;

import com.talmerix.nodesystem.core.GraphicsNode;

/**
 * A node whose source is drawn with Graphics2D. Only its class is named so far (GraphEditor registers its package).
 */
@SuppressWarnings("serial")
public class DefaultGraphics2DSourceNode extends GraphicsNode {
}
