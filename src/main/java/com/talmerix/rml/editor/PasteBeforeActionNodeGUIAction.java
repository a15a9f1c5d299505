/*
 * Action that pastes the first clipboard node before a given node, placing it between that node's
 * first predecessor and the node. The constructor captures the editor, graph and node, and
 * actionPerformed delegates to the static execute, which can also be called directly.
 */
package com.talmerix.rml.editor;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.LinkedHashSet;

public class PasteBeforeActionNodeGUIAction extends GUIAction {

	private ActionGraph graph;
	private ActionNode node;
	private RMLEditorBuilder editor;

	public PasteBeforeActionNodeGUIAction(RMLEditorBuilder editor, ActionGraph graph,
			ActionNode node) {
		this.editor = editor;
		this.graph = graph;
		this.node = node;
	}

	public static void execute(RMLEditorBuilder editor, ActionGraph graph,
			ActionNode node) {
		ArrayList<ActionNode> clipBoard = editor.getActionNodeClipboard();
		// An empty clipboard does nothing and leaves the dirty flag unchanged. Only the first
		// clipboard node is pasted.
		if(clipBoard.size() > 0){
			ActionNode clipnode = clipBoard.get(0);
			LinkedHashSet<ActionNode> predecessors = node.getPredecessors();
			ActionNode previousNode = null;
			if(predecessors.size() > 0){
				// With several predecessors only the first in set order is used; with none, null
				// is passed as the previous node.
				previousNode = predecessors.iterator().next();
			}
			graph.addNodesForAction(clipnode.convertToAction(), previousNode, node);
			editor.setDirty(true);
		}
		
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		execute(editor, graph, node);
	}

}
