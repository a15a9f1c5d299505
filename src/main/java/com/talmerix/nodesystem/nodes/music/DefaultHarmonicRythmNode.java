package com.talmerix.nodesystem.nodes.music;

import com.talmerix.nodesystem.core.GraphicsNode;

/**
 * A node for a harmonic rhythm. Only its class is named so far (GraphEditor registers its package).
 */
@SuppressWarnings("serial")
public class DefaultHarmonicRythmNode extends GraphicsNode {
}
