/*
 * Modal dialog that lets the user pick an action class and inserts a new instance of it into an
 * ActionGraph between two given nodes. Callers show it with setVisible(true), which blocks because
 * the dialog is modal, then read wasAdded and dispose it. Both Create and Cancel hide the dialog,
 * which ends that blocking call; only a successful Create sets added.
 */
package com.talmerix.rml.editor;

import com.talmerix.rml.RMLAction;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class NewActionNodeDialog extends JDialog implements ActionListener {
	JButton addButton = null;
	JButton cancelButton = null;

	private JButton createButton;

	private ActionComboBox actionCB;

	private ActionGraph graph;

	private ActionNode before;

	private ActionNode after;

	boolean added = false;

	public NewActionNodeDialog(RMLEditorBuilder builder, 
			ActionGraph graph, 
			ActionNode before, ActionNode after) {
		super(builder.getMainFrame(), "New Action Node", true);
		this.graph = graph;
		this.before = before;
		this.after = after;

		setResizable(true);
		setSize(200, 100);

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		add(mainPanel);

		actionCB = new ActionComboBox();
		mainPanel.add(new JScrollPane(actionCB), BorderLayout.CENTER);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel,
				BoxLayout.X_AXIS));
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);

		createButton = new JButton("Create");
		createButton.addActionListener(this);
		buttonPanel.add(createButton);
		cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(this);
		buttonPanel.add(cancelButton);

		// Pressing Enter triggers Create.
		getRootPane().setDefaultButton(createButton);
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (createButton == source) {
			Class actionClass = actionCB.getSelectedActionClass();
			try {
				// Needs a public no-argument constructor. Any failure here or in addNodesForAction
				// leaves added false and shows the exception in an error box.
				RMLAction action = (RMLAction) actionClass.newInstance();
				graph.addNodesForAction(action, before, after);
				added = true;
			} catch (Exception ee) {
				ee.printStackTrace();
				JOptionPane.showMessageDialog(this,
						"Could not create the action node: " + ee,
						"New Action Node", JOptionPane.ERROR_MESSAGE);
			}
		}
		// Runs for Cancel too, and after a failed Create, so the dialog closes after any single
		// click.
		setVisible(false);
	}

	public boolean wasAdded() {
		return added;
	}

	@Override
	public void setVisible(boolean b) {
		super.setVisible(b);
	}
}
