package com.talmerix.nodesystem.nodes.sound;

import com.talmerix.nodesystem.core.GraphicsNode;

/**
 * A node of sampled white noise. Only its class is named so far (GraphEditor and HTMLDocGenerator
 * register its package).
 */
@SuppressWarnings("serial")
public class SampledWhiteNoiseNode extends GraphicsNode {
}
