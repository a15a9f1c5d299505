/*
 * Readable-object base that supplies, for a given NRIList, the whole-list transformations that can
 * be applied to it.
 */
package com.talmerix.music;

import com.talmerix.objectreader.common.ReadableObjectWithProperties;

import java.util.ArrayList;

public abstract class NRIListTransformationSet extends ReadableObjectWithProperties
{
	public abstract ArrayList<NRIListTransformationInterface> getTransformations(NRIList nrilistt);
}
