/*
 * Contract for scoring an NRIList with one double measure.
 */
package com.talmerix.music;

public interface NRIListMeasureFunctionInterface
{
	public double getMeasure(NRIList nrilist);
}
