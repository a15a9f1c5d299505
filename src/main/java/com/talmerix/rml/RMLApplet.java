/*
 * Builds the panel inside an applet, passing the applet's "paramString" parameter. invokeAndWait
 * runs the build on the event dispatch thread, so init waits for it. Errors during the build and
 * failures of invokeAndWait are both printed and shown in a dialog.
 */
package com.talmerix.rml;

import com.talmerix.music.ErrorUtils;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

public class RMLApplet extends JApplet {
	
	private static final long serialVersionUID = 37482934342L;
	
	@Override
	public void init() {
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				
				@Override
				public void run() {
					try {
						String paramString = getParameter("paramString");
						
						new RMLPanelBuilder(RMLApplet.this, paramString);
						
					} catch (Throwable e1) {
						e1.printStackTrace();
						ErrorUtils.showStackTraceErrorMessage(null, "Fatal Error in RML Applet", e1);
					} 
				}
			});
		} 
		catch (Throwable e) {
			e.printStackTrace();
			ErrorUtils.showStackTraceErrorMessage(null, "Fatal Error in RML Applet", e);
			
		}
	}
}
