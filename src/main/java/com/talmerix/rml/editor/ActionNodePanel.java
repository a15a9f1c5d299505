/*
 * Abstract Swing panel that edits one action node. A static factory picks a concrete subclass from
 * the runtime class of the node's action. The constructor only stores the editor and node; a
 * subclass then calls addCommonComponents, which builds the shared name and script fields plus the
 * move, clipboard and create/remove buttons, and ends by calling updateValues. updateValues uses
 * the fields created there, so it must not run before addCommonComponents. Field edits go straight
 * into the node's action and mark the editor dirty, and each button forwards to a GUI action bound
 * to this node and its graph.
 */
package com.talmerix.rml.editor;

import com.talmerix.rml.EchoAction;
import com.talmerix.rml.ExecuteAction;
import com.talmerix.rml.IfAction;
import com.talmerix.rml.ParallelAction;
import com.talmerix.rml.RMLAction;
import com.talmerix.rml.RepeatAction;
import com.talmerix.rml.SetPropertiesAction;
import com.talmerix.rml.SwitchStateAction;
import com.talmerix.rml.WaitAction;
import com.talmerix.swing.valuecomponents.StringTextfieldWithLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.LinkedHashSet;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public abstract class ActionNodePanel extends JPanel {

	private StringTextfieldWithLabel nameTF;
	private StringTextfieldWithLabel beforeExecuteTF;
	private StringTextfieldWithLabel afterExecuteTF;
	/**
	 * Public and not final, so a change affects only panels built afterwards. Each text field is
	 * this wide and 35 pixels high, and the whole panel may grow to twice this width.
	 */
	public static int COLUMN_WIDTH = 400;
	
	private JButton copyButton;
	private JButton cutButton;
	private JButton pasteBeforeButton;
	private JButton pasteAfterButton;
	private JButton removeButton;

	private JButton moveBackwardButton;
	private JButton moveForwardButton;

	private JButton laterButton;
	private JButton soonerButton;

	protected ActionNode node;
	protected RMLEditorBuilder editor;

	private JButton newBeforeButton;
	private JButton newAfterButton;
	
	/**
	 * Tests the action against each known action class in turn and returns the first matching
	 * panel. For any other action class it prints a message to standard output and returns null,
	 * so callers must cope with a null panel.
	 */
	public static ActionNodePanel getPanelForActionNode(RMLEditorBuilder editor, ActionNode node) {
		RMLAction action = node.getAction();
		if (action instanceof ParallelAction) {
			return new ParallelActionNodePanel(editor, node);
		} else if (action instanceof SetPropertiesAction) {
			return new SetPropertiesActionNodePanel (editor, node);
		} else if (action instanceof WaitAction) {			
			return new WaitActionNodePanel (editor, node);
		} else if (action instanceof RepeatAction) {			
			return new RepeatActionNodePanel(editor, node);			
		} else if (action instanceof IfAction) {			
			return new IfActionNodePanel(editor, node);
		} else if (action instanceof ExecuteAction) {			
			return new ExecuteActionNodePanel (editor, node);		
		} else if (action instanceof SwitchStateAction) {			
			return new SwitchStateActionNodePanel (editor, node);		
		} else if (action instanceof EchoAction) {		
			return new EchoActionNodePanel (editor, node);		
		} else {
			System.out.println(ActionNodePanel.class.getSimpleName() + " could not create ActionNodePanel for " +  action.getClass());
			return null;		
		}			
	}
	
	public void updateValues() {
		RMLAction action = node.getAction();

		// A null id is shown as an empty string; the two script strings are passed through
		// unchanged.
		nameTF.setCurrentValue(action.id == null ? "" : action.id);
		beforeExecuteTF.setCurrentValue(action.beforeExecuteScript);
		afterExecuteTF.setCurrentValue(action.afterExecuteScript);
		
		LinkedHashSet<ActionNode> successors = node.getSuccessors();
		LinkedHashSet<ActionNode> predecessors = node.getPredecessors();
		// Forward is allowed if at least one successor is not a COMPOUND_END marker. A node whose
		// only successor is the end of its enclosing compound has nowhere to move forward inside
		// it.
		boolean canMoveForward = false;

		for (ActionNode n : successors) {
			if (n.getType() != ActionNodeType.COMPOUND_END) {
				canMoveForward = true;
			}
		}

		// Backward makes the same test against COMPOUND_START predecessors. Sooner and later start
		// enabled, and any predecessor that is not a ParallelAction node with more than one
		// successor switches them off. They stay on only when the node is one of several branches
		// of a parallel action. A node with no predecessors keeps them on and has backward off.
		boolean canMoveBackward = false;
		boolean canMoveLater = true;
		boolean canMoveSooner = true;

		for (ActionNode n : predecessors) {
			if (n.getType() != ActionNodeType.COMPOUND_START) {
				canMoveBackward = true;
			}
			if (n.getSuccessors().size() > 1 && n.getAction() instanceof ParallelAction) {
				// ok
			} else {
				canMoveLater = false;
				canMoveSooner = false;
			}
		}
		moveBackwardButton.setEnabled(canMoveBackward);
		moveForwardButton.setEnabled(canMoveForward);
		
		laterButton.setEnabled(canMoveLater);
		soonerButton.setEnabled(canMoveSooner);

		// Both paste buttons depend only on whether the editor's clipboard holds anything. The
		// copy, cut, new and remove buttons are never disabled here.
		boolean clipboardNotEmpty = editor.getActionNodeClipboard().size() > 0;
		
		pasteAfterButton.setEnabled(clipboardNotEmpty);
		pasteBeforeButton.setEnabled(clipboardNotEmpty);

	}
	
	/**
	 * Builds the shared part of the panel and appends it to this panel. Each call appends a new
	 * set of components and reassigns the field and button references.
	 */
	protected void addCommonComponents() {		
		
		// Captured once, so the listeners below write to the action the node held when the panel
		// was built.
		RMLAction actionRef = node.getAction();		
		
		JPanel mainPanel = new JPanel ();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		mainPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(Color.gray),
				BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		
		
		JPanel commonPanel = new JPanel ();
		commonPanel.setLayout(new BoxLayout(commonPanel, BoxLayout.Y_AXIS));
		commonPanel.setBorder(BorderFactory.createTitledBorder("Common Properties"));
		mainPanel.add(commonPanel);

		nameTF = new StringTextfieldWithLabel("name", "Name", "");
		nameTF.addMouseListenerForAllInputComponents(new InfoLabelInformer(editor, "Set the name of the action node"));
		nameTF.setAlignmentX(LEFT_ALIGNMENT);
		nameTF.setMaximumSize(new Dimension (COLUMN_WIDTH, 35));
		nameTF.setPreferredSize(new Dimension (COLUMN_WIDTH, 35));
		commonPanel.add(nameTF);
		// Only the name listener asks the node to refresh its graphical content and layout; the
		// script listeners just store the text and set the dirty flag.
		nameTF.addValueChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				actionRef.id = (String) evt.getNewValue();
				node.updateGraphicalContentAndLayout();
				editor.setDirty(true);
			}
		});

		beforeExecuteTF = new StringTextfieldWithLabel("", "Before Execute", "");
		beforeExecuteTF.addMouseListenerForAllInputComponents(new InfoLabelInformer(editor, "Set a script statement to execute just before the action is executed"));
		beforeExecuteTF.setAlignmentX(LEFT_ALIGNMENT);
		beforeExecuteTF.setMaximumSize(new Dimension (COLUMN_WIDTH, 35));
		beforeExecuteTF.setPreferredSize(new Dimension (COLUMN_WIDTH, 35));
		commonPanel.add(beforeExecuteTF);
		beforeExecuteTF.addValueChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				actionRef.beforeExecuteScript = (String) evt.getNewValue();
				editor.setDirty(true);
			}
		});

		afterExecuteTF = new StringTextfieldWithLabel("", "After Execute", "");
		afterExecuteTF.addMouseListenerForAllInputComponents(new InfoLabelInformer(editor, "Set a script statement to execute just after the action is executed"));
		afterExecuteTF.setAlignmentX(LEFT_ALIGNMENT);
		afterExecuteTF.setMaximumSize(new Dimension (COLUMN_WIDTH, 35));
		afterExecuteTF.setPreferredSize(new Dimension (COLUMN_WIDTH, 35));
		commonPanel.add(afterExecuteTF);
		afterExecuteTF.addValueChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				actionRef.afterExecuteScript = (String) evt.getNewValue();
				editor.setDirty(true);
			}
		});
		
		JPanel movePanel = new JPanel();
		movePanel.setBorder(BorderFactory.createTitledBorder("Move"));
		movePanel.setAlignmentX(LEFT_ALIGNMENT);
		movePanel.setMaximumSize(new Dimension(COLUMN_WIDTH, 1000));

		moveBackwardButton = new JButton("Backward");
		moveBackwardButton.addMouseListener(new InfoLabelInformer(editor, "Move the action backward in time"));
		// Every button listener is created with the node and node.getGraph() as they are at build
		// time, so the buttons stay tied to this node.
		moveBackwardButton.addActionListener(new MoveActionNodeBackwardGUIAction(editor, node.getGraph(), node));
		movePanel.add(moveBackwardButton);

		moveForwardButton = new JButton("Forward");
		moveForwardButton.addMouseListener(new InfoLabelInformer(editor, "Move the action forward in time"));
		moveForwardButton.addActionListener(new MoveActionNodeForwardGUIAction(editor, node.getGraph(), node));
		movePanel.add(moveForwardButton);

		soonerButton = new JButton("Sooner");
		soonerButton.addMouseListener(new InfoLabelInformer(editor, "Move the action backward in time compared to the actions executed in the same measure"));
		soonerButton.addActionListener(new MoveActionNodeParallelSoonerGUIAction(editor, node.getGraph(), node));
		movePanel.add(soonerButton);
		
		laterButton = new JButton("Later");
		laterButton.addMouseListener(new InfoLabelInformer(editor, "Move the action forward in time compared to the actions executed in the same measure"));
		laterButton.addActionListener(new MoveActionNodeParallelLaterGUIAction(editor, node.getGraph(), node));
		movePanel.add(laterButton);
		
		mainPanel.add(movePanel);
		
		JPanel copyPanel = new JPanel ();
		copyPanel.setBorder(BorderFactory.createTitledBorder("Copy, Paste, Cut"));
		copyPanel.setAlignmentX(LEFT_ALIGNMENT);
		
		copyButton = new JButton("Copy");
		copyButton.addMouseListener(new InfoLabelInformer(editor, "Copy the selected action"));
		copyButton.addActionListener(new CopyActionNodeGUIAction(editor, node.getGraph(), node));
		cutButton = new JButton("Cut");
		cutButton.addMouseListener(new InfoLabelInformer(editor, "Cut the selected action"));
		cutButton.addActionListener(new CutActionNodeGUIAction(editor, node.getGraph(), node));
		pasteBeforeButton = new JButton("Paste Before");
		pasteBeforeButton.addMouseListener(new InfoLabelInformer(editor, "Paste the action on the clipboard before the selected action"));
		pasteBeforeButton.addActionListener(new PasteBeforeActionNodeGUIAction(editor, node.getGraph(), node));
		pasteAfterButton = new JButton("Paste After");
		pasteAfterButton.addMouseListener(new InfoLabelInformer(editor, "Paste the action on the clipboard after the selected action"));
		pasteAfterButton.addActionListener(new PasteAfterActionNodeGUIAction(editor, node.getGraph(), node));
	
		copyPanel.add(copyButton);
		copyPanel.add(cutButton);
		copyPanel.add(pasteBeforeButton);
		copyPanel.add(pasteAfterButton);
		
		mainPanel.add(copyPanel);

		JPanel createRemovePanel = new JPanel ();
		createRemovePanel.setBorder(BorderFactory.createTitledBorder("Create/Remove"));
		createRemovePanel.setAlignmentX(LEFT_ALIGNMENT);
		
		newBeforeButton = new JButton("New Before");
		newBeforeButton.addMouseListener(new InfoLabelInformer(editor, "Create a new action before the selected action"));
		newBeforeButton.addActionListener(new NewActionNodeBeforeGUIAction(editor, node.getGraph(), node));
		newAfterButton = new JButton("New After");
		newAfterButton.addMouseListener(new InfoLabelInformer(editor, "Create a new action after the selected action"));
		newAfterButton.addActionListener(new NewActionNodeAfterGUIAction(editor, node.getGraph(), node));
		removeButton = new JButton("Remove");
		removeButton.addMouseListener(new InfoLabelInformer(editor, "Remove the selected action"));
		removeButton.addActionListener(new RemoveActionNodeGUIAction(editor, node.getGraph(), node));
		
		createRemovePanel.add(newBeforeButton);
		createRemovePanel.add(newAfterButton);
		createRemovePanel.add(removeButton);
		
		mainPanel.add(createRemovePanel);

		mainPanel.setAlignmentX(LEFT_ALIGNMENT);
		
		// Added without a constraint, mainPanel goes to the centre of the BorderLayout wrapper.
		JPanel wrapperPanel = new JPanel (new BorderLayout());		
		wrapperPanel.add(mainPanel);
		
		add(wrapperPanel);
		
		// Runs last because it fills the three text fields and sets the enabled state of buttons
		// created above.
		updateValues();
	}	
	
	/**
	 * Sets up only the vertical box layout and the size limit; no components exist until a
	 * subclass calls addCommonComponents.
	 */
	public ActionNodePanel(RMLEditorBuilder editor, ActionNode node) {
		this.editor = editor;
		this.node = node; 
		setMaximumSize(new Dimension(COLUMN_WIDTH * 2, 100000));
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	}
	
	/**
	 * Empty hook that ActionPropertiesPanel calls on every cached panel when a state is renamed;
	 * subclasses that show state names can override it.
	 */
	public void stateNameChanged(String oldName, String newName) {}
}
