/*
 * Joins the plain and indexed array accessors with an unindexed Integer array accessor.
 */
package com.talmerix.primitive;

public interface IntegerArrayContainer extends ArrayContainer, IndexedIntegerArrayContainer{
	public Integer[] getIntegerArray();
}
