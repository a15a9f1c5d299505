/*
 * Shows the editor logger's text in a non-modal, read-only dialog owned by the main frame. The
 * dialog registers itself as a log listener and receives every later change. Clear Log asks the
 * logger to clear its text. Close only hides the dialog, so its listener stays registered and it
 * can be shown again with current text.
 */
package com.talmerix.rml.editor;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class LogDialog extends JDialog implements LogChangeListener, ActionListener
{
	JTextArea area;
	
	public LogDialog(RMLEditorBuilder editor)
	{
		super(editor.getMainFrame(), "Logs", false);
		final RMLEditorLogger logger = editor.getLogger();
		
		JPanel mainPanel = new JPanel(new BorderLayout());
		
		JButton closeButton = new JButton("Close");
		closeButton.addActionListener(this);
		
		JButton clearButton = new JButton("Clear Log");
		clearButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				logger.clear();
			}
		});
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(clearButton);
		buttonPanel.add(closeButton);
		
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		
		// The area is filled with the text present at construction; later changes arrive through
		// logChanged.
		area = new JTextArea(logger.getText());
		area.setEditable(false);
		
		mainPanel.add(new JScrollPane(area), BorderLayout.CENTER);
		
		logger.addLogChangeListener(this);
		setSize(500, 400);
		add(mainPanel);
	}

	@Override
	public void logChanged(RMLEditorLogger logger)
	{
		// The whole text is replaced on each change rather than appended, so a cleared log empties
		// the area.
		area.setText(logger.getText());
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		setVisible(false);
	}
}
