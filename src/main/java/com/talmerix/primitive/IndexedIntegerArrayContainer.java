/*
 * Declares an accessor returning an Integer array chosen by an int index.
 */
package com.talmerix.primitive;

public interface IndexedIntegerArrayContainer {
	public Integer[] getIndexedIntegerArray(int index);
}
