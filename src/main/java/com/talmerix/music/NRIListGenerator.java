/*
 * Contract for producing an NRIList for a music section up to an end duration.
 */
package com.talmerix.music;

public interface NRIListGenerator
{
	public NRIList getNRIList(MusicSectionInfo msi, int endDuration);
}
