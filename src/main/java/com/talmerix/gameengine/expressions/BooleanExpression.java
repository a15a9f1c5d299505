package com.talmerix.gameengine.expressions;

/**
 * An expression whose value is a boolean, as IfAction asks of its condition.
 */
public abstract class BooleanExpression extends Expression {

	public abstract boolean evalBoolean();

	@Override
	public Object evalObject() {
		return evalBoolean();
	}
}
