package com.talmerix.nodesystem.nodes.array;

import com.talmerix.nodesystem.core.GraphicsNode;

/**
 * A node that is the source of an integer array. Only its class is named so far (GraphEditor registers its package).
 */
@SuppressWarnings("serial")
public class IntegerArraySourceNode extends GraphicsNode {
}
