package com.talmerix.nodesystem.nodes.sound;

/**
 * The current step of a sampling run; the position is dv1 * v1Step.
 */
public class GeneralStepInfo {

	public long v1Step;
}
