/*
 * Shows a labelled button for a nested object. Pressing it deep-copies the object with CopyUtils
 * and opens a modal PFAContainerValueComponentDialog over the copy. After OK, the copy goes to
 * setUserValue, so validators and listeners see a new object. Cancel or closing the window drops
 * the copy and leaves the stored object untouched.
 */
package com.talmerix.swing.valuecomponents;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.CopyUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * A button that edits a copy of the object in a dialog; OK stores the copy and reports it, Cancel
 * leaves the object as it was.
 */
public class ReadableObjectButtonWithLabel extends ValueComponent
{
	ReadableObject currentValue;
	JButton button = new JButton();
	String title;
	ObjectReader reader;

	public ReadableObjectButtonWithLabel(String name, String title, ReadableObject value, ObjectReader reader, Map<String, ?> existingObjects)
	{
		super(name);
		this.title = title;
		this.reader = reader;
		layoutWithLabel(title, button);
		setCurrentValue(value);
		button.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				editCopy();
			}
		});
	}

	void editCopy()
	{
		try
		{
			// The form edits this copy in place, so Cancel needs nothing undone.
			ReadableObject copy = (ReadableObject) CopyUtils.makeDeepCopy(currentValue);
			PFAContainerValueComponent component = new PFAContainerValueComponent(valueName, title, copy, null, reader);
			PFAContainerValueComponentDialog dialog = new PFAContainerValueComponentDialog(component, "OK", "Cancel");
			// Because the dialog is modal, this returns only once it is hidden. The index is 0 for
			// OK, 1 for Cancel and -1 for a closed window.
			dialog.setVisible(true);
			int buttonIndex = dialog.getButtonIndex();
			dialog.dispose();
			if (buttonIndex == 0)
			{
				StringBuilder message = new StringBuilder();
				// A refused copy is discarded and the reason shown; the previous object stays
				// current.
				if (!setUserValue(copy, message))
					JOptionPane.showMessageDialog(this, message.toString(), "Could not edit " + title, JOptionPane.ERROR_MESSAGE);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, e.toString(), "Could not edit " + title, JOptionPane.ERROR_MESSAGE);
		}
	}

	@Override
	protected void setCurrentVerifiedValue(Object newCurrentVerifiedValue)
	{
		currentValue = (ReadableObject) newCurrentVerifiedValue;
		button.setText(currentValue == null ? "-" : "Edit " + currentValue.getClass().getSimpleName() + "...");
		// With null there is nothing to copy, so the button is disabled.
		button.setEnabled(currentValue != null);
	}

	@Override
	public Object getCurrentValue()
	{
		return currentValue;
	}
}
