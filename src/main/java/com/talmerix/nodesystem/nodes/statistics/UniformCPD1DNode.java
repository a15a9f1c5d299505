package com.talmerix.nodesystem.nodes.statistics;

import com.talmerix.nodesystem.core.GraphicsNode;

/**
 * A node for a uniform 1D distribution. Only its class is named so far (GraphEditor registers its package).
 */
@SuppressWarnings("serial")
public class UniformCPD1DNode extends GraphicsNode {
}
