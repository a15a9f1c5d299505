/*
 * Cuts an action node: execute puts a copy of the node on the editor clipboard, removes the node
 * from the graph and then marks the editor dirty, and actionPerformed forwards the editor, graph
 * and node stored by the constructor.
 */
package com.talmerix.rml.editor;

import java.awt.event.ActionEvent;

public class CutActionNodeGUIAction extends GUIAction
{
	public CutActionNodeGUIAction(RMLEditorBuilder editor, ActionGraph graph, ActionNode node)
	{
		this.editor = editor;
		this.graph = graph;
		this.node = node;
	}
	public void actionPerformed(ActionEvent e)
	{
		execute(editor, graph, node);
	}
	public static void execute(RMLEditorBuilder editor, ActionGraph graph, ActionNode node)
	{
		editor.setActionNodeClipboard(node.copy());
		graph.removeNode(node);
		editor.setDirty(true);
	}
	private ActionGraph graph;
	private ActionNode node;
	private RMLEditorBuilder editor;
}
