package com.talmerix.nodesystem.nodes.string;

import com.talmerix.nodesystem.core.GraphicsNode;

/**
 * A node for a font. Only its class is named so far (GraphEditor registers its package).
 */
@SuppressWarnings("serial")
public class FontNode extends GraphicsNode {
}
