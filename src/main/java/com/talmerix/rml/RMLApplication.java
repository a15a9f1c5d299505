/*
 * Opens a 450 by 450 window titled "RML Module Tester" and lets the panel builder fill it; closing
 * the window exits the program. main creates the window on the event dispatch thread. A build
 * failure is shown in a dialog, and the window is still made visible.
 */
package com.talmerix.rml;

import com.talmerix.music.ErrorUtils;

import java.awt.EventQueue;

import javax.swing.JFrame;

public class RMLApplication extends JFrame {

	private static final long serialVersionUID = 3748293434L;
	
	public RMLApplication()
	{
		super("RML Module Tester");
		setSize(450, 450);		
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		
		try {			
			new RMLPanelBuilder(this);
			
		}
		catch (Throwable e) {
			e.printStackTrace();
			ErrorUtils.showStackTraceErrorMessage(null, "Fatal Error in Reactive Music Demo", e);
		}
		setVisible(true);
	}

	public static void main(String[] args) throws Exception {
	
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				RMLApplication rmlApplication = new RMLApplication();
			}
		});
		
	}
}
