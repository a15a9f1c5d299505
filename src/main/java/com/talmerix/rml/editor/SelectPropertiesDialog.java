/*
 * Modal dialog listing the given property names as checkboxes, pre-ticked where the in-use set
 * contains the name. Check All and Uncheck All change every box at once. OK and Cancel both hide
 * the dialog and record which one closed it. Callers then check isPropertiesSelected and read
 * getSelectedPropertyNames.
 */
package com.talmerix.rml.editor;

import com.talmerix.objectreader.common.ValidatedProperties;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SelectPropertiesDialog extends JDialog
		implements ActionListener {
	JButton selectButton = null;
	JButton cancelButton = null;
	LinkedHashMap<String, JCheckBox> propertyCBMap = new LinkedHashMap<String, JCheckBox>();
	LinkedHashMap<JCheckBox, String> cbPropertyMap = new LinkedHashMap<JCheckBox, String>();
	ArrayList<JCheckBox> allCB = new ArrayList<JCheckBox>();
	boolean propertiesSelected = false;
	LinkedHashMap<String, ValidatedProperties> validatedPropertiesMap = new LinkedHashMap<String, ValidatedProperties>();

	public ValidatedProperties getValidatedProperties(String propertyName) {
		return validatedPropertiesMap.get(propertyName);
	}

	public SelectPropertiesDialog(RMLEditorBuilder editor, Set<String> availablePropertyNames, String title,
			final Set<String> inUseProperties) {
		super(editor.getMainFrame(), title, true);
		this.setSize(400, 400);

		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout());
		add(contentPanel);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		contentPanel.add(buttonPanel, BorderLayout.SOUTH);
		{
			JButton checkAllButton = new JButton("Check All");
			checkAllButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent arg0) {
					// Covers every listed name, since each box is added to allCB when created.
					for (final JCheckBox cb : allCB) {
						cb.setSelected(true);
					}
				}
			});

			JButton uncheckAllButton = new JButton("Uncheck All");
			uncheckAllButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent arg0) {
					for (final JCheckBox cb : allCB) {
						cb.setSelected(false);
					}
				}
			});

			buttonPanel.add(checkAllButton);
			buttonPanel.add(Box.createHorizontalStrut(5));
			buttonPanel.add(uncheckAllButton);
			// Glue takes the spare width, pushing OK and Cancel to the right end.
			buttonPanel.add(Box.createHorizontalGlue());

			selectButton = new JButton("OK");
			selectButton.addActionListener(this);
			selectButton.setAlignmentX(1);
			buttonPanel.add(selectButton);

			buttonPanel.add(Box.createHorizontalStrut(5));
			cancelButton = new JButton("Cancel");
			cancelButton.setAlignmentX(1);
			cancelButton.addActionListener(this);
			buttonPanel.add(cancelButton);

			// Pressing Enter triggers Cancel, not OK.
			getRootPane().setDefaultButton(cancelButton);
		}

		JPanel listPanel = new JPanel();
		listPanel.setLayout(new BoxLayout(listPanel, BoxLayout.PAGE_AXIS));
		contentPanel.add(new JScrollPane(listPanel));
		// List order follows the iteration order of availablePropertyNames; inUseProperties is
		// queried once per name, so it must not be null.
		for (String name : availablePropertyNames) {
			JCheckBox cb = new JCheckBox(name, inUseProperties.contains(name));
			cbPropertyMap.put(cb, name);
			propertyCBMap.put(name, cb);
			allCB.add(cb);
			listPanel.add(cb);
		}
	}

	/**
	 * Clears every box first, so afterwards exactly the keys of props are ticked; a key not among
	 * the listed names makes get return null and setSelected throw NullPointerException.
	 */
	public void setProperties(LinkedHashMap<String, Object> props) {
		for (final JCheckBox cb : allCB) {
			cb.setSelected(false);
		}
		for (String propName : props.keySet()) {
			propertyCBMap.get(propName).setSelected(true);
		}
	}

	/**
	 * Names come in list order; the result is empty if nothing is ticked.
	 */
	public LinkedHashSet<String> getSelectedPropertyNames() {
		LinkedHashSet<String> set = new LinkedHashSet<String>();
		for (final JCheckBox cb : allCB) {
			if (cb.isSelected()) {
				set.add(cbPropertyMap.get(cb));
			}
		}
		return set;
	}

	public boolean isPropertiesSelected() {
		return propertiesSelected;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// OK sets true and Cancel false; each press overwrites the previous result.
		propertiesSelected = selectButton == event.getSource();
		this.setVisible(false);
	}

}
