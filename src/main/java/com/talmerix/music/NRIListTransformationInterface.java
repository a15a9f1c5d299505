/*
 * Contract mapping an NRIList to another; NRIList.performTransformation passes index 0.
 */
package com.talmerix.music;

public interface NRIListTransformationInterface
{
	public NRIList transform(MusicSectionInfo msi, NRIList nrilist, int ri);
}
