package com.talmerix.gameengine.expressions;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;

/**
 * A value that actions evaluate when they run. evalString and evalDouble are taken from evalObject
 * unless a typed subclass gives its own.
 */
public abstract class Expression extends DefaultXMLWritableReadableObject {

	public abstract Object evalObject();

	/**
	 * A null result gives null.
	 */
	public String evalString() {
		Object o = evalObject();
		return (o == null) ? null : o.toString();
	}

	/**
	 * A Number gives its double value, a Boolean 1 or 0, anything else is parsed from its text.
	 */
	public double evalDouble() {
		Object o = evalObject();
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Boolean)
			return ((Boolean) o) ? 1 : 0;
		return Double.parseDouble(String.valueOf(o).trim());
	}
}
