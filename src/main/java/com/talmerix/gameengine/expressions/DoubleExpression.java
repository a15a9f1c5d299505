package com.talmerix.gameengine.expressions;

/**
 * An expression whose value is a number; SetPropertyAction sets it as a double.
 */
public abstract class DoubleExpression extends Expression {

	@Override
	public abstract double evalDouble();

	@Override
	public Object evalObject() {
		return evalDouble();
	}
}
