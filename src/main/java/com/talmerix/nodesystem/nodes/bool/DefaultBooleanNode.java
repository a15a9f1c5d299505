package com.talmerix.nodesystem.nodes.bool;

import com.talmerix.nodesystem.core.GraphicsNode;

/**
 * A node for a boolean value. Only its class is named so far (GraphEditor registers its package).
 */
@SuppressWarnings("serial")
public class DefaultBooleanNode extends GraphicsNode {
}
