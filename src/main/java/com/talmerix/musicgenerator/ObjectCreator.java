/*
 * Factory callback; the implementations shown return a new object per call.
 */
package com.talmerix.musicgenerator;

public interface ObjectCreator
{
	Object createObject();
}
