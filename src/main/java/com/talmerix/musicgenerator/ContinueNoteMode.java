package com.talmerix.musicgenerator;

public enum ContinueNoteMode {	
	/**
	 * Used to indicate cases where previous and current note do not exist (previous since no previous note, current since it is empty)
	 */
	NO_CONTINUE_NOTE,
	/**
	 * create only a note off - used to ensure that any previous note is cut off.
	 */
	SEND_OFF, 
	/**
	 * Meant to be used in tied note contexts, either to create the tied note(s) or to add timing information into the already
	 * existing note object
	 */
	CREATE_OR_CONTINUE
}
