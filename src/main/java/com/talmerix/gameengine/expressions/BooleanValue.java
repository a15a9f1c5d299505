package com.talmerix.gameengine.expressions;

import com.talmerix.utils.XMLUtils;

/**
 * A constant condition, written and read as the attribute value.
 */
public class BooleanValue extends BooleanExpression {

	public boolean value;

	public BooleanValue() {
	}

	public BooleanValue(boolean value) {
		this.value = value;
	}

	@Override
	public boolean evalBoolean() {
		return value;
	}

	@Override
	protected String getExtraAttributeString() {
		return XMLUtils.getBooleanAttributeString(value, "value");
	}
}
