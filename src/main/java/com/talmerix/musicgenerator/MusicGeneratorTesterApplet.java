/*
 * Starts the tester inside an applet by building its UI on the Swing event thread, passing the
 * applet and its "paramString" parameter to MusicGeneratorTesterBuilder; any failure is printed
 * and shown in an error dialog.
 */
package com.talmerix.musicgenerator;

import com.talmerix.music.ErrorUtils;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

public class MusicGeneratorTesterApplet extends JApplet {

	private static final long serialVersionUID = 37482934342L;
	
	@Override
	public void init() {
		try {
			// invokeAndWait makes init wait until the UI is built, and the outer catch handles
			// failures of the call itself.
			SwingUtilities.invokeAndWait(new Runnable() {
				
				@Override
				public void run() {
					try {
						new MusicGeneratorTesterBuilder(MusicGeneratorTesterApplet.this, getParameter("paramString"));
					} catch (Throwable e) {
						e.printStackTrace();
						ErrorUtils.showStackTraceErrorMessage(null, "Fatal Error in Music Generator Tester Applet", e);
					}
				}
			});
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorUtils.showStackTraceErrorMessage(null, "Fatal Error in Music Generator Tester Applet", e);
		}
	}
	
}
