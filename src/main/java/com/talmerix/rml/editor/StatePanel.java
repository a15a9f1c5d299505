/*
 * Edits one RMLState through five tabs: the main action sequence, the on-enter, on-leave and
 * on-done actions, and the reactions. setRMLState spreads a state over these sub-panels, and
 * getRMLState builds a fresh state back from them, so the panel keeps no state object of its own.
 * stateNameChanged passes a rename to every sub-panel so that references to a state name stay
 * current.
 */
package com.talmerix.rml.editor;

import com.talmerix.rml.RMLAction;
import com.talmerix.rml.RMLReaction;
import com.talmerix.rml.RMLState;
import com.talmerix.rml.RepeatAction;
import com.talmerix.rml.SerialAction;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class StatePanel extends JPanel
{	RMLEditorBuilder	editor;
	ActionEditorPanel	actionsPanel, onEnterPanel, onLeavePanel, onDonePanel;
	ReactionsPanel		reactionsPanel;
	/**
	 * This panel's own copy of the reactions given to reactionsPanel. It is refilled on each
	 * setRMLState, so the panel never holds the state's own list.
	 */
	ArrayList<RMLReaction>	reactions;

	public void stateNameChanged(String oldName, String newName) {
		actionsPanel.stateNameChanged(oldName, newName);
		onEnterPanel.stateNameChanged(oldName, newName);
		onLeavePanel.stateNameChanged(oldName, newName);
		onDonePanel.stateNameChanged(oldName, newName);
		reactionsPanel.stateNameChanged(oldName, newName);
	}


	public StatePanel(RMLEditorBuilder editor) {
		super();
		reactions=new ArrayList<RMLReaction>();
		this.editor=editor;
		this.setLayout(new GridLayout(1, 1));
		JTabbedPane tP=new JTabbedPane();
		actionsPanel=new ActionEditorPanel(editor);
		onEnterPanel=new ActionEditorPanel(editor);
		onLeavePanel=new ActionEditorPanel(editor);
		onDonePanel=new ActionEditorPanel(editor);
		reactionsPanel=new ReactionsPanel(editor);
		tP.addTab("Actions", actionsPanel);
		tP.addTab("On Enter", onEnterPanel);
		tP.addTab("On Leave", onLeavePanel);
		tP.addTab("On Done", onDonePanel);
		tP.addTab("Reactions", reactionsPanel);
		tP.setSelectedIndex(0);
		this.add(tP);
	}

	public void setRMLState(RMLState state) {
		if (state.actionSequence.actions.size()>0)
			actionsPanel.setAction(state.actionSequence.actions);
		onEnterPanel.setAction(state.onEnterActions);
		onLeavePanel.setAction(state.onLeaveActions);
		onDonePanel.setAction(state.onDoneActions);
		reactions.clear();
		reactions.addAll(state.reactions);
		reactionsPanel.setReactions(reactions);

	}

	/**
	 * Each call returns a new state with no id; StatesPanel.getStates sets the id from its map
	 * key.
	 */
	public RMLState getRMLState() {
		RMLState state=new RMLState();
		RMLAction act=actionsPanel.getRMLAction();
		if (act!=null) {
			// A plain SerialAction from the editor is unwrapped so that its children become the
			// top-level sequence, which mirrors setRMLState passing in the action list. A
			// RepeatAction is added whole so its repetition is kept.
			if (act instanceof SerialAction && ! (act instanceof RepeatAction))
				for (RMLAction a : ((SerialAction)act).actions)
					state.actionSequence.addAction(a);
			else
				state.actionSequence.addAction(act);
		}
		act=onEnterPanel.getRMLAction(); if (act!=null) state.onEnterActions.add(act);
		act=onLeavePanel.getRMLAction(); if (act!=null) state.onLeaveActions.add(act);
		act=onDonePanel.getRMLAction(); if (act!=null) state.onDoneActions.add(act);
		List l=reactionsPanel.getReactions();
		state.reactions.addAll(l);
		return state;
	}
}
