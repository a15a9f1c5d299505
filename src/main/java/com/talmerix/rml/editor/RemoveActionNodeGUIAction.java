/*
 * Wraps removing one node from an action graph as a GUI action: the constructor fixes the editor,
 * graph and node, and actionPerformed calls the static execute, which removes the node and marks
 * the editor dirty.
 */
package com.talmerix.rml.editor;

import java.awt.event.ActionEvent;

public class RemoveActionNodeGUIAction extends GUIAction {
	private ActionGraph graph;
	private ActionNode node;
	private RMLEditorBuilder editor;

	public RemoveActionNodeGUIAction(RMLEditorBuilder editor, ActionGraph graph,
			ActionNode selected) {
		super();
		this.editor = editor;
		this.graph = graph;
		this.node = selected;
	}

	public static void execute(RMLEditorBuilder editor,ActionGraph graph,ActionNode node) {
		graph.removeNode(node);
		editor.setDirty(true);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		execute(editor,graph,node);
	}
}
