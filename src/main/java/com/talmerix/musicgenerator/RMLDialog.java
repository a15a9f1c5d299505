/*
 * Modal dialog that shows a parameter panel built by RMLPanelBuilder from an RML module and object
 * map, with a Close button below it. Closing or hiding the dialog stops the builder.
 */
package com.talmerix.musicgenerator;

import com.talmerix.rml.RMLModule;
import com.talmerix.rml.RMLPanelBuilder;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class RMLDialog extends JDialog implements ActionListener {
	private RMLPanelBuilder mgtb;
	private JButton closeButton;
	
	public RMLDialog(JFrame frame, String title, RMLModule module, Map<String,Object> objectMap) {
		super(frame,title,true);	
		JPanel rmlPanel = new JPanel(new BorderLayout());
		JPanel autoParamPanel = new JPanel(new BorderLayout());
		// If building the panel fails, the trace is printed and mgtb stays null, so setVisible
		// then skips the stop call.
		try {
			mgtb = new RMLPanelBuilder(autoParamPanel,module,objectMap);
		}catch(Exception e) {
			e.printStackTrace();
		}
		JPanel closePanel = new JPanel();
		closeButton = new JButton("Close");
		closePanel.add(closeButton);
		closeButton.addActionListener(this);
		
		rmlPanel.add(autoParamPanel,BorderLayout.CENTER);
		rmlPanel.add(closePanel,BorderLayout.SOUTH);
		add(rmlPanel);
		// The height grows with the number of parameter declarations: 3 declarations give 3 × 50 +
		// 150 = 300 pixels.
		setSize(400,module.parameterDeclarations.size()*50+150);
	}
	
	public void setVisible(boolean b) {
		// The builder is stopped only on hide, before the dialog actually goes away.
		if(!b && mgtb != null) {
			mgtb.stop();
		}
		super.setVisible(b);
	}
	
	public void actionPerformed(ActionEvent ae) {
		setVisible(false);
	}
}
