/*
 * Property panel for a wait action node, with one integer field for the number of steps. An
 * accepted value is written to the action's steps, after which the node is redrawn and laid out
 * and the editor is marked dirty.
 */
package com.talmerix.rml.editor;

import com.talmerix.rml.WaitAction;
import com.talmerix.swing.valuecomponents.IntegerTextfieldWithLabel;
import com.talmerix.swing.valuecomponents.ValueValidator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class WaitActionNodePanel extends ActionNodePanel
{

	public WaitActionNodePanel(RMLEditorBuilder editor, final ActionNode node)
	{
		super(editor, node);
		final WaitAction action=(WaitAction)(node.getAction());
		IntegerTextfieldWithLabel stepsTF=new IntegerTextfieldWithLabel(
				"", "Steps", action.steps);
		stepsTF.addMouseListenerForAllInputComponents(
				new InfoLabelInformer(editor, "Set the number of steps to wait"));
		stepsTF.addValueValidator(new ValueValidator() {
			public boolean validValue(Object value, StringBuilder errorMessage,
					StringBuilder warningMessage)
			{
				// Only positive counts are valid: 1 passes, while 0 and negative numbers fail. No
				// error message is filled in.
				if (((Integer)value)>0)
					return true;
				return false;
			}
		});
		add(stepsTF);
		stepsTF.addValueChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt)
			{
				action.steps=(Integer)(evt.getNewValue());
				node.updateGraphicalContentAndLayout();
				editor.setDirty(true);
			}
		});
		addCommonComponents();
	}
}
