/*
 * A standalone function object that returns value for every t and writes value as an extra XML
 * attribute.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.utils.XMLUtils;

public class ConstantMapDouble1DTo1D extends DefaultMapDouble1DTo1D {

	public double value;

	public ConstantMapDouble1DTo1D(double d) {
		value = d;
	}

	@Override
	protected String getExtraAttributeString() {
		return XMLUtils.getDoubleAttributeString(value, "value");
	}

	@Override
	public double getMapDouble1DTo1D(double t) {
		return value;
	}

}
