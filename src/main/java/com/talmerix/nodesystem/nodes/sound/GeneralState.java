package com.talmerix.nodesystem.nodes.sound;

/**
 * The internal state of a sampled source, saved and restored between runs.
 */
public class GeneralState {
}
