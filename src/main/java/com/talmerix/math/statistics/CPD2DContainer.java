/*
 * Implemented by objects that expose a two-dimensional distribution through getCPD2D.
 */
package com.talmerix.math.statistics;

public interface CPD2DContainer
{
	public CPD2D getCPD2D();
}
