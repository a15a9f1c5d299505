/*
 * Edits a module's descriptive info: a name field and three text areas for authors, description
 * and other notes, laid out in one titled column. A name change goes straight to the editor's
 * setModuleName, while edits to the other three only mark the editor dirty. getRMLModuleInfo and
 * setRMLModuleInfo copy values between an RMLModuleInfo object and the components.
 */
package com.talmerix.rml.editor;

import com.talmerix.rml.RMLModuleInfo;
import com.talmerix.swing.valuecomponents.StringTextArea;
import com.talmerix.swing.valuecomponents.StringTextfieldWithLabel;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class RMLModuleInfoPanel extends JPanel{
	RMLModuleInfo info = new RMLModuleInfo();
	private StringTextfieldWithLabel nameTF;
	private StringTextArea authorsArea;
	private StringTextArea descriptionArea;
	private StringTextArea otherArea;
	
	public RMLModuleInfoPanel(final RMLEditorBuilder editor){
		// The horizontal box with trailing glue keeps the info column at the left, aligned to the
		// top and capped at 350x400.
		setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
		JPanel panel = new JPanel();
		panel.setAlignmentY(TOP_ALIGNMENT);
		panel.setMaximumSize(new Dimension(350,400));
		panel.setBorder(BorderFactory.createTitledBorder("Module Info"));
		panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));

		PropertyChangeListener dirtyListener = new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent e) {
				editor.setDirty(true);
			}
		};

		nameTF = new StringTextfieldWithLabel("", "Module Name", "");
		nameTF.addValueChangeListener(new PropertyChangeListener(){
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Passes the new name to the editor instead of only marking it dirty.
				editor.setModuleName((String)evt.getNewValue());
			}
		});
		
		authorsArea = new StringTextArea("", "Authors", "");
		authorsArea.setPreferredSize(new Dimension(300,100));
		authorsArea.addValueChangeListener(dirtyListener);

		descriptionArea = new StringTextArea("", "Description", "");
		descriptionArea.setPreferredSize(new Dimension(300,140));
		descriptionArea.addValueChangeListener(dirtyListener);

		otherArea = new StringTextArea("", "Other", "");
		otherArea.setPreferredSize(new Dimension(300,140));
		otherArea.addValueChangeListener(dirtyListener);

		panel.add(nameTF);
		panel.add(Box.createVerticalStrut(10));
		panel.add(authorsArea);
		panel.add(descriptionArea);
		panel.add(otherArea);
		panel.add(Box.createGlue());
		

		add(panel);
		add(Box.createGlue());
	}

	public RMLModuleInfo getRMLModuleInfo(){
		// Builds a new object on each call from the components' current values, so later edits do
		// not change an instance already returned.
		RMLModuleInfo out = new RMLModuleInfo();
		out.name = nameTF.getCurrentValue();
		out.authors = authorsArea.getCurrentValue();
		out.description = descriptionArea.getCurrentValue();
		out.other = otherArea.getCurrentValue();
		return out;
	}

	/**
	 * Only the four fields are copied; the passed object itself is not kept.
	 */
	public void setRMLModuleInfo(RMLModuleInfo info){
		nameTF.setCurrentValue(info.name);
		authorsArea.setCurrentValue(info.authors);
		descriptionArea.setCurrentValue(info.description);
		otherArea.setCurrentValue(info.other);
	}
}
