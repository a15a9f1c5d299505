/*
 * Gives XML-readable function objects a default simplification that returns the object itself.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;

public abstract class DefaultMapDouble1DTo1D extends DefaultXMLWritableReadableObject
		implements MapDouble1DTo1D {

	@Override
	public MapDouble1DTo1D getSimplifiedMapDouble1DTo1D() {
		return this;
	}

}
