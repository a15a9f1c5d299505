/*
 * Contract for turning one structural note into a note list, given section and measure context.
 */
package com.talmerix.music;

public interface StructuralNoteSplitter {
	
	public NRIList splitStructuralNote(NoteAndRestInfo structural_note, StructuralNoteSplitterInfo snsi);
	

}
