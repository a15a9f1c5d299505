package com.talmerix.nodesystem.nodes.particleengine;

import com.talmerix.nodesystem.core.GraphicsNode;

/**
 * A node for a 2D particle type. Only its class is named so far (GraphEditor registers its package).
 */
@SuppressWarnings("serial")
public class ParticleType2DNode extends GraphicsNode {
}
