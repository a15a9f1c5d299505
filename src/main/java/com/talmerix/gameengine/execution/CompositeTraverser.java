/*
 * A traversal calls this pair of callbacks on entering and on leaving each visited element of type
 * T.
 */
package com.talmerix.gameengine.execution;

public interface CompositeTraverser<T>
{
	public void entering(T c);
	public void leaving(T c);
}
