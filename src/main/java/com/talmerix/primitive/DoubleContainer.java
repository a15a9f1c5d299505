/*
 * Declares a single accessor that supplies a boxed Double value.
 */
package com.talmerix.primitive;

public interface DoubleContainer {
	public Double getDouble();
}
