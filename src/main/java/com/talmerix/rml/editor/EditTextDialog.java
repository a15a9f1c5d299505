/*
 * Modal dialog for editing a block of text in a scrollable area with OK and Cancel buttons. Either
 * button only hides the dialog, and only OK sets hasResult. Callers should check hasResult()
 * before taking getResultText(), because the area keeps its edits after Cancel too.
 */
package com.talmerix.rml.editor;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class EditTextDialog extends JDialog implements ActionListener
{
	JButton okButton = null;
	JButton cancelButton = null;

	public void setTextFont(Font font)
	{
		area.setFont(font);
	}

	/**
	 * Once OK is clicked this stays true, since nothing in the class sets it back to false.
	 */
	boolean hasResult = false;
	public EditTextDialog(RMLEditorBuilder editor, String title, String text, int width, int height)
	{
		super(editor.getMainFrame(), title, true);
		setResizable(true);
		setSize(width, height);
		JPanel mainPanel = new JPanel();
			mainPanel.setLayout(new BorderLayout());
		this.add(mainPanel);
		area = new JTextArea(text);
		JScrollPane scroll = new JScrollPane(area);
		mainPanel.add(scroll, BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel();
			buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
			okButton = new JButton("OK");
				okButton.addActionListener(this);
			buttonPanel.add(Box.createGlue());
			buttonPanel.add(okButton);
			buttonPanel.add(Box.createHorizontalStrut(10));
			cancelButton = new JButton("Cancel");
				cancelButton.addActionListener(this);
			buttonPanel.add(cancelButton);
			buttonPanel.add(Box.createGlue());
		// Cancel is the default button, so Enter handled by the root pane closes the dialog
		// without a result.
		getRootPane().setDefaultButton(cancelButton);
	}
	public void actionPerformed(ActionEvent e)
	{
		if (okButton == e.getSource())
			hasResult = true;
		this.setVisible(false);
	}
	public String getResultText()
	{
		return area.getText();
	}
	public boolean hasResult()
	{
		return this.hasResult;
	}
	public void setVisible(boolean b)
	{
		super.setVisible(b);
	}
	private JTextArea area;
}
