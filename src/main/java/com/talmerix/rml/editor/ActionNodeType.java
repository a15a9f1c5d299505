/*
 * Kind of action node: a single action, or the start or end marker of a compound action.
 */
package com.talmerix.rml.editor;

public enum ActionNodeType {
	SINGLE, COMPOUND_START, COMPOUND_END
}
