package com.talmerix.nodesystem.nodes.image4dto4d;

import com.talmerix.nodesystem.core.GraphicsNode;

/**
 * A node for an RGBA image. Only its class is named so far (GraphEditor registers its package).
 */
@SuppressWarnings("serial")
public class DefaultRGBAImageNode extends GraphicsNode {
}
