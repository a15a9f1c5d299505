/*
 * GUI action that calls the graph's parallel move with false for one node and then marks the
 * editor dirty. The instance binds editor, graph and node at construction. The static execute lets
 * other code run the same move directly.
 */
package com.talmerix.rml.editor;

import java.awt.event.ActionEvent;

public class MoveActionNodeParallelSoonerGUIAction extends GUIAction
{
	private ActionGraph graph;
	private ActionNode node;
	private RMLEditorBuilder editor;

	public MoveActionNodeParallelSoonerGUIAction(RMLEditorBuilder editor, ActionGraph graph, ActionNode node)
	{
		this.editor = editor;
		this.graph = graph;
		this.node = node;
	}
	
	public static void execute(RMLEditorBuilder editor, ActionGraph graph, ActionNode node)
	{
		graph.moveParallel(node, false);
		editor.setDirty(true);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		execute(editor, graph, node);
	}
}
