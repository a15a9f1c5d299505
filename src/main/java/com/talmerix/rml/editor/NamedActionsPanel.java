/*
 * Edits a list of named RML actions, each backed by its own ActionEditorPanel. The map
 * actionPanels and the list model hold the same names in the same order, and each handler that
 * changes one also changes the other: the map is looked up by name, and the list supplies the
 * selected index. Selecting a name swaps that name's panel into the single-cell center area.
 * setAction replaces all content from a list of actions, getActions builds actions back out of the
 * panels and stamps each with its current name, and adding, deleting or renaming marks the editor
 * dirty.
 */
package com.talmerix.rml.editor;

import com.talmerix.rml.RMLAction;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;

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

public class NamedActionsPanel extends JPanel {
	RMLEditorBuilder editor;

	JPanel actionTabPanel;

	/**
	 * Insertion order matters here: getActions returns actions in this order, which is the same
	 * order the list shows.
	 */
	LinkedHashMap<String,ActionEditorPanel> actionPanels =
		new LinkedHashMap<String,ActionEditorPanel>();

	private DefaultListModel listModel;

	private javax.swing.JButton newButton;
	private javax.swing.JButton deleteButton;
	private javax.swing.JButton renameButton;
    
	/**
	 * Clears the center area, the map and the list before loading, so earlier panels are dropped.
	 * No entry is selected afterwards, so the center stays empty until the user picks a name.
	 */
	public void setAction(ArrayList<RMLAction> actions) {
		actionTabPanel.removeAll();
		actionPanels.clear();
		listModel.removeAllElements();
		
		for (RMLAction action: actions) {
			ActionEditorPanel panel = new ActionEditorPanel(editor);
			panel.setAction(action);
			actionPanels.put(action.getId(), panel);
			listModel.addElement(action.getId());
		}
		revalidate();
		repaint();
	}
	
	public ArrayList<RMLAction> getActions() {
		ArrayList<RMLAction> actions = new ArrayList<RMLAction>();
		for (String name: actionPanels.keySet()) {
			RMLAction action = 
				actionPanels.get(name).getRMLAction();
			// A named action whose graph is still empty is left out.
			if (action == null)
				continue;
			// The map key, not the id read back from the panel, becomes the action's id, so a
			// rename done in this panel is carried into the result.
			action.id = name;
			actions.add(action);
		}
		return actions;
	}

