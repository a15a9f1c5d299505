/*
 * Factory contract for getting the validator that applies to a given measure of a music section.
 */
package com.talmerix.music;

public interface NRIListValidatorGenerator {
	NRIListValidatorInterface getNRIListValidator(MusicSectionInfo msi, int measureIndex);
}
