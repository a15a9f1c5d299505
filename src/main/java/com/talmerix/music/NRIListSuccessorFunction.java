/*
 * Contract returning every candidate successor of an NRIList at index ri.
 */
package com.talmerix.music;

import java.util.ArrayList;

public interface NRIListSuccessorFunction
{
	public ArrayList<NRIList> getAllSuccessors(MusicSectionInfo msi, NRIList nrilist, int ri);
}
