package com.talmerix.rml.editor;

/**
 * Four modes, NORMAL, SHRINKED, EXTENDED and HIDDEN, in declaration order.
 */
public enum ActionNodeDisplayMode {
	NORMAL, SHRINKED, EXTENDED, HIDDEN
}
