/*
 * Opens the modal new-node dialog to insert an action right before a given node, either as a
 * button or menu action or through the static execute, and marks the editor dirty only if a node
 * was added.
 */
package com.talmerix.rml.editor;

import java.awt.event.ActionEvent;
import java.util.LinkedHashSet;

public class NewActionNodeBeforeGUIAction extends GUIAction {

	private ActionGraph graph;
	private ActionNode node;
	private RMLEditorBuilder editor;

	public NewActionNodeBeforeGUIAction(RMLEditorBuilder editor,
			ActionGraph graph, ActionNode node) {
		this.editor = editor;
		this.graph = graph;
		this.node = node;
	}
	
	public static void execute(RMLEditorBuilder editor, ActionGraph graph, ActionNode node) {
		// Only the first predecessor in the set's iteration order becomes the dialog's before
		// node; with no predecessors it stays null.
		LinkedHashSet<ActionNode> predecessors = node.getPredecessors();
		ActionNode predecessor = null;
		if (predecessors.size() > 0) {
			predecessor = predecessors.iterator().next();
		} 
		NewActionNodeDialog dialog = new NewActionNodeDialog(editor, graph, predecessor, node);
		dialog.setVisible(true);
		if (dialog.wasAdded()) {
			editor.setDirty(true);
		}
		dialog.dispose();
	}

	public void actionPerformed(ActionEvent e) {
		execute(editor, graph, node);
	}

}
