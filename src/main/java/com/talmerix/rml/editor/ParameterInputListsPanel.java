/*
 * Top-level panel for named input lists. It shows a list of string ids with New, Delete and Rename
 * buttons, and the ParameterInputListPanel for the selected id appears on the right. listPanels
 * maps each id to its panel and listModel holds the same ids in the same order; New, Delete and
 * Rename change both together. New and Rename refuse a name already in the list. setInputLists
 * rebuilds from model objects, getParameterInputLists collects each panel's list stamped with its
 * id, and every user change marks the editor dirty.
 */
package com.talmerix.rml.editor;

import com.talmerix.musicgenerator.RMLParameterInputList;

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

@SuppressWarnings("serial")
public class ParameterInputListsPanel extends JPanel {
	RMLEditorBuilder editor;
	JPanel listTabPanel;
	/**
	 * Insertion order is the display order. getParameterInputLists relies on it for output order,
	 * and rename rebuilds the map to preserve it.
	 */
	LinkedHashMap<String, ParameterInputListPanel> listPanels = new LinkedHashMap<String, ParameterInputListPanel>();
	private DefaultListModel listModel;
	private JButton newButton;
	private JButton deleteButton;
	private JButton renameButton;

	/**
	 * Each list gets a fresh panel filled through setInputList. Nothing is selected afterwards, so
	 * the right side stays empty until a row is clicked.
	 */
	public void setInputLists(List<RMLParameterInputList> inputLists){
		listTabPanel.removeAll();
		listPanels.clear();
		listModel.removeAllElements();
		for(RMLParameterInputList inputs : inputLists){
			ParameterInputListPanel p = new ParameterInputListPanel(editor);
			p.setInputList(inputs);
			listPanels.put(inputs.getId(), p);
			listModel.addElement(inputs.getId());
		}
		revalidate();
		repaint();
	}

	public List<RMLParameterInputList> getParameterInputLists(){
		ArrayList<RMLParameterInputList> lists = new ArrayList<RMLParameterInputList>();
		// Order follows the insertion order of listPanels, which is the displayed order.
		for(String name : listPanels.keySet()){
			ParameterInputListPanel panel = listPanels.get(name);
			RMLParameterInputList inputList = panel.getInputList();
			// getInputList builds a new list object, so its id is set here from the map key; this
			// is how a rename reaches the returned model.
			inputList.id = name;
			lists.add(inputList);
		}
		return lists;
	}

