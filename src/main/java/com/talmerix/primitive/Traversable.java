/*
 * Lets an object be walked by a CompositeTraverser of the same type parameter S.
 */
package com.talmerix.primitive;

import com.talmerix.gameengine.execution.CompositeTraverser;

public interface Traversable<S> {
	public void traverse(CompositeTraverser<S> traverser);	
}
