/*
 * Contract for rewriting a list at a given entry index, with extra parameters passed in the data
 * object.
 */
package com.talmerix.music;

public interface NRITransformationInterface {
	
	NRIList transform(int in_nriIndex, NRIList newList, NRITransformationData rtd);

}
