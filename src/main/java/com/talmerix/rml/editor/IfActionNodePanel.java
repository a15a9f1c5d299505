/*
 * Builds the editor panel for an IfAction: a text field bound to the action's expression, a Test
 * button that evaluates it with the editor's script engine, and buttons that add actions to the
 * true or false branch. Branches are edited between the node's compound start and end nodes of the
 * action graph. The code takes the first successor of the start as the true branch and the second
 * as the false branch. Every edit marks the editor dirty.
 */
package com.talmerix.rml.editor;

import com.talmerix.rml.IfAction;
import com.talmerix.rml.WaitAction;
import com.talmerix.utils.JavascriptUtils;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

@SuppressWarnings("serial")
public class IfActionNodePanel extends ActionNodePanel
{
	private JButton addTrueActionButton;
	private JButton addFalseActionButton;
	private JPanel buttonPanel;
	
	public IfActionNodePanel(final RMLEditorBuilder editor, final ActionNode node)
	{
		super(editor, node);
		final IfAction ifAction = (IfAction)node.getAction();
		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));
		topPanel.add(new JLabel("Expression"));
		final JTextField expressionField = new JTextField(ifAction.expression);
		expressionField.addMouseListener(new InfoLabelInformer(editor, 
				"Set the boolean expression that decides what action to execute"));
		expressionField.setPreferredSize(new Dimension(100, 35));
		JButton testButton = new JButton("Test");
		testButton.addMouseListener(new InfoLabelInformer(editor, 
				"Test the expression by evaluating it with the script engine"));
		topPanel.add(expressionField);
		topPanel.add(testButton);
		// Inserts and removals are forwarded to changedUpdate, so every keystroke copies the whole
		// text into the action and marks the editor dirty.
		expressionField.getDocument().addDocumentListener(new DocumentListener()
		{
			public void insertUpdate(DocumentEvent e) { changedUpdate(e); }
			public void removeUpdate(DocumentEvent e) { changedUpdate(e); }
			public void changedUpdate(DocumentEvent e)
			{
				ifAction.expression = expressionField.getText();
				editor.setDirty(true);
			}
		});
		// Inside the listener, this refers to the listener itself, so the panel is captured here
		// to parent the dialogs.
		final JPanel thisPanel = this;
		testButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// evaluateShowProblems reports a script error itself; a result is shown here.
				Object[] result = new Object[1];
				if (JavascriptUtils.evaluateShowProblems(editor.getScriptEngineWithParametersVariablesObjectsScripts(), expressionField.getText(), thisPanel, result))
					JOptionPane.showMessageDialog(thisPanel, "The expression evaluates to " + result[0], "Script eval result", JOptionPane.INFORMATION_MESSAGE);
			}
		});
		add(topPanel);
		
		
		final ActionNode compoundStart = node.getCompoundStart();
		final ActionNode compoundEnd = node.getCompoundEnd();
		final ActionGraph graph = node.getGraph();
		
		buttonPanel = new JPanel();
		
		addTrueActionButton = new JButton("Add True Action");
		addTrueActionButton.addMouseListener(new InfoLabelInformer(editor, 
		"Add or create an action that is executed when the expression is evaluated to 'true'"));
		
		addTrueActionButton.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e)
			{
				// The successors are copied before the dialog runs, which may change the graph. If
				// the end follows the start directly, it becomes the next node. Otherwise the
				// first successor is used, and with no successors next stays null.
				ArrayList <ActionNode> successors = new ArrayList <ActionNode> (compoundStart.getSuccessors());
				ActionNode next = null;
				
				if(successors.contains(compoundEnd))
					next = compoundEnd;
				else if (successors.size() >= 1)
				  next = successors.get(0);
				
				NewActionNodeDialog d = new NewActionNodeDialog(editor, graph, compoundStart, next);
				d.setVisible(true);
				
				 // The editor is marked dirty only when the dialog reports that a node was added.
				 if(d.wasAdded())
					 editor.setDirty(true);
				d.dispose();
			}
			
		});
		
		buttonPanel.add(addTrueActionButton);
		
		addFalseActionButton = new JButton("Add False Action");
		
		addFalseActionButton.addMouseListener(new InfoLabelInformer(editor, 
			"Add or create an action that is executed when the expression is evaluated to 'false'"));
		
		addFalseActionButton.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e)
			{
				ArrayList <ActionNode> successors = new ArrayList <ActionNode> (compoundStart.getSuccessors());
				ActionNode next = null;
				boolean makeFakePath = false;
				// The start links straight to the end, so the new node goes before the end, and a
				// WaitAction path from start to end is added afterwards.
				if(successors.contains(compoundEnd))
				{
					next = compoundEnd;
					makeFakePath = true;
				}
				else if (successors.size() == 1)
					next = compoundEnd;
				else if (successors.size() == 2)
				  next = successors.get(1);
	
				NewActionNodeDialog d = new NewActionNodeDialog(editor, graph, compoundStart, next);
				d.setVisible(true);
				
				if(d.wasAdded())
					editor.setDirty(true);
				
				// The WaitAction path is added only if a node was actually added; a cancelled
				// dialog leaves the graph unchanged.
				if(d.wasAdded() && makeFakePath)
				{
					graph.addNodesForAction(new WaitAction(), compoundStart, compoundEnd);
				}
				d.dispose();
			}
			
		});
		
		buttonPanel.add(addFalseActionButton);
		
		add(buttonPanel);
		addCommonComponents();
	}
}
