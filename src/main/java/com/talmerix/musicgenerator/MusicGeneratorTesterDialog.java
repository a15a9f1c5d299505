/*
 * Modal dialog that embeds a MusicGeneratorTesterBuilder panel for editing generator properties
 * and, on OK, keeps only the properties that differ from the originals. Callers call initialize
 * before showing it, then after it closes check hasResult and read getResult; Cancel leaves the
 * result null.
 */
package com.talmerix.musicgenerator;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class MusicGeneratorTesterDialog extends JDialog implements ActionListener {
	private MusicGeneratorTesterBuilder mgtb;
	private JButton okButton, cancelButton;
	private LinkedHashMap<String, Object> resultProperties;
	private Map<String, Object> properties;

	public MusicGeneratorTesterDialog(JFrame frame, String title, Map<String, Object> properties) {
		super(frame, title, true);
		this.properties = properties;
	}

	public void initialize() {
		
		JPanel panel = new JPanel(new BorderLayout());
		
		JPanel builderPanel = new JPanel(new BorderLayout());
		
		// A construction failure is only printed, so mgtb is not set and the panel stays empty.
		try {
			this.mgtb = new MusicGeneratorTesterBuilder(builderPanel, properties);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		final JPanel buttonPanel = new JPanel();
		okButton = new JButton("OK");
		cancelButton = new JButton("Cancel");

		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		
		panel.add(builderPanel, BorderLayout.CENTER);
		panel.add(buttonPanel, BorderLayout.SOUTH);
		
		add(panel);
		
		this.setSize(800, 600);
	}
	
	public boolean hasResult() {
		if (resultProperties != null) {
			return true;
		}
		return false;
	}
	
	public LinkedHashMap<String, Object> getResult() {
		return resultProperties;
	}
	
	@Override
	public void setVisible(boolean val) {
		// Each showing clears the previous result and resets the builder, so an earlier OK never
		// carries over into a new session.
		if (val) {
			resultProperties = null;
			mgtb.reset();
		}
		super.setVisible(val);
	}
	
	/**
	 * Calls super.setVisible directly to skip the overridden setVisible, so the builder is not
	 * reset after these properties are applied.
	 */
	public void showAndSetInitialProperties(LinkedHashMap<String, Object> properties) {
		mgtb.setPropertiesRelativeOriginal(properties);
		resultProperties = null;
		super.setVisible(true);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Any other source, here only cancelButton, clears the result; hiding the dialog lets a
		// caller blocked on the modal setVisible(true) continue.
		if (e.getSource() == okButton) {
			this.resultProperties = mgtb.getDifferingProperties();
		} else {
			resultProperties = null;
		}
		setVisible(false);
	}

}
