/*
 * Modal dialog that shows a block of text in a scrollable text area, with a Close button beneath
 * it.
 */
package com.talmerix.musicgenerator;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ShowSimpleTextDialog extends JDialog{

	public ShowSimpleTextDialog(JFrame owner, String title, String text) {
		// The true flag makes the dialog modal, so showing it blocks input to the owner frame
		// until it is hidden.
		super(owner, title, true);
		JPanel panel = new JPanel(new BorderLayout());
		getContentPane().add(panel);
		JTextArea textArea = new JTextArea(text);
		JScrollPane scrollPane = new JScrollPane(textArea);
		// Fixes the scroll area at 600 by 400 pixels, so pack() sizes the dialog around that and
		// not around the full length of the text.
		scrollPane.setPreferredSize(new Dimension(600, 400));
		panel.add(scrollPane, BorderLayout.CENTER);
		JPanel southPanel = new JPanel();
		JButton closeButton = new JButton("Close");
		closeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Close only hides the dialog and does not dispose it, so the same instance can be
				// shown again.
				setVisible(false);
			}
			
		});
		southPanel.add(closeButton);
		panel.add(southPanel, BorderLayout.SOUTH);
		pack();
		
		
	}
	
}