	public NamedActionsPanel(RMLEditorBuilder editor) {
		this.editor = editor;
		
		setLayout(new BorderLayout());
		
		// Kept for the anonymous listeners below, where "this" would refer to the listener object.
		final NamedActionsPanel thisPanel = this;

		JPanel leftPanel = new JPanel();
		leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));
		
		listModel = new DefaultListModel();
        final JList actionList = new JList(listModel);
        actionList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {

                // Skips the intermediate events of a selection still being changed and handles
                // only the final one.
                if (e.getValueIsAdjusting()) {
                    return;
                }
                
                // With nothing selected, the center area keeps whatever panel it last showed; only
                // the Delete and Rename buttons are disabled.
                boolean selected = (actionList.getSelectedIndex() != -1);
                
                if (selected) {
                	String actionName = 
                		(String) actionList.getSelectedValue();
                	ActionEditorPanel panel =
                		actionPanels.get(actionName);
                	// The GridLayout(1, 1) area holds one panel at a time, so it is emptied before
                	// the selected panel is added.
                	actionTabPanel.removeAll();
                	actionTabPanel.add(panel);
                	thisPanel.revalidate();
                	thisPanel.repaint();
                }
                
                deleteButton.setEnabled(selected);
                renameButton.setEnabled(selected);
            }
        });
        leftPanel.add(new JScrollPane(actionList));

        
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		
		newButton = new JButton("New");
		deleteButton = new JButton("Delete");
		deleteButton.setEnabled(false);
		renameButton = new JButton("Rename");
		renameButton.setEnabled(false);
		
		buttonPanel.add(newButton);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(deleteButton);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(renameButton);
		
		leftPanel.add(buttonPanel);

		newButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Suggests the first free name of the form action_N. For example, with action_1
				// and action_2 present, i climbs to 3 and action_3 is offered.
				int i = 1;
				String suggestedName = "action_" + i;
				while (listModel.contains(suggestedName)) {
					i++;
					suggestedName = "action_" + i;
				}
				
				Object nameChosen =
					JOptionPane.showInputDialog(thisPanel, 
							"Enter Name", "Enter Name",
							JOptionPane.PLAIN_MESSAGE, null, null, suggestedName);
				// A null result means the dialog was cancelled, and nothing changes.
				if (nameChosen != null) {
				    String name = nameChosen.toString();
				    if (listModel.contains(name)) {
				    	JOptionPane.showMessageDialog(thisPanel,
				    			"There already exists an action named '"
				    			+ name + "'");
				    } else {
				    	// The new entry is not selected, so its empty panel appears only after the
				    	// user clicks its name.
				    	listModel.addElement(name);
				    	actionPanels.put(name, new ActionEditorPanel(editor));
				    	editor.setDirty(true);
				    }
				}
			}
		});
		
		deleteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int selectedIndex = actionList.getSelectedIndex();
				if (selectedIndex == -1) {
					return;
				}
				// OK_OPTION and YES_OPTION are both 0 in JOptionPane, so pressing OK passes the
				// check below.
				int result = JOptionPane.showConfirmDialog(deleteButton,
						"Really remove action?",
						"Confirm Action Removal", 
						JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
				
				if (result == JOptionPane.YES_OPTION) {
					String selectedActionName = 
						(String) listModel.getElementAt(selectedIndex);
					
					ActionEditorPanel panel =
						actionPanels.get(selectedActionName);
					
					// The map entry and the list element are removed together to keep the two in
					// step.
					actionPanels.remove(selectedActionName);
					listModel.removeElementAt(selectedIndex);
					actionTabPanel.remove(panel);
					thisPanel.revalidate();
					thisPanel.repaint();
					editor.setDirty(true);
				}
			}
		});
		
		renameButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int selectedIndex = actionList.getSelectedIndex();
				if (selectedIndex == -1) {
					return;
				}
				
				String selectedActionName = 
					(String) listModel.getElementAt(selectedIndex);
				Object nameChosen =
					JOptionPane.showInputDialog(thisPanel, 
							"Enter New Name", "Enter New Name",
							JOptionPane.PLAIN_MESSAGE, null, 
							null, selectedActionName);
				if (nameChosen == null) {
					return;
				}
				
				String name = nameChosen.toString();
				// Keeping the same name skips the duplicate check, since that name is already in
				// the list.
				if (!name.equals(selectedActionName)) {
					if (listModel.contains(name)) {
						JOptionPane.showMessageDialog(thisPanel,
								"There already exists an action named '"
								+ name + "'");
						return;
					}
				}
				
				ActionEditorPanel panel =
					actionPanels.get(selectedActionName);
				// The map is rebuilt so the renamed entry keeps its position, matching the list.
				LinkedHashMap<String, ActionEditorPanel> renamed = new LinkedHashMap<String, ActionEditorPanel>();
				for (String id : actionPanels.keySet())
					renamed.put(id.equals(selectedActionName) ? name : id, id.equals(selectedActionName) ? panel : actionPanels.get(id));
				actionPanels.clear();
				actionPanels.putAll(renamed);
                listModel.setElementAt(name, selectedIndex);
			    editor.setDirty(true);
			}
		});
		
		leftPanel.setBorder(BorderFactory.createTitledBorder("Named Action List"));

		
		// This is created after the listeners are attached, which still works because they read
		// the field only when events fire.
		actionTabPanel = new JPanel(new GridLayout(1, 1));
		
		add(leftPanel, BorderLayout.WEST);		
		add(actionTabPanel, BorderLayout.CENTER);
	}
	
    /**
     * Passes the old and new state names on to every action editor panel, in map order.
     */
    public void stateNameChanged(String oldName, String newName) {
    	for (ActionEditorPanel editorPanel: actionPanels.values()) {
    		editorPanel.stateNameChanged(oldName, newName);
    	}
    }

}
