/*
 * A modal dialog that lets the user choose which of a SetPropertiesAction's properties count as
 * plain values and which as expressions. Two titled panels each list every property name as a
 * checkbox. The value panel starts with the non-expression properties checked, and the expression
 * panel starts with the expression properties checked. A name may end up checked in both panels,
 * in one, or in neither. OK or Cancel hides the dialog and records which was pressed. The caller
 * then reads confirmed() and the two getters.
 */
package com.talmerix.rml.editor;

import com.talmerix.rml.SetPropertiesAction;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SelectSetPropertiesActionPropertiesDialog extends JDialog implements ActionListener {

	/**
	 * Starts false and is set only by actionPerformed, so closing the window without a button
	 * keeps the previous result.
	 */
	private boolean wasConfirmed;
	/**
	 * Each checkbox is mapped to its property name, filled by createCheckboxPanel. Insertion order
	 * matches the action's property order, so the getters return names in that order.
	 */
	private LinkedHashMap<JCheckBox,String> valueCheckboxes;
	private LinkedHashMap<JCheckBox,String> expressionCheckboxes;
	private JButton okButton;
	
	public SelectSetPropertiesActionPropertiesDialog(RMLEditorBuilder builder, SetPropertiesAction action, String title) {
		super(builder.getMainFrame(), title, true);
		LinkedHashSet<String> allProperties = action.getPropertyNames();
		LinkedHashSet<String> propertiesThatAreExpressions = action.getPropertiesThatAreExpressions();
		// removeAll works on this fresh copy, so the set returned by getPropertyNames is left
		// untouched.
		LinkedHashSet<String> propertiesThatAreValues = new LinkedHashSet<String>(allProperties);
		propertiesThatAreValues.removeAll(propertiesThatAreExpressions);
		
		valueCheckboxes = new LinkedHashMap<JCheckBox,String>();
		expressionCheckboxes = new LinkedHashMap<JCheckBox,String>();
		
		// Both panels list all properties and differ only in which start checked. With properties
		// a, b and c, where b is an expression, Values checks a and c, and Expressions checks only
		// b.
		JPanel valueCheckboxesPanel = createCheckboxPanel("Values", valueCheckboxes, allProperties, propertiesThatAreValues);
		JPanel expressionCheckboxesPanel = createCheckboxPanel("Expressions", expressionCheckboxes, allProperties, propertiesThatAreExpressions);
		
		JPanel checkboxesPanel = new JPanel();
		checkboxesPanel.setLayout(new BoxLayout(checkboxesPanel, BoxLayout.Y_AXIS));
		checkboxesPanel.add(valueCheckboxesPanel);
		checkboxesPanel.add(expressionCheckboxesPanel);
		
		okButton = new JButton("OK");
		JButton cancelButton = new JButton("Cancel");
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		
		JPanel fullPanel = new JPanel(new BorderLayout(5,5));
		fullPanel.add(checkboxesPanel, BorderLayout.CENTER);
		fullPanel.add(buttonPanel, BorderLayout.SOUTH);
		add(fullPanel);
		
		setSize(350, 400);
	}
	
	/**
	 * Fills the given map as a side effect; the getters later read that map. The Check All and
	 * Uncheck All buttons touch only this panel's map, so the two panels are set independently.
	 */
	JPanel createCheckboxPanel(String title, final LinkedHashMap<JCheckBox,String> checkboxes, LinkedHashSet<String> allPropertyNames, final LinkedHashSet<String> propertiesToCheck) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createTitledBorder(title));
		
		JPanel localCheckboxesPanel = new JPanel();
		localCheckboxesPanel.setLayout(new BoxLayout(localCheckboxesPanel, BoxLayout.Y_AXIS));
		for(Iterator<String> propertiesIterator = allPropertyNames.iterator(); propertiesIterator.hasNext(); ) {
			String propertyName = propertiesIterator.next();
			// A name is checked only if it is in propertiesToCheck; otherwise it is listed but
			// starts unchecked.
			boolean shouldCheckCheckbox = propertiesToCheck.contains(propertyName);
			JCheckBox checkbox = new JCheckBox(propertyName, shouldCheckCheckbox);
			checkboxes.put(checkbox, propertyName);
			localCheckboxesPanel.add(checkbox);
		}

		JScrollPane scrollPane = new JScrollPane(localCheckboxesPanel);
		
		JButton checkAllButton = new JButton("Check All");
		JButton uncheckAllButton = new JButton("Uncheck All");
		checkAllButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				for(Iterator<JCheckBox> keyIterator = checkboxes.keySet().iterator(); keyIterator.hasNext(); ) {
					JCheckBox checkbox = keyIterator.next();
					checkbox.setSelected(true);
				}
			}
		});
		uncheckAllButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				for(Iterator<JCheckBox> keyIterator = checkboxes.keySet().iterator(); keyIterator.hasNext(); ) {
					JCheckBox checkbox = keyIterator.next();
					checkbox.setSelected(false);
				}
			}
		});
		
		JPanel localButtonsPanel = new JPanel();
		localButtonsPanel.add(checkAllButton);
		localButtonsPanel.add(uncheckAllButton);
		
		panel.add(scrollPane, BorderLayout.CENTER);
		panel.add(localButtonsPanel, BorderLayout.SOUTH);
		return panel;
	}
	
	/**
	 * Because the dialog is modal, this is meaningful once setVisible(true) has returned after a
	 * button hid it.
	 */
	public boolean confirmed() {
		return wasConfirmed;
	}

	/**
	 * Returns a new list of checked names, which is empty if nothing in the Values panel is
	 * checked.
	 */
	public ArrayList<String> getValuePropertyNames() {
		ArrayList<String> valuePropertyNames = new ArrayList<String>();
		for(Iterator<JCheckBox> keyIterator = valueCheckboxes.keySet().iterator(); keyIterator.hasNext(); ) {
			JCheckBox checkbox = keyIterator.next();
			if (checkbox.isSelected()) {
				String propertyName = valueCheckboxes.get(checkbox);
				valuePropertyNames.add(propertyName);
			}
		}
		return valuePropertyNames;
	}
	
	public ArrayList<String> getExpressionPropertyNames() {
		ArrayList<String> expressionPropertyNames = new ArrayList<String>();
		for(Iterator<JCheckBox> keyIterator = expressionCheckboxes.keySet().iterator(); keyIterator.hasNext(); ) {
			JCheckBox checkbox = keyIterator.next();
			if (checkbox.isSelected()) {
				String propertyName = expressionCheckboxes.get(checkbox);
				expressionPropertyNames.add(propertyName);
			}
		}
		return expressionPropertyNames;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Any source other than the OK button, which here is Cancel, counts as not confirmed.
		wasConfirmed = (event.getSource() == okButton);
		setVisible(false);
	}

}
