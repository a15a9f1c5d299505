package com.talmerix.nodesystem.nodes.color;

import com.talmerix.nodesystem.core.GraphicsNode;

/**
 * A node for a color gradient. Only its class is named so far (GraphEditor registers its package).
 */
@SuppressWarnings("serial")
public class DefaultColorGradientNode extends GraphicsNode {
}
