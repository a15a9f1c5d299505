package com.talmerix.gameengine.expressions;

/**
 * An expression whose value is any object; SetPropertyAction sets it as it is.
 */
public abstract class ObjectExpression extends Expression {
}
