/*
 * Shows a modal dialog with an editable text area holding the given text and, when report options
 * are requested, an optional email field and a second button for sending a report. The constructor
 * builds and packs the whole layout. Because the dialog is modal, setVisible(true) blocks the
 * caller until either button hides it again through actionPerformed. Afterwards the caller reads
 * shouldSendReport, getText and getEmail to learn the choice and the edited contents.
 */
package com.talmerix.error;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ErrorReportDialog extends JDialog implements ActionListener
{	
	JButton okButton = null;
	JButton sendReportButton = null;
	
	JTextArea textArea;
	JTextField emailTF;
	
	enum DialogResult {
		OK,
		SEND_REPORT
	};
	
	/**
	 * Starts as OK, so closing the window without pressing a button reads as declining to send a
	 * report.
	 */
	DialogResult result = DialogResult.OK;
	
	public boolean shouldSendReport(){
		if (result == DialogResult.SEND_REPORT){
			return true;
		}
		return false;
	}
	
	public ErrorReportDialog(Frame frame, String title, String text, boolean showReportOptions)
	{		
		super(frame, title, true);
		setResizable(true);
		
		JPanel dialogPanel = new JPanel();
		dialogPanel.setLayout(new BorderLayout());
		add(dialogPanel);
		
		JPanel bannerPanel = new JPanel();
		bannerPanel.setLayout(new BorderLayout());
		bannerPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		// The email field and the send button are created only here, so emailTF and
		// sendReportButton stay null when showReportOptions is false.
		if (showReportOptions){
			JPanel emailPanel = new JPanel(new GridLayout(0, 2, 5, 5));
			emailPanel.add(new JLabel("Your email (optional):"));
			emailTF = new JTextField("");
			emailPanel.add(emailTF);
			bannerPanel.add(emailPanel, BorderLayout.NORTH);
			bannerPanel.add(Box.createRigidArea(new Dimension(10, 20)), BorderLayout.CENTER);
			bannerPanel.add(new JLabel("Feel free to write additional comments in the text area below"), BorderLayout.SOUTH);
		}
		
		dialogPanel.add(bannerPanel, BorderLayout.NORTH);
				
		JPanel centerPanel = new JPanel();
		centerPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		textArea = new JTextArea(text, 10, 35);
		JScrollPane scrollPane = new JScrollPane(textArea);
		
		centerPanel.add(scrollPane);
		dialogPanel.add(centerPanel, BorderLayout.CENTER);
		
		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout(new FlowLayout());
		dialogPanel.add(bottomPanel, BorderLayout.SOUTH);
		
		okButton = new JButton("OK");
		okButton.addActionListener(this);
		bottomPanel.add(okButton);
		if (showReportOptions){
			sendReportButton = new JButton("Send Report (Very helpful for me!)");
			sendReportButton.addActionListener(this);
			bottomPanel.add(sendReportButton);
		}

		pack();
				
		// Pressing Enter triggers OK, so the default choice does not send a report.
		getRootPane().setDefaultButton(okButton);
	}
	
	@Override
	public void actionPerformed(ActionEvent event)
	{
		// Sources are compared by identity, and a null sendReportButton can never match an event
		// source.
		if (okButton == event.getSource())
		{
			result = DialogResult.OK;
			setVisible(false);
		} else if (sendReportButton == event.getSource()) {
			result = DialogResult.SEND_REPORT;
			setVisible(false);
		}
	}
	
	/**
	 * Precondition: the dialog was built with showReportOptions true, since only then does emailTF
	 * exist.
	 */
	public String getEmail(){
		return emailTF.getText();
	}
	
	public String getText(){
		return textArea.getText();
	}
}
