package com.talmerix.nodesystem.nodes.area2d;

import com.talmerix.nodesystem.core.GraphicsNode;

/**
 * A node for a 2D area. Only its class is named so far (GraphEditor registers its package).
 */
@SuppressWarnings("serial")
public class DefaultAreaNode extends GraphicsNode {
}
