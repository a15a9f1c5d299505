/*
 * Opens the modal new-node dialog to insert an action right after a given node, either as a button
 * or menu action or through the static execute, and marks the editor dirty only if a node was
 * added.
 */
package com.talmerix.rml.editor;

import java.awt.event.ActionEvent;
import java.util.LinkedHashSet;

public class NewActionNodeAfterGUIAction extends GUIAction {
	private ActionGraph graph;
	private ActionNode node;
	private RMLEditorBuilder editor;

	public NewActionNodeAfterGUIAction(RMLEditorBuilder editor,
			ActionGraph graph, ActionNode node) {
		this.editor = editor;
		this.graph = graph;
		this.node = node;
	}

	public void actionPerformed(ActionEvent e) {
		execute(editor, graph, node);
	}
	
	public static void execute(RMLEditorBuilder editor, ActionGraph graph, ActionNode node) {
		// Only the first successor in the set's iteration order becomes the dialog's after node;
		// with no successors it stays null.
		LinkedHashSet<ActionNode> successors = node.getSuccessors();
		ActionNode successor = null;
		if (successors.size() > 0) {
			successor = successors.iterator().next();
		} 
		NewActionNodeDialog dialog = new NewActionNodeDialog(editor, graph, node, successor);
		dialog.setVisible(true);	
		if (dialog.wasAdded()) {
			editor.setDirty(true);
		}
		dialog.dispose();
	}

}
