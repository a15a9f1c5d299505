/*
 * Lists a module's states on the left and shows the StatePanel of the selected state on the right,
 * with buttons to add, delete and rename states. Two structures must stay in step: listModel holds
 * the names in display order, and statePanels maps each name to its panel in the same order, which
 * getStates follows when it rebuilds the RMLState list. setStates replaces both at once, and each
 * button handler changes both and marks the editor dirty.
 */
package com.talmerix.rml.editor;

import com.talmerix.rml.RMLState;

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

public class StatesPanel extends JPanel
{	RMLEditorBuilder		editor;
	JPanel					stateTabPanel;
	/**
	 * Insertion order is the state order that getStates returns, so every change must keep this
	 * map aligned with listModel.
	 */
	LinkedHashMap<String, StatePanel> statePanels;
	private DefaultListModel listModel;
	private JButton newButton;
	private JButton deleteButton;
	private JButton renameButton;

	public void setStates(List<RMLState> states) {
		stateTabPanel.removeAll();
		statePanels.clear();
		listModel.removeAllElements();
		for (RMLState state : states) {
			StatePanel sP=new StatePanel(editor);
			sP.setRMLState(state);
			statePanels.put(state.getId(), sP);
			listModel.addElement(state.getId());
		}
		revalidate();
		repaint();
	}

	public List<RMLState> getStates() {
		ArrayList<RMLState> states=new ArrayList<RMLState>();
		for (String id : statePanels.keySet()) {
			StatePanel sP=statePanels.get(id);
			RMLState state=sP.getRMLState();
			// The StatePanel builds its state without an id, so the map key supplies it; after a
			// rename, this key is the new name.
			state.id=id;
			states.add(state);
		}
		return states;
	}

	public StatesPanel(RMLEditorBuilder editor) {
		super();
		this.editor=editor;
		statePanels=new LinkedHashMap<String, StatePanel>();
		this.setLayout(new BorderLayout());
		JPanel leftPanel=new JPanel(new BorderLayout());
		final StatesPanel thisPanel=this;
		listModel=new DefaultListModel();
		final JList statesList=new JList(listModel);
		statesList.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Events fired while the selection is still changing are skipped, so the right
				// side is swapped only once.
				if (! e.getValueIsAdjusting()) {
					boolean selActive=(statesList.getSelectedIndex()!=-1);
					if (selActive) {
						String selected=(String)(statesList.getSelectedValue());
						StatePanel sP=statePanels.get(selected);
						stateTabPanel.removeAll();
						stateTabPanel.add(sP);
						thisPanel.revalidate();
						thisPanel.repaint();
					}
					// Delete and Rename are enabled only while a row is selected. An empty
					// selection leaves the last shown panel in place.
					deleteButton.setEnabled(selActive);
					renameButton.setEnabled(selActive);
				}
			}
		});
		leftPanel.add(new JScrollPane(statesList), BorderLayout.CENTER);
		JPanel buttonsPanel=new JPanel();
		buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.X_AXIS));
		newButton=new JButton("New");
		deleteButton=new JButton("Delete"); deleteButton.setEnabled(false);
		renameButton=new JButton("Rename"); renameButton.setEnabled(false);
		buttonsPanel.add(newButton);
		buttonsPanel.add(Box.createHorizontalStrut(5));
		buttonsPanel.add(deleteButton);
		buttonsPanel.add(Box.createHorizontalStrut(5));
		buttonsPanel.add(renameButton);
		leftPanel.add(buttonsPanel, BorderLayout.SOUTH);
		newButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int nu=1;

				// Suggests the first free name; with state_1 and state_2 taken, the loop stops at
				// state_3.
				String name="state_"+nu;
				while (listModel.contains(name)) {
					nu++;
					name="state_"+nu;
				}
				Object o=JOptionPane.showInputDialog(thisPanel, "Enter Name", "Enter Name", JOptionPane.PLAIN_MESSAGE, null, null, name);
				if (o!=null) {
					String newName=o.toString();
					// A name already in the list is refused with a message and nothing is added. A
					// new StatePanel is not shown until the user selects it.
					if (listModel.contains(newName)) {
						JOptionPane.showMessageDialog(thisPanel, "There already exists a state named '"+newName+"'");
					}
					else {
						listModel.addElement(newName);
						statePanels.put(newName, new StatePanel(editor));
						editor.setDirty(true);
					}
				}
			}
		});
		deleteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int selected=statesList.getSelectedIndex();
				if (selected!=-1) {
					int opt=JOptionPane.showConfirmDialog(deleteButton, "Really remove state?", "Confirm State Removal", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
					if (opt==JOptionPane.OK_OPTION) {
						String statename=(String)(listModel.getElementAt(selected));
						StatePanel sP=statePanels.get(statename);
						statePanels.remove(statename);
						// The map entry and the list row are removed together to keep them
						// aligned. The panel is also taken off the right side in case it is the
						// one shown.
						listModel.removeElementAt(selected);
						stateTabPanel.remove(sP);
						thisPanel.revalidate();
						thisPanel.repaint();
						editor.setDirty(true);
					}
				}
			}
		});
		renameButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int selected=statesList.getSelectedIndex();
				if (selected!=-1) {
					String oldName=(String)(listModel.getElementAt(selected));
					Object o=JOptionPane.showInputDialog(thisPanel, "Enter New Name", "Enter New Name", JOptionPane.PLAIN_MESSAGE, null, null, oldName);
					// dialog cancelled
					if (o==null)
						return;
					String newName=o.toString();
					// Keeping the same name is accepted; any other name already in use is refused.
					if (newName.equals(oldName) || ! listModel.contains(newName)) {
						StatePanel sP=statePanels.get(oldName);
						// The map is rebuilt so the renamed entry keeps its position, matching
						// the list.
						LinkedHashMap<String, StatePanel> renamed=new LinkedHashMap<String, StatePanel>();
						for (String id : statePanels.keySet())
							renamed.put(id.equals(oldName) ? newName : id, id.equals(oldName) ? sP : statePanels.get(id));
						statePanels.clear();
						statePanels.putAll(renamed);
						listModel.setElementAt(newName, selected);
						// The editor is told the old and new names only after the map and the list
						// both hold the new one.
						editor.stateNameChanged(oldName, newName);
						editor.setDirty(true);
					}
					else
						JOptionPane.showMessageDialog(thisPanel, "There already exists a state named '"+newName+"'");
				}
			}
		});
		leftPanel.setBorder(BorderFactory.createTitledBorder("State List"));
		stateTabPanel=new JPanel(new GridLayout(1, 1));
		add(leftPanel, BorderLayout.WEST);
		add(stateTabPanel, BorderLayout.CENTER);
	}

	/**
	 * Names are read from listModel, so they come in display order.
	 */
	public String[] getAllStateNames() {
		String[] names=new String[listModel.size()];
		for (int t=0; t<listModel.size(); t++)
			names[t]=(String)(listModel.get(t));
		return names;
	}

	/**
	 * Passes the rename to every state's panel, so actions and reactions in all states that name
	 * the old state can update.
	 */
	public void stateNameChanged(String oldName, String newName) {
		for (StatePanel sP : statePanels.values())
			sP.stateNameChanged(oldName, newName);
	}
}
