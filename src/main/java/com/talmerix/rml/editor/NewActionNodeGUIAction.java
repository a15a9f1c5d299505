/*
 * Opens the modal new-node dialog for a fixed before and after node given at construction, while
 * the static execute does the same for any pair of nodes. The editor is marked dirty only when the
 * dialog reports an added node, and the dialog is disposed either way.
 */
package com.talmerix.rml.editor;

import java.awt.event.ActionEvent;

public class NewActionNodeGUIAction extends GUIAction {

	private ActionGraph graph;
	private ActionNode beforeNode;
	private ActionNode afterNode;
	private RMLEditorBuilder editor;

	public NewActionNodeGUIAction(RMLEditorBuilder editor, ActionGraph graph, 
			ActionNode beforeNode, ActionNode afterNode) {
		this.editor = editor;
		this.graph = graph;
		this.beforeNode = beforeNode;
		this.afterNode = afterNode;
	}

	public void actionPerformed(ActionEvent e) {
		execute(editor, graph, beforeNode, afterNode);
		
	}
	
	public static void execute(RMLEditorBuilder editor, ActionGraph graph, ActionNode beforeNode, ActionNode afterNode) {
		NewActionNodeDialog dialog = 
			new NewActionNodeDialog(editor, graph, beforeNode, afterNode);
		dialog.setVisible(true);	
		if (dialog.wasAdded()) {
			editor.setDirty(true);
		}		
		dialog.dispose();
	}

}
