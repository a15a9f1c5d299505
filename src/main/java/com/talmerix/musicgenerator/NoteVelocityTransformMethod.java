/*
 * Lists two ways to transform note velocities: random distribution or function.
 */
package com.talmerix.musicgenerator;

public enum NoteVelocityTransformMethod
{
	RANDOM_DISTRIBUTION,
	FUNCTION,
}
