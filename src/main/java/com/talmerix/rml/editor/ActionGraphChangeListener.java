package com.talmerix.rml.editor;

/**
 * Callbacks for a change to an ActionGraph and for a drag from one node to another.
 */
public interface ActionGraphChangeListener {
	void actionGraphChanged(ActionGraph actionGraph);
	void setPropertiesActionDrag(ActionGraph actionGraph, ActionNode from, ActionNode to);
}
