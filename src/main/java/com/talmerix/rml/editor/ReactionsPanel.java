/*
 * Edits a module's reactions: a list on the left shows each reaction, and the center shows the
 * ActionEditorPanel of the selected one. A map from each reaction to its panel is the state every
 * handler shares, and its insertion order follows the list because setReactions, New and Delete
 * change both together. setReactions replaces everything from a loaded list, getReactions builds
 * fresh reaction objects from the map and the editor's events, and state renames are forwarded to
 * every panel.
 */
package com.talmerix.rml.editor;

import com.talmerix.rml.RMLAction;
import com.talmerix.rml.RMLEvent;
import com.talmerix.rml.RMLReaction;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ReactionsPanel extends JPanel{
	RMLEditorBuilder editor;
	JPanel reactionsTabPanel;
	/**
	 * Keys are the same reaction objects held in listModel; each value edits that reaction's
	 * action graph.
	 */
	LinkedHashMap<RMLReaction,ActionEditorPanel> actionPanels = new LinkedHashMap<>();
	private DefaultListModel listModel;
	private JButton newButton;
	private JButton deleteButton;
	private JButton setEventButton;
	
	public void setReactions(List<RMLReaction> reactions){
		// Map, center and list are cleared first so that no panel from the previous reactions
		// stays shown or reachable.
		actionPanels.clear();
		reactionsTabPanel.removeAll();
		listModel.removeAllElements();
		for(RMLReaction reaction : reactions){
			ActionEditorPanel panel = new ActionEditorPanel(editor);
			// Each reaction gets its own new panel, seeded from the reaction's action list.
			panel.setRMLAction(reaction.actions);
			actionPanels.put(reaction, panel);
			listModel.addElement(reaction);
		}
		this.revalidate();
		this.repaint();
	}
	
	public List<RMLReaction> getReactions(){
		// Returns new RMLReaction objects rather than the listed ones; each has the listed
		// reaction's event id and the event the editor currently holds under that id.
		ArrayList<RMLReaction> out = new ArrayList<>();
		for(RMLReaction reaction : actionPanels.keySet()){
			ActionEditorPanel panel = actionPanels.get(reaction);
			String id = reaction.getEventId();
			RMLAction rmlAction = panel.getRMLAction();
			RMLReaction newReaction = new RMLReaction();
			newReaction.eventId = id;
			// A reaction whose graph is still empty keeps no action.
			if(rmlAction != null)
				newReaction.actions.add(rmlAction);
			newReaction.event = editor.getEventWithId(id);
			out.add(newReaction);
		}
		return out;
	}
	
	public ReactionsPanel(final RMLEditorBuilder editor) {
		this.editor = editor;
		final ReactionsPanel thisPanel = this;
		setLayout(new BorderLayout());
		JPanel lpanel = new JPanel();
		lpanel.setLayout(new BoxLayout(lpanel,BoxLayout.Y_AXIS));
		listModel = new DefaultListModel();
		final JList reactionList = new JList(listModel); 
		reactionList.addListSelectionListener(new ListSelectionListener(){
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Only the final selection event is handled; when nothing is selected the last
				// shown panel stays in the center, but Delete and Set Event are disabled.
				if(!e.getValueIsAdjusting()){
					boolean enabled = reactionList.getSelectedIndex() !=-1;
					if(enabled){
						RMLReaction reaction = (RMLReaction) reactionList.getSelectedValue();
						ActionEditorPanel panel = actionPanels.get(reaction);
						reactionsTabPanel.removeAll();
						reactionsTabPanel.add(panel);
						thisPanel.revalidate();
						thisPanel.repaint();
					}
					deleteButton.setEnabled(enabled);
					setEventButton.setEnabled(enabled);
				}
			}
		});
		lpanel.add(new JScrollPane(reactionList));
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel,BoxLayout.X_AXIS));

		newButton = new JButton("New");
		deleteButton = new JButton("Delete");
		deleteButton.setEnabled(false);
		setEventButton = new JButton("Set Event");
		setEventButton.setEnabled(false);
		buttonPanel.add(newButton);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(deleteButton);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(setEventButton);
		lpanel.add(buttonPanel);

		newButton.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				// Event names serve as ids here, since the chosen name is passed to
				// getEventWithId. The dialog preselects the first name, and cancelling returns
				// null, which does nothing.
				String [] eventNames = editor.getEventNames();
				if(eventNames.length == 0){
					JOptionPane.showMessageDialog(thisPanel, "You need to create an event first");
				} else {
					Object out = JOptionPane.showInputDialog(thisPanel, "Select Event", "Select Event", JOptionPane.PLAIN_MESSAGE, null, eventNames, eventNames[0]);
					if(out!=null){
						String id = out.toString();
						RMLEvent event = editor.getEventWithId(id);
						if(event!=null){
							RMLReaction reaction = new RMLReaction();
							reaction.event = event;
							listModel.addElement(reaction);
							// The new reaction starts with an empty editor panel, which appears in
							// the center only once the reaction is selected.
							actionPanels.put(reaction,new ActionEditorPanel(editor));
							editor.setDirty(true);
						} else {
							System.out.println(getClass().getSimpleName()
									+" could not find an event with id "+id);
						}
					}
				}
			}
		});
		deleteButton.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				int index = reactionList.getSelectedIndex();
				if(index!=-1){
					int result = JOptionPane.showConfirmDialog(deleteButton, "Really remove reaction?",
						"Confirm Reaction Removal", JOptionPane.OK_CANCEL_OPTION,
						JOptionPane.QUESTION_MESSAGE);
					if(result ==JOptionPane.OK_OPTION){
						// The reaction is read from the model at the selected index before
						// anything is removed, so the map, the list and the center all drop the
						// same entry.
						RMLReaction reaction = (RMLReaction) listModel.getElementAt(index);
						ActionEditorPanel panel = actionPanels.get(reaction);
						actionPanels.remove(reaction);
						listModel.removeElementAt(index);
						reactionsTabPanel.remove(panel);
						thisPanel.revalidate();
						thisPanel.repaint();
						editor.setDirty(true);
					}
				}
			}
			
		});
		setEventButton.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				int index = reactionList.getSelectedIndex();
				if(index!=-1){
					RMLReaction reaction = (RMLReaction) reactionList.getSelectedValue();
					String [] eventNames = editor.getEventNames();
					Object out = JOptionPane.showInputDialog(thisPanel, "Select Event", "Select Event", JOptionPane.PLAIN_MESSAGE, null, eventNames,reaction.getEventId());
					if(out!=null){
						// Only the event is replaced; the reaction keeps its action panel.
						reaction.event = editor.getEventWithId(out.toString());
						editor.setDirty(true);
					}
				}
			}
		});
		lpanel.setBorder(BorderFactory.createTitledBorder("Reaction List"));

		// Created after the listeners that use it, which is fine because they run only after the
		// constructor returns. The single grid cell makes the shown panel fill the center.
		reactionsTabPanel = new JPanel(new GridLayout(1,1));
		add(lpanel,BorderLayout.WEST);
		add(reactionsTabPanel,BorderLayout.CENTER);
	}
	
	/**
	 * Passes a state rename to every reaction's panel, whether it is shown or not.
	 */
	public void stateNameChanged(String oldName, String newName){
		for(ActionEditorPanel panel : actionPanels.values()){
			panel.stateNameChanged(oldName, newName);
		}
	}
}
