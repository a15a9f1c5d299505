/*
 * Swing panel that edits one list of parameter input sets. The left column holds a list of
 * RMLParameterInputs entries with New and Delete buttons, and the right column shows the
 * ParameterInputsPanel for the selected entry. listPanels maps each inputs object to its own
 * editor panel, and listModel holds the same objects in display order; the add, delete and rebuild
 * paths here update both together. setInputList rebuilds the map and model from a model object,
 * and getInputList gathers the map keys into a fresh RMLParameterInputList.
 */
package com.talmerix.rml.editor;

import com.talmerix.musicgenerator.RMLParameterInputList;
import com.talmerix.musicgenerator.RMLParameterInputs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

@SuppressWarnings("serial")
public class ParameterInputListPanel extends JPanel {
	RMLEditorBuilder editor;
	JPanel listTabPanel;
	/**
	 * Keyed by the inputs object itself, so lookups depend on RMLParameterInputs equality.
	 * Insertion order is the order getInputList returns.
	 */
	LinkedHashMap<RMLParameterInputs, ParameterInputsPanel> listPanels = new LinkedHashMap<RMLParameterInputs, ParameterInputsPanel>();
	private DefaultListModel listModel;
	private JButton newButton;
	private JButton deleteButton;

	/**
	 * ParameterInputsPanel writes edits straight into the inputs objects it is bound to, so
	 * collecting the keys is enough and nothing is copied back from the panels.
	 */
	public RMLParameterInputList getInputList(){
		RMLParameterInputList list = new RMLParameterInputList();
		for(RMLParameterInputs inputs : listPanels.keySet()){
			list.addInputs(inputs);
		}
		return list;
	}
	/**
	 * The right-hand view, the map and the model are all cleared before repopulating, so an empty
	 * list leaves all three empty. No row is selected afterwards, so no editor shows until the
	 * user clicks one.
	 */
	public void setInputList(RMLParameterInputList list){
		listTabPanel.removeAll();
		listPanels.clear();
		listModel.removeAllElements();
		for(RMLParameterInputs inputs : list.getInputs()){
			ParameterInputsPanel p = new ParameterInputsPanel(editor);
			p.setParameterInputs(inputs);
			listPanels.put(inputs, p);
			listModel.addElement(inputs);
		}
		revalidate();
		repaint();
	}

	public ParameterInputListPanel(RMLEditorBuilder editor){
		this.editor = editor;

		setLayout(new BorderLayout());

		final JPanel panel = new JPanel(new BorderLayout());
		final ParameterInputListPanel thisPanel = this;

		listModel = new DefaultListModel();
		final JList inputListList = new JList(listModel);
		inputListList.addListSelectionListener(new ListSelectionListener(){

			@Override
			public void valueChanged(ListSelectionEvent evt) {
				if(!evt.getValueIsAdjusting()){
					// getSelectedIndex is -1 when nothing is selected, for example after the
					// selected row is deleted. In that case only the Delete button is disabled and
					// the view is left as it is.
					boolean hasSelection = inputListList.getSelectedIndex() != -1;
					if(hasSelection){
						RMLParameterInputs selectedValue = (RMLParameterInputs)inputListList.getSelectedValue();
						ParameterInputsPanel selectedPanel = listPanels.get(selectedValue);
						// Rebinding refreshes the panel from the editor's current parameters, so
						// parameters added or removed elsewhere since the panel was built show up
						// here.
						selectedPanel.setParameterInputs(selectedValue);
						// listTabPanel uses a 1x1 grid and holds one editor at a time, so the old
						// one is removed before the new one is added.
						listTabPanel.removeAll();
						listTabPanel.add(selectedPanel);

						thisPanel.revalidate();
						thisPanel.repaint();
					}
					deleteButton.setEnabled(hasSelection);
				}
			}
		});

		JScrollPane pane = new JScrollPane(inputListList);

		pane.setMaximumSize(new Dimension(400, 10000));
		pane.setPreferredSize(new Dimension(300, 500));
		panel.add(pane, BorderLayout.CENTER);

		JPanel panel2 = new JPanel();
		panel2.setLayout(new BoxLayout(panel2, BoxLayout.X_AXIS));
		newButton = new JButton("New");
		deleteButton = new JButton("Delete");
		deleteButton.setEnabled(false);
		panel2.add(newButton);

		panel2.add(Box.createHorizontalStrut(5));
		panel2.add(deleteButton);
		panel.add(panel2, BorderLayout.SOUTH);

		newButton.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent evt) {
				// The new entry is appended to both the model and the map but is not selected, so
				// its editor appears only once the user clicks it.
				RMLParameterInputs inputs = new RMLParameterInputs();
				listModel.addElement(inputs);
				ParameterInputsPanel p = new ParameterInputsPanel(editor);
				p.setParameterInputs(inputs);
				listPanels.put(inputs, p);
				editor.setDirty(true);
			}

		});
		deleteButton.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent evt) {
				int index = inputListList.getSelectedIndex();
				if(index != -1){
					// Only OK removes the entry; Cancel or closing the dialog leaves the map and
					// model untouched.
					int n = JOptionPane.showConfirmDialog(deleteButton, "Really remove inputs?", "Confirm State Removal", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);

					if(n == JOptionPane.OK_OPTION){
						// The object is read from the model by index before the row is removed, so
						// the map key and the row refer to the same entry.
						RMLParameterInputs elementAt = (RMLParameterInputs)listModel.getElementAt(index);
						ParameterInputsPanel panel = listPanels.get(elementAt);
						listPanels.remove(elementAt);
						listModel.removeElementAt(index);
						// Container.remove does nothing if this panel is not the one currently
						// shown.
						listTabPanel.remove(panel);
						thisPanel.revalidate();
						thisPanel.repaint();
						inputListList.revalidate();
						inputListList.repaint();
						editor.setDirty(true);
					}
				}
			}

		});
		panel.setBorder(BorderFactory.createTitledBorder("Inputs"));
		listTabPanel = new JPanel(new GridLayout(1,1));
		add(panel, BorderLayout.WEST);
		add(listTabPanel, BorderLayout.CENTER);

	}

	/**
	 * Each name comes from String.valueOf, so it is the entry's toString text. An empty list gives
	 * a zero-length array.
	 */
	public String[] getAllInputsNames(){
		String[] all = new String[listModel.size()];
		for(int i = 0; i < listModel.size();i++)
			all[i] = String.valueOf(listModel.get(i));
		return all;
	}

}
