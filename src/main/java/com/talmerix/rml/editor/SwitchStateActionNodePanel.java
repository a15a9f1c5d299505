/*
 * Property panel for a switch-state action node, with one text field for the target state name.
 * Each edit writes the name into the action, redraws the node, lays out the graph again and marks
 * the editor dirty.
 */
package com.talmerix.rml.editor;

import com.talmerix.rml.SwitchStateAction;
import com.talmerix.swing.valuecomponents.StringTextfieldWithLabel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class SwitchStateActionNodePanel extends ActionNodePanel
{
	private StringTextfieldWithLabel stateTF;

	public void updateValues() {
		super.updateValues();		
	}
		
	public SwitchStateActionNodePanel(RMLEditorBuilder editor, final ActionNode node)
	{
		super(editor, node);		
		final SwitchStateAction action=(SwitchStateAction)(node.getAction());
			stateTF=new StringTextfieldWithLabel("", "State", action.state);
			stateTF.addMouseListenerForAllInputComponents(new InfoLabelInformer(editor, "Set the state to switch to"));
			add(stateTF);
			stateTF.addValueChangeListener(new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent evt)
				{
					action.state=(String)(evt.getNewValue());
					node.updateGraphicalContent();
					node.getGraph().layoutGraph();
					editor.setDirty(true);
				}
			});
			addCommonComponents();
	}

	/**
	 * Follows a state rename only when the field holds exactly the old name; any other target is
	 * left alone.
	 */
	public void stateNameChanged(String oldName, String newName)
	{
		if (oldName.equals(stateTF.getCurrentValue()))
			stateTF.setCurrentValue(newName);
	}
}
