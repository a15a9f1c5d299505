/*
 * GUI action that moves one node forward in the action graph and marks the editor dirty. The
 * instance binds editor, graph and node at construction. The static execute lets other code
 * perform the same move without creating an action.
 */
package com.talmerix.rml.editor;

import java.awt.event.ActionEvent;

public class MoveActionNodeForwardGUIAction extends GUIAction
{
	private ActionGraph graph;
	private ActionNode node;
	private RMLEditorBuilder editor;

	public MoveActionNodeForwardGUIAction(RMLEditorBuilder editor, ActionGraph graph, ActionNode node)
	{
		this.editor = editor;
		this.graph = graph;
		this.node = node;
	}
	
	public static void execute(RMLEditorBuilder editor, ActionGraph graph, ActionNode node)
	{
		graph.moveForward(node);
		editor.setDirty(true);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		execute(editor, graph, node);
	}
}
