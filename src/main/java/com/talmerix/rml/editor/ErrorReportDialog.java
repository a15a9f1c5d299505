/*
 * Modal 400 by 400 dialog that shows error and warning text in two titled, scrollable text areas
 * stacked vertically, with a Close button at the bottom.
 */
package com.talmerix.rml.editor;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ErrorReportDialog extends JDialog
{
	public ErrorReportDialog(RMLEditorBuilder editor, String error, String warning)
	{
		super(editor.getMainFrame(), "Errors and Warnings", true);
		setLayout(new BorderLayout());
		JPanel contentBox = new JPanel();
		contentBox.setLayout(new BoxLayout(contentBox, BoxLayout.Y_AXIS));
		
		// The areas use default settings, so they are editable and the text can be selected, but
		// nothing reads edits back.
		JTextArea errorArea = new JTextArea(error);
		JScrollPane scroll1 = new JScrollPane(errorArea);
		scroll1.setBorder(BorderFactory.createTitledBorder("Errors"));
		contentBox.add(scroll1);
		JTextArea warningArea = new JTextArea(warning);
		JScrollPane scroll2 = new JScrollPane(warningArea);
		scroll2.setBorder(BorderFactory.createTitledBorder("Warnings"));
		contentBox.add(scroll2);
		
		add(contentBox, BorderLayout.CENTER);
		
		JButton closeButton = new JButton("Close");
		closeButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Hides rather than disposes, so the same dialog instance can be shown again.
					setVisible(false);
				}
			});
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(closeButton);
		add(buttonPanel, BorderLayout.SOUTH);
		
		setSize(400, 400);
	}
}
