package com.talmerix.nodesystem.nodes.music;

import com.talmerix.nodesystem.core.GraphicsNode;

/**
 * A node that generates note and rest lists. Only its class is named so far (GraphEditor registers its package).
 */
@SuppressWarnings("serial")
public class DefaultNRIListGeneratorNode extends GraphicsNode {
}
