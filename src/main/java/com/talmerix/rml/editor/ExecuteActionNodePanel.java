/*
 * Property panel for an execute action node. A labelled text field edits the id of the action to
 * run, and each change writes the id back to the action, refreshes the node's drawing, lays out
 * the graph again and marks the editor dirty.
 */
package com.talmerix.rml.editor;

import com.talmerix.rml.ExecuteAction;
import com.talmerix.swing.valuecomponents.StringTextfieldWithLabel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class ExecuteActionNodePanel extends ActionNodePanel
{
	public ExecuteActionNodePanel(final RMLEditorBuilder editor, final ActionNode node)
	{
		super(editor, node);
		final ExecuteAction action = (ExecuteAction)node.getAction();
		final StringTextfieldWithLabel textfield = new StringTextfieldWithLabel("", "Action", action.actionId);
		textfield.addMouseListenerForAllInputComponents(new InfoLabelInformer(editor, "Set the name of the action to execute"));
		add(textfield);
		textfield.addValueChangeListener(new PropertyChangeListener()
			{
				public void propertyChange(PropertyChangeEvent evt)
				{
					action.actionId = (String)evt.getNewValue();
					node.updateGraphicalContent();
					// Layout runs after the node refresh, so it sees the node's content with the
					// new id.
					node.getGraph().layoutGraph();
					editor.setDirty(true);
				}
			});
		addCommonComponents();
	}
	public void updateValues()
	{
		super.updateValues();
	}
}
