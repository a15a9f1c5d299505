/*
 * Modal dialog that runs a wizard created from its class: the centre shows the wizard's current
 * page, and Previous, Next, Finish and Cancel drive it. After each move, updateContent swaps in
 * the page and works out from the wizard which buttons are enabled. Finish takes the result, lets
 * the wizard place it into the editor and hides the dialog.
 */
package com.talmerix.rml.editor;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class WizardDialog extends JDialog
{
	private JPanel wizardContentPanel;
	Wizard wizard;
	private JButton nextButton;
	private JButton previousButton;
	private JButton finishButton;

	/**
	 * Finish is disabled whenever canFinish returns false, and whatever message it wrote becomes
	 * the button's tooltip to show why.
	 */
	void updateContent() {
		wizardContentPanel.removeAll();
		JComponent component=wizard.getCurrentComponent();
		wizardContentPanel.add(component);
		StringBuilder message=new StringBuilder();
		if (wizard.canFinish(message)) {
			finishButton.setToolTipText(null);
			finishButton.setEnabled(true);
		}
		else {
			finishButton.setToolTipText(message.toString());
			finishButton.setEnabled(false);
		}
		nextButton.setEnabled(wizard.hasNext());
		previousButton.setEnabled(wizard.hasPrevious());
		wizardContentPanel.revalidate();
		wizardContentPanel.repaint();
	}
	
	public WizardDialog(final RMLEditorBuilder editor, String name, Class<?> wizardClass)
	{
		super(editor.getMainFrame(), name, true);
		try
		{
			// The class must extend Wizard and have a public no-argument constructor.
			wizard=(Wizard)(wizardClass.newInstance());
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(this, "Error:\n"+e.getMessage(), "Error in Wizard", JOptionPane.ERROR_MESSAGE);
			this.setVisible(false);
		}
		JPanel panel=new JPanel(new BorderLayout());
		JButton cancelButton=new JButton("Cancel");
		nextButton=new JButton("Next");
		previousButton=new JButton("Previous");
		finishButton=new JButton("Finish");
		wizardContentPanel=new JPanel(new BorderLayout());
		panel.add(wizardContentPanel, BorderLayout.CENTER);
		JPanel buttons=new JPanel();
		buttons.add(previousButton);
		buttons.add(nextButton);
		buttons.add(finishButton);
		buttons.add(cancelButton);
		previousButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				wizard.toPrevious();
				updateContent();
			}
		});
		nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				wizard.toNext();
				updateContent();
			}
		});
		finishButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				Object result=wizard.getResult();
				wizard.placeResult(editor, result);
				setVisible(false);
			}
		});
		// Cancel only hides the dialog and places nothing.
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				setVisible(false);
			}
		});
		panel.add(buttons, BorderLayout.SOUTH);
		add(panel);
		// This call must come after every button exists, because updateContent sets their enabled
		// state.
		updateContent();
		setSize(400,500);
	}
}
