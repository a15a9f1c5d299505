/*
 * Swing panel that draws an ActionGraph built from an RMLAction and handles the mouse and keys
 * used to edit it. setAction replaces the graph and moves the graph mouse listeners to the new
 * one. The graph calls back through actionGraphChanged, which resizes the panel and sends the
 * selection to the owning ActionEditorPanel. With an empty graph, an Add Action button is shown,
 * and keys act on a single selected node through the GUI action classes.
 */
package com.talmerix.rml.editor;

import com.talmerix.musicgenerator.MusicGeneratorImpl;
import com.talmerix.rml.RMLAction;
import com.talmerix.rml.SerialAction;
import com.talmerix.rml.SetPropertiesAction;
import com.talmerix.rml.SwitchStateAction;
import com.talmerix.utils.CopyUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import javax.swing.JButton;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class ActionGraphPanel
extends JPanel
implements ActionGraphChangeListener, MouseListener, 
MouseMotionListener, KeyListener{
	/**
	 * Null until the first setAction; every method that reads it checks for null first.
	 */
	ActionGraph graph;
	RMLAction action;
	ActionEditorPanel actionEditorPanel;
	/**
	 * Last point used for right-button panning, set on press and updated on each drag step.
	 */
	Point previousDragPoint;
	private JButton firstActionButton;
	RMLEditorBuilder editor;
	/**
	 * Converts the graph back to an action on each call and returns null before any action is set.
	 */
	public RMLAction getRMLAction(){
		if (graph != null)
			return graph.convertToAction();
		return null;
	}
	public ActionGraphPanel(final RMLEditorBuilder editor, ActionEditorPanel actionEditorPanel){
		this.editor = editor;
		this.actionEditorPanel = actionEditorPanel;
		setFocusable(true);
		// The panel's own listeners are added once; only the graph's are swapped in setAction.
		addMouseListener(this);
		addMouseMotionListener(this);
		addKeyListener(this);
		firstActionButton = new JButton("Add Action");
		add(firstActionButton);
		firstActionButton.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				// The chosen class is read once the dialog's setVisible returns. If nothing was
				// chosen, the panel stays as it is; otherwise the class is created through its
				// no-argument constructor, and any failure is only printed.
				SelectActionDialog d = new SelectActionDialog(editor);
				d.setVisible(true);
				Class<?> actionClass = d.getSelectedActionClass();
				if (actionClass != null)
				try {
					setAction((RMLAction)actionClass.newInstance());
					revalidate();
					repaint();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			
		});
	}
	/**
	 * A single action is shown as is, and two or more are wrapped in a new SerialAction in list
	 * order. An empty list leaves the current graph untouched.
	 */
	public void setAction(ArrayList<RMLAction> rmlActions) {
		if (rmlActions.size() == 1)
			setAction(rmlActions.get(0));
		else if (rmlActions.size() > 0){
			SerialAction s = new SerialAction();
			for (RMLAction rmlAction2 : rmlActions){
				s.addAction(rmlAction2);
			}
			setAction(s);
		}
	}
	public void setAction(RMLAction action) {
		removeAll();
		this.action = action;
		// The old graph's listeners come off first, or it would keep reacting to mouse events
		// after being replaced.
		if (graph != null){
			removeMouseListener(graph);
			removeMouseMotionListener(graph);
		}
		graph = new ActionGraph(action);
		graph.editor = editor;
		graph.addActionGraphChangeListener(this);
		addMouseListener(graph);		
		addMouseMotionListener(graph);
		Dimension d = graph.getDimension();
		setPreferredSize(d);
		setMinimumSize(d);
	}
	public void paint(Graphics g){
		super.paint(g);
		if (graph != null){
			g.setColor(Color.black);
			graph.paint(g);
		}
	}
	@Override
	public void actionGraphChanged(ActionGraph actionGraph) {
		// An empty graph clears the selection shown in the properties panel and brings back the
		// Add Action button.
		if (actionGraph.getNodes().size() == 0){
			actionEditorPanel.setSelectedNodes(new ArrayList<ActionNode>());
			add(firstActionButton);
		} else {
			ArrayList<ActionNode> selectedNodes = actionGraph.getSelectedNodes();
			Dimension d = actionGraph.getDimension();
			// The whole editor panel is revalidated only when the graph's size has changed.
			if (!getPreferredSize().equals(d)){
				setPreferredSize(d);
				actionEditorPanel.revalidate();
				actionEditorPanel.repaint();
			}
			actionEditorPanel.setSelectedNodes(selectedNodes);
		}
		revalidate();
		repaint();
	}
	@Override
	public void mouseClicked(MouseEvent e) {
		requestFocusInWindow();
	}
	@Override
	public void mouseEntered(MouseEvent e) {}
	@Override
	public void mouseExited(MouseEvent e) {}
	@Override
	public void mousePressed(MouseEvent e) {previousDragPoint = e.getPoint();}
	@Override
	public void mouseReleased(MouseEvent e) {}
	@Override
	public void mouseDragged(MouseEvent e) {
		// Exact equality means only a plain right-button drag pans. With Shift or Ctrl also held,
		// the modifiers differ and nothing happens.
		if (e.getModifiers() == MouseEvent.BUTTON3_MASK){
			Point currentPoint = e.getPoint();
			Point delta = new Point(currentPoint.x - previousDragPoint.x, currentPoint.y - previousDragPoint.y);
			if (delta.x != 0 || delta.y != 0){
				Rectangle r = getVisibleRect();
				// The view moves against the drag so the content follows the cursor. The stored
				// point shifts by the same amount because scrolling moves component coordinates
				// under a still cursor. For example, pressing at (100,100) and dragging to
				// (110,100) gives a delta of (10,0), the view moves 10 left, and the stored point
				// stays (100,100), where the cursor now sits.
				r.translate(-delta.x, -delta.y);
				currentPoint.translate(-delta.x, -delta.y);
				previousDragPoint = currentPoint;
				scrollRectToVisible(r.intersection(new Rectangle(0, 0, getWidth(), getHeight())));
			}
		}
	}
	@Override
	public void mouseMoved(MouseEvent e) {}
	public void stateNameChanged(String oldName, String newName) {
		if (graph != null){
			for (ActionNode node : graph.getNodes()){
				// Only SwitchStateAction nodes are told of the rename, and the graph is laid out
				// once afterwards.
				if (node.action instanceof SwitchStateAction){
					node.stateNameChanged(oldName, newName);
					node.updateGraphicalContent();
				}
			}
			graph.layoutGraph();
		}
	}
	//-------- KEY LISTENER functions
	@Override
	public void keyPressed(KeyEvent e) {
		if (graph == null)
			return;
		ArrayList<ActionNode> selectedNodes = graph.getSelectedNodes();
		int keyCode = e.getKeyCode();int modifiers = e.getModifiersEx();
		boolean alt = e.isAltDown();
		boolean control = e.isControlDown();
		boolean shift = e.isShiftDown();
		switch(keyCode){
		case KeyEvent.VK_DELETE:
		case KeyEvent.VK_BACK_SPACE:
			// The neighbour is picked before removal, while the node's links still exist, and a
			// predecessor is preferred over a successor. Only Delete selects that neighbour;
			// Backspace selects nothing new.
			if (selectedNodes.size() == 1){
				ActionNode toRemove = selectedNodes.get(0);
				ActionNode newSelected = toRemove.getClosestPredecessor();
				if (newSelected == null)
					newSelected = toRemove.getClosestSuccessor();
				RemoveActionNodeGUIAction.execute(editor, graph, toRemove);
				if (keyCode == KeyEvent.VK_DELETE && newSelected != null)
					newSelected.setSelected(true);
			}
			break;
		case KeyEvent.VK_UP:
			if (shift){
				Rectangle r = getVisibleRect();
				r.translate(0, -100);
				scrollRectToVisible(r);
			} else {
				// Without exactly one selected node, Up and Down select the graph's first node,
				// while Left and Right do nothing.
				if (selectedNodes.size() == 1){
					ActionNode node = selectedNodes.get(0);
					if (control){
						MoveActionNodeBackwardGUIAction.execute(editor, graph, node);
						// Consumed, or the tabbed pane around the graph takes Ctrl+Up and the focus.
						e.consume();
					} else {
						// Plain Up moves the selection to the first predecessor in set order, if
						// there is one; Down does the same with successors.
						LinkedHashSet<ActionNode> predecessors = node.getPredecessors();
						if (predecessors.size() > 0){
							node.setSelected(false);
							predecessors.iterator().next().setSelected(true);
						}
					}
					scrollNodeToVisible(node);
				} else setFirstNodeSelected();
			}
			break;
		case KeyEvent.VK_DOWN:
			if (shift){
				Rectangle r = getVisibleRect();
				r.translate(0, 100);
				scrollRectToVisible(r);
			} else {
				if (selectedNodes.size() == 1){
					ActionNode node = selectedNodes.get(0);
					if (control){
						MoveActionNodeForwardGUIAction.execute(editor, graph, node);
						e.consume();
					} else {
						LinkedHashSet<ActionNode> successors = node.getSuccessors();
						if (successors.size() > 0){
							node.setSelected(false);
							successors.iterator().next().setSelected(true);
						}
					}
					scrollNodeToVisible(node);
				} else setFirstNodeSelected();
			}
			break;
		case KeyEvent.VK_LEFT:
			if (shift){
				Rectangle r = getVisibleRect();
				r.translate(-100, 0);
				scrollRectToVisible(r);
			} else {
				if (selectedNodes.size() == 1){
					ActionNode node = selectedNodes.get(0);
					// Moves the selection to the neighbouring node the graph reports on this side;
					// with none, the selection stays.
					ActionNode nodeLeft = graph.getClosestParallelNodeLeft(node);
					if (nodeLeft != null){
						node.setSelected(false);
						nodeLeft.setSelected(true);
					}
				}
			}
			break;
		case KeyEvent.VK_RIGHT:
			if (shift){
				Rectangle r = getVisibleRect();
				r.translate(100, 0);
				scrollRectToVisible(r);
			} else {
				if (selectedNodes.size() == 1){
					ActionNode node = selectedNodes.get(0);
					ActionNode nodeRight = graph.getClosestParallelNodeRight(node);
					if (nodeRight != null){
						node.setSelected(false);
						nodeRight.setSelected(true);
					}
				}
			}
			break;
		// Ctrl+X cuts and Ctrl+C copies. Ctrl+V pastes after the node and Ctrl+Shift+V before it,
		// and Ctrl+N adds a new node after it and Ctrl+Shift+N before it. Each needs exactly one
		// selected node.
		case KeyEvent.VK_X:
			if (control && selectedNodes.size() == 1){
				CutActionNodeGUIAction.execute(editor, graph, selectedNodes.get(0));
			}
			break;
		case KeyEvent.VK_V:
			if (control && selectedNodes.size() == 1){
				if (shift)
					PasteBeforeActionNodeGUIAction.execute(editor, graph, selectedNodes.get(0));
				else
					PasteAfterActionNodeGUIAction.execute(editor, graph, selectedNodes.get(0));
			}
			break;
		case KeyEvent.VK_C:
			if (control && selectedNodes.size() == 1)
				CopyActionNodeGUIAction.execute(editor, selectedNodes.get(0));
			break;
		case KeyEvent.VK_N:
			if (control && selectedNodes.size() == 1){
				if (shift)
					NewActionNodeBeforeGUIAction.execute(editor, graph, selectedNodes.get(0));
				else
					NewActionNodeAfterGUIAction.execute(editor, graph, selectedNodes.get(0));
			}
			break;
		}
	}
	private void scrollNodeToVisible(ActionNode node) {
		scrollRectToVisible(node.getOuterNodeArea());
	}
	private void setFirstNodeSelected() {
		ActionNode firstNode = graph.getFirstNode();
		if (firstNode != null)
			firstNode.setSelected(true);
	}
	@Override
	public void keyReleased(KeyEvent e) {}
	@Override
	public void keyTyped(KeyEvent e) {}
	@Override
	public void setPropertiesActionDrag(
			ActionGraph actionGraph, 
			ActionNode from,
			ActionNode to) {
		// Both nodes must hold a SetPropertiesAction, since both are cast. The dialog lets the
		// user pick which value and expression properties of the source to copy.
		SelectSetPropertiesActionPropertiesDialog d = new SelectSetPropertiesActionPropertiesDialog(editor, (SetPropertiesAction)from.action, "Select Properties to Copy");
		d.setVisible(true);
		if (d.confirmed()){
			SetPropertiesAction fromAction = (SetPropertiesAction)from.action;
			SetPropertiesAction toAction = (SetPropertiesAction)to.action;
			ArrayList<String> valueProperties = d.getValuePropertyNames();
			ArrayList<String> expressionProperties = d.getExpressionPropertyNames();
			LinkedHashMap<String, Object> expressionPropertiesMap = fromAction.getExpressionProperties();
			LinkedHashMap<String, Object> valuePropertiesMap = fromAction.getProperties();
			// Values are deep copied so the two actions share no mutable object. A failed copy is
			// printed, and the loop goes on to the next property.
			for (String valuePropertyName : valueProperties){
				Object value = valuePropertiesMap.get(valuePropertyName);
				try {
					toAction.setValueProperty(valuePropertyName, CopyUtils.makeDeepCopy(value));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			MusicGeneratorImpl m = new MusicGeneratorImpl();
			for (String expPropertyName : expressionProperties){
				Object obj = expressionPropertiesMap.get(expPropertyName);
				// The expression is copied in its string form, and the property is marked as an
				// expression on the target.
				String expression = obj.toString();
				toAction.setExpressionProperty(expPropertyName, expression);
				LinkedHashMap<String, Object> pvalues = toAction.getProperties();
				toAction.setPropertyIsExpression(expPropertyName);
				// A target with no plain value for the property gets a deep copy of what a new
				// MusicGeneratorImpl returns for that name.
				if (!pvalues.containsKey(expPropertyName)){
					try {
						toAction.setValueProperty(expPropertyName, CopyUtils.makeDeepCopy(m.getGeneratorProperty(expPropertyName)));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
