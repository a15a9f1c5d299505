/*
 * Button listener that puts node.copy() on the editor's action node clipboard. The static execute
 * lets other code make the same copy without an instance.
 */
package com.talmerix.rml.editor;

import java.awt.event.ActionEvent;

public class CopyActionNodeGUIAction extends GUIAction {

	private ActionGraph graph;
	private ActionNode node;
	private RMLEditorBuilder editor;

	public CopyActionNodeGUIAction(RMLEditorBuilder editor, ActionGraph graph, ActionNode n) {
		this.editor = editor;
		this.graph = graph;
		this.node = n;
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		execute(editor, node);
	}

	public static void execute(RMLEditorBuilder editor, ActionNode node) {
		editor.setActionNodeClipboard(node.copy());
	}
}
