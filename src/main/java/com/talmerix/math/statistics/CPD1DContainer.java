/*
 * Implemented by objects that expose a one-dimensional distribution through getCPD1D.
 */
package com.talmerix.math.statistics;

public interface CPD1DContainer
{
	public CPD1D getCPD1D();
}
