/*
 * Callback interface that receives the ActionNode whose state changed.
 */
package com.talmerix.rml.editor;

public interface NodeStateChangeListener {
	public void nodeStateChanged(ActionNode node);
}
