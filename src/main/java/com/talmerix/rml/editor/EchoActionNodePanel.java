/*
 * Property panel for an echo action node. A labelled text field edits the action's text, and each
 * change writes the new value back to the action, refreshes the node's drawing, lays out the graph
 * again and marks the editor dirty.
 */
package com.talmerix.rml.editor;

import com.talmerix.rml.EchoAction;
import com.talmerix.swing.valuecomponents.StringTextfieldWithLabel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class EchoActionNodePanel extends ActionNodePanel
{
	public EchoActionNodePanel(final RMLEditorBuilder editor, final ActionNode node)
	{
		super(editor, node);
		final EchoAction action = (EchoAction)node.getAction();
		final StringTextfieldWithLabel textfield = new StringTextfieldWithLabel("", "Text", action.text);
		textfield.addMouseListenerForAllInputComponents(new InfoLabelInformer(editor, "Set the text to be printed to the output console"));
		add(textfield);
		textfield.addValueChangeListener(new PropertyChangeListener()
			{
				public void propertyChange(PropertyChangeEvent evt)
				{
					action.text = (String)evt.getNewValue();
					// The node is refreshed before the graph layout runs, so the layout works from
					// the node's updated content.
					node.updateGraphicalContent();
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
