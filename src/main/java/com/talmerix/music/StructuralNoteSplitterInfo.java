/*
 * Mutable holder that passes section info and a measure counter to a splitter.
 */
package com.talmerix.music;

public class StructuralNoteSplitterInfo {

	public MusicSectionInfo msInfo;
	public int measureCounter;
	
}
