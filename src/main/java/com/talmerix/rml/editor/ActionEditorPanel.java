/*
 * Puts an action graph view and a properties view side by side in a split pane and routes calls
 * between them. Loading actions goes to the graph panel, selected nodes go to the properties
 * panel, and a renamed state is reported to both. The graph panel gets this panel so that graph
 * changes can update the selection shown on the right.
 */
package com.talmerix.rml.editor;

import com.talmerix.rml.ParallelAction;
import com.talmerix.rml.RMLAction;
import com.talmerix.rml.SerialAction;
import com.talmerix.rml.SetPropertiesAction;
import com.talmerix.rml.WaitAction;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class ActionEditorPanel extends JPanel{
	ActionGraphPanel actionGraphPanel;
	ActionPropertiesPanel actionPropertiesPanel;
	private RMLEditorBuilder editor;
	public RMLAction getRMLAction(){
		return actionGraphPanel.getRMLAction();
	}
	/**
	 * Besides loading the actions, this clears the properties view so that no node from the
	 * previous graph stays shown there.
	 */
	public void setRMLAction(ArrayList<RMLAction> actions) {
		actionGraphPanel.setAction(actions);
		actionPropertiesPanel.setSelectedNodes(new ArrayList<ActionNode>());
		repaint();
	}
	public void setSelectedNodes(ArrayList<ActionNode> nodes){
		actionPropertiesPanel.setSelectedNodes(nodes);
		actionPropertiesPanel.validate();
		actionPropertiesPanel.repaint();
	}

	public ActionEditorPanel(RMLEditorBuilder editor){
		this.editor = editor;
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		actionPropertiesPanel = new ActionPropertiesPanel(editor);
		actionPropertiesPanel.setMinimumSize(new Dimension(100, 100));
		JScrollPane s = new JScrollPane(actionPropertiesPanel);
		s.setMinimumSize(new Dimension(100, 100));
		actionGraphPanel = new ActionGraphPanel(editor, this);
		JScrollPane actionGraphScrollPane = new JScrollPane(actionGraphPanel);
		actionGraphScrollPane.setMinimumSize(new Dimension(100, 100));
		// Caps the graph side's scroll pane at one and a half column widths. The height cap of
		// 10000 is only a large bound.
		int maxPropertyPanelWidth = (int)(ActionNodePanel.COLUMN_WIDTH*1.5);
		actionGraphScrollPane.setMaximumSize(new Dimension(maxPropertyPanelWidth, 10000));
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, actionGraphScrollPane, s);
		// A weight of 0.5 shares extra width equally between the two sides when the split pane is
		// resized.
		split.setResizeWeight(0.5);
		add(split);
	}
	public void setAction(RMLAction action) {
		actionGraphPanel.setAction(action);
	}

	public void setAction(ArrayList<RMLAction> rmlActions) {
		actionGraphPanel.setAction(rmlActions);
	}

	/**
	 * Demo that builds a nested tree of parallel, serial, wait and set-properties actions. If the
	 * editor builder fails, its error is printed and a null editor is passed on.
	 */
	public static void main(String[] args) throws Exception {
		EventQueue.invokeAndWait(new Runnable(){
			@Override
			public void run() {
				JFrame frame = new JFrame("Test");
				RMLEditorBuilder editor = null;
				try {
					editor = new RMLEditorBuilder(frame);
				} catch (Exception e) {
					e.printStackTrace();
				}
				ActionEditorPanel panel = new ActionEditorPanel(editor);
				ParallelAction p = new ParallelAction();
				p.addAction(new WaitAction());
				p.addAction(new WaitAction());
				SerialAction s = new SerialAction();
				s.addAction(new SetPropertiesAction());
				s.addAction(new WaitAction());
				ParallelAction pp = new ParallelAction();
				pp.addAction(s);
				pp.addAction(new WaitAction());
				s = new SerialAction();
				s.addAction(new SetPropertiesAction());
				s.addAction(new WaitAction());
				s.addAction(pp);
				p.addAction(s);
				panel.setAction(p);
				frame.add(panel);
				frame.setSize(800, 600);
				frame.setVisible(true);
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);	
			}});
	}
	public void stateNameChanged(String oldName, String newName) {
		actionGraphPanel.stateNameChanged(oldName, newName);
		actionPropertiesPanel.stateNameChanged(oldName, newName);
		
	}
}
