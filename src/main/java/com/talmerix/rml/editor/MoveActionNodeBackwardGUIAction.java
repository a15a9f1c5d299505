/*
 * GUI action that moves one node backward in the action graph and marks the editor dirty. The
 * instance binds editor, graph and node at construction. The static execute lets other code
 * perform the same move without creating an action.
 */
package com.talmerix.rml.editor;

import java.awt.event.ActionEvent;

public class MoveActionNodeBackwardGUIAction extends GUIAction
{
	private ActionGraph graph;
	private ActionNode node;
	private RMLEditorBuilder editor;

	public MoveActionNodeBackwardGUIAction(RMLEditorBuilder editor, ActionGraph graph, ActionNode node)
	{
		this.editor = editor;
		this.graph = graph;
		this.node = node;
	}
	
	public static void execute(RMLEditorBuilder editor, ActionGraph graph, ActionNode node)
	{
		graph.moveBackward(node);
		editor.setDirty(true);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		execute(editor, graph, node);
	}
}
