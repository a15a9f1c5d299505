package com.talmerix.nodesystem.nodes.sound;

/**
 * A sound source sampled step by step into two channels.
 */
public interface MapSampledStepableDouble2D {

	/**
	 * Writes the two channel values at the step into result.
	 */
	public void sampleDouble2D(double[] result, GeneralSamplingInfo info, GeneralStepInfo stepInfo);

	public boolean hasLength();

	/**
	 * -1 when the source has no length.
	 */
	public long getLengthInSamples();

	public GeneralState getInternalStateCopy();

	public void setInternalState(GeneralState newState);
}
