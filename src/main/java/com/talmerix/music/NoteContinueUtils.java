/*
 * Hands out continuation IDs from one static counter shared by all callers; the first ID is 1 and
 * each call returns the next integer.
 */
package com.talmerix.music;

public class NoteContinueUtils {
	
	static int latestContinueID = 0;
	
	public static int getNewContinueID() {
		latestContinueID++;
		return latestContinueID;
	}

}
