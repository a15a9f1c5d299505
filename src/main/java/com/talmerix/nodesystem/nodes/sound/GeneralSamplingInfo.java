package com.talmerix.nodesystem.nodes.sound;

/**
 * How a source is sampled: dv1 is the length of one step (1/44100 for 44.1 kHz sound).
 */
public class GeneralSamplingInfo {

	public double dv1;
}
