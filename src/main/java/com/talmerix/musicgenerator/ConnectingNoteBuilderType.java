package com.talmerix.musicgenerator;

public enum ConnectingNoteBuilderType {
	NONE,
	APPROACH,
	PASSING
}//end of ConnectingNoteBuilderType enum
