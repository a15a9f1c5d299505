/*
 * Callback for log changes; it receives the logger so the listener can reread its text.
 */
package com.talmerix.rml.editor;

public interface LogChangeListener
{
	public void logChanged(RMLEditorLogger logger);
}
