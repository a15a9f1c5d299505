package com.talmerix.musicgenerator;

/**
 * Used to control how the input offset of function inputs is incremented before a function input value is used:
 *
 */
public enum FunctionInputOffsetStepMode{
	/**
	 * The inputs are returned to start values each step
	 */
	RESET,
	/**
	 * The inputs keep their value, meaning their index in terms of which value is used within the array of inputs for the hierarchy that is input offset will change
	 */
	KEEP,
	/**
	 * Input offset increments one more each step, meaning that while, on step N, argument 0 uses value 0, on step N+1 argument 0 uses value 1
	 */
	INCREMENT
}//end of FunctionInputOffsetStepMode enum
