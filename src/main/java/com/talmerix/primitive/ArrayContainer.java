/*
 * Declares a single accessor that hands out an array of objects.
 */
package com.talmerix.primitive;

public interface ArrayContainer {
	public Object[] getArray();
}
