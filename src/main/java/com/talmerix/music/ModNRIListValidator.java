/*
 * Accepts a note-and-rest list only if every element starts at an offset divisible by one of the
 * given values.
 */
package com.talmerix.music;

public class ModNRIListValidator implements NRIListValidatorInterface {

	int [] orModValues = null;
	
	public ModNRIListValidator(int [] orModValues) {
		this.orModValues = orModValues;
	}
	
	@Override
	public boolean isValid(NRIList nriList) {
		if (orModValues == null || orModValues.length == 0) {
			return true;
		}
		int totalLength = 0;
		for (NoteAndRestInfo info : nriList) {
			boolean modValid = false;
			for (int i = 0; i < orModValues.length; i++) {
				// Values {4, 6} and lengths 4, 2: starts 0 and 4 pass; the end, 6, is not checked.
				if (totalLength % orModValues[i] == 0) {
					modValid = true;
					break;
				}
			}
			if (modValid == false) {
				return false;
			}
			totalLength += info.getLength();
		}
		return true;
	}

}
