/*
 * Marks an action node as NONE, SELECTED or OVER.
 */
package com.talmerix.rml.editor;

public enum ActionNodeSelectMode {
	NONE, SELECTED, OVER
}
