/*
 * Side panel that shows the editor for the current selection. It shows a hint label when nothing
 * is selected, the node's ActionNodePanel for exactly one node, and a fixed label for several.
 * Panels are cached per node in nodePanels, so reselecting a node reuses its panel, refreshed by
 * updateValues, rather than building a new one.
 */
package com.talmerix.rml.editor;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class ActionPropertiesPanel extends JPanel {

	private JLabel noSelectionLabel;
	JPanel multiSelectionPanel;
	
	ArrayList<ActionNode> currentSelectedNodes = new ArrayList<ActionNode>();
	private RMLEditorBuilder editor;
	
	LinkedHashMap<ActionNode, ActionNodePanel> nodePanels = new LinkedHashMap<ActionNode, ActionNodePanel>();
	
	public ActionPropertiesPanel(RMLEditorBuilder editor) {
		this.editor = editor;
		noSelectionLabel = new JLabel("Click on an action to edit its properties");
		multiSelectionPanel = new JPanel ();
		
		JLabel multiSelectionLabel = new JLabel("Multiple nodes selected");
		multiSelectionPanel.add(multiSelectionLabel);
		
		add(noSelectionLabel);		
	}
	
	/**
	 * On a cache miss this builds the panel through the factory and stores it, even when the
	 * result is null. On a hit it refreshes the cached panel's values first.
	 */
	JPanel getOrCreateNodePanel(ActionNode n) {
		ActionNodePanel panel = nodePanels.get(n);
		if (panel == null) {
			panel = ActionNodePanel.getPanelForActionNode(editor, n);
			nodePanels.put(n,  panel);
		} else {
			panel.updateValues();
		}
		return panel;
	}
	
	public void setSelectedNodes(ArrayList<ActionNode> currentSelectedNodes) {

		removeAll();
		
		if (currentSelectedNodes.size() == 0) {
			add(noSelectionLabel);
		} else if (currentSelectedNodes.size() == 1) {
			ActionNode node = currentSelectedNodes.get(0);		
			add(getOrCreateNodePanel(node));
		} else {
			add(multiSelectionPanel);
		}
		
		this.currentSelectedNodes = currentSelectedNodes;
	}
	
	
	/**
	 * Forwards the rename to every cached panel, including panels of nodes not currently shown.
	 */
	public void stateNameChanged(String oldName, String newName) {

		for (ActionNodePanel p : nodePanels.values()) {
			p.stateNameChanged(oldName, newName);
		}
	}
}
