/*
 * Produces the list of rhythms derived from one rhythm for a given step count.
 */
package com.talmerix.musicgenerator;

import java.util.ArrayList;

public interface LengthRestListSuccessorFunction {
	public ArrayList<LengthRestList> getAllSuccessors(LengthRestList rhythm, int stepCount);
}
