package com.talmerix.gameengine.expressions;

/**
 * An expression whose value is text; SetPropertyAction sets it as a String.
 */
public abstract class StringExpression extends Expression {

	@Override
	public abstract String evalString();

	@Override
	public Object evalObject() {
		return evalString();
	}
}