	public ParameterInputListsPanel(RMLEditorBuilder editor){
		this.editor = editor;

		setLayout(new BorderLayout());

		final JPanel panel = new JPanel(new BorderLayout());
		final ParameterInputListsPanel thisPanel = this;

		listModel = new DefaultListModel();
		final JList inputListList = new JList(listModel);
		inputListList.addListSelectionListener(new ListSelectionListener(){

			@Override
			public void valueChanged(ListSelectionEvent evt) {
				if(!evt.getValueIsAdjusting()){
					boolean hasSelection = inputListList.getSelectedIndex() != -1;
					if(hasSelection){
						// The model holds only ids, so the selected value is the key into
						// listPanels.
						String selectedValue = (String)inputListList.getSelectedValue();
						ParameterInputListPanel selectedPanel = listPanels.get(selectedValue);
						listTabPanel.removeAll();
						listTabPanel.add(selectedPanel);
						thisPanel.revalidate();
						thisPanel.repaint();
					}
					// Delete and Rename are enabled only while a row is selected.
					deleteButton.setEnabled(hasSelection);
					renameButton.setEnabled(hasSelection);
				}
			}
		});

		JScrollPane pane = new JScrollPane(inputListList);

		panel.add(pane, BorderLayout.CENTER);

		JPanel panel2 = new JPanel();
		panel2.setLayout(new BoxLayout(panel2, BoxLayout.X_AXIS));
		newButton = new JButton("New");
		deleteButton = new JButton("Delete");
		deleteButton.setEnabled(false);
		renameButton = new JButton("Rename");
		renameButton.setEnabled(false);
		panel2.add(newButton);

		panel2.add(Box.createHorizontalStrut(5));
		panel2.add(deleteButton);
		panel2.add(Box.createHorizontalStrut(5));
		panel2.add(renameButton);
		panel.add(panel2, BorderLayout.SOUTH);

		newButton.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent evt) {
				// Suggests the first free default name. For example, with list_1 and list_2 taken,
				// the loop stops at list_3.
				int counter = 1;
				String inputsName = "list_" + counter;
				while(listModel.contains(inputsName)){
					counter++;
					inputsName = "list_" + counter;
				}
				// The suggestion is only the preselected text, which the user can change. A null
				// result means the dialog was cancelled, and nothing happens.
				Object o = JOptionPane.showInputDialog(thisPanel, "Enter Name", "Enter Name", JOptionPane.PLAIN_MESSAGE, null, null, inputsName);
				if(o != null){
					String inputListName = o.toString();
					// The duplicate check compares strings by equals against every id in the
					// model.
					if(listModel.contains(inputListName)){
						JOptionPane.showMessageDialog(thisPanel, "There already exists an input list named '" + inputListName + "'");
					} else {
						listModel.addElement(inputListName);
						// The new panel starts with an empty model, so its getInputList returns an
						// empty list until inputs are added.
						ParameterInputListPanel p = new ParameterInputListPanel(editor);
						listPanels.put(inputListName, p);
						editor.setDirty(true);
					}
				}
				
			}

		});
		deleteButton.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent evt) {
				int index = inputListList.getSelectedIndex();
				if(index != -1){
					// Only OK removes the list; any other answer leaves the map and model as they
					// are.
					int n = JOptionPane.showConfirmDialog(deleteButton, "Really remove input list?", "Confirm State Removal", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);

					if(n == JOptionPane.OK_OPTION){
						// The id is read by index before the row is removed, so the map entry and
						// the row match.
						String elementAt = (String)listModel.getElementAt(index);
						ParameterInputListPanel panel = listPanels.get(elementAt);
						listPanels.remove(elementAt);
						listModel.removeElementAt(index);
						// Removing a panel that is not currently shown has no effect on
						// listTabPanel.
						listTabPanel.remove(panel);
						thisPanel.revalidate();
						thisPanel.repaint();
						editor.setDirty(true);
					}
				}
			}

		});
		renameButton.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent evt) {
				int index = inputListList.getSelectedIndex();
				if(index != -1){
					String elementAt = (String)listModel.getElementAt(index);
					Object o = JOptionPane.showInputDialog(thisPanel, "Enter New Name", "Enter New Name", JOptionPane.PLAIN_MESSAGE, null, null, elementAt);
					// the dialog returns null when cancelled
					if(o == null){
						return;
					}
					String newName = o.toString();
					// Keeping the same name passes this check and rewrites the entry unchanged,
					// still marking the editor dirty. Renaming list_2 to an existing list_1 shows
					// the error and changes nothing.
					if(!newName.equals(elementAt) && listModel.contains(newName)){
						JOptionPane.showMessageDialog(thisPanel, "There already exists an input list named '" + newName + "'");
					} else {
						ParameterInputListPanel panel = listPanels.get(elementAt);
						// The map is rebuilt so the renamed entry keeps its position, matching
						// its row in listModel.
						LinkedHashMap<String, ParameterInputListPanel> renamed = new LinkedHashMap<String, ParameterInputListPanel>();
						for (String id : listPanels.keySet())
							renamed.put(id.equals(elementAt) ? newName : id, id.equals(elementAt) ? panel : listPanels.get(id));
						listPanels.clear();
						listPanels.putAll(renamed);
						// The row keeps its index, so the list and the map stay in the same order.
						listModel.setElementAt(newName, index);
						editor.setDirty(true);
					}
				}
			}

		});
		panel.setBorder(BorderFactory.createTitledBorder("Parameter Input Lists"));
		listTabPanel = new JPanel(new GridLayout(1,1));
		add(panel, BorderLayout.WEST);
		add(listTabPanel, BorderLayout.CENTER);

	}

	/**
	 * Returns the ids in display order; an empty model gives a zero-length array.
	 */
	public String[] getAllInputListNames(){
		String[] all = new String[listModel.size()];
		for(int i = 0; i < listModel.size();i++)
			all[i] = (String)listModel.get(i);
		return all;
	}

}
