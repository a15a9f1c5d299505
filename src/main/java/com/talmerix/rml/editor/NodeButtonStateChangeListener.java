/*
 * Callback that NodeButton invokes with itself after its state actually changes.
 */
package com.talmerix.rml.editor;

public interface NodeButtonStateChangeListener {
	public void buttonStateChanged(NodeButton button);
}
