/*
 * Single-method contract for accepting or rejecting a whole NRIList.
 */
package com.talmerix.music;

public interface NRIListValidatorInterface {
	
	boolean isValid(NRIList nriList);

}
