/*
 * Editor panel for a repeat action node. An "Add Action" button inserts a new action after the
 * compound's start node, placing it inside the repeat block. A Steps field writes directly into
 * the RepeatAction. Each steps change refreshes both the compound's start and end nodes and marks
 * the editor dirty.
 */
package com.talmerix.rml.editor;

import com.talmerix.rml.RepeatAction;
import com.talmerix.swing.valuecomponents.IntegerTextfieldWithLabel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class RepeatActionNodePanel extends ActionNodePanel {

	private JButton addActionButton;
	private JPanel buttonPanel;

	public RepeatActionNodePanel(RMLEditorBuilder editor, ActionNode actionNode) {
		super(editor, actionNode);
		ActionNode innerNode = actionNode.getCompoundStart();

		buttonPanel = new JPanel();
		addActionButton = new JButton("Add Action");
		addActionButton.addMouseListener(new InfoLabelInformer(editor, "Add a new action"));
		addActionButton.addActionListener(new NewActionNodeAfterGUIAction(editor, actionNode.getGraph(), innerNode));
		buttonPanel.add(addActionButton);
		this.add(buttonPanel);

		final RepeatAction action = (RepeatAction) actionNode.getAction();

		{
			IntegerTextfieldWithLabel stepsTF = new IntegerTextfieldWithLabel("", "Steps", action.steps);
			stepsTF.addMouseListenerForAllInputComponents(
					new InfoLabelInformer(editor, "Set the number of steps to repeat (less than 1 means forever)"));
			this.add(stepsTF);
			stepsTF.addValueChangeListener(new PropertyChangeListener() {
				@Override
				public void propertyChange(PropertyChangeEvent evt) {
					// Values below 1 are stored unchanged; the hint text gives them the meaning of
					// repeating forever.
					action.steps = (Integer) evt.getNewValue();
					actionNode.getCompoundEnd().updateGraphicalContentAndLayout();
					actionNode.getCompoundStart().updateGraphicalContentAndLayout();
					editor.setDirty(true);
				}
			});
		}
		// Shared components are added after the repeat-specific controls.
		addCommonComponents();
	}

}
