package com.talmerix.applethost;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.EventQueue;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;

import javax.swing.JFrame;

/**
 * Stand-in for the web browser or applet viewer that hosts the project's applets (none exists for
 * Java 17). It shows the applet in a frame, gives it a code base and the "paramString" parameter
 * through an AppletStub, then calls init() and start().
 *
 * Usage: AppletHost <applet class> [paramString [code base URL]]. The code base defaults to the
 * working directory.
 */
@SuppressWarnings({"deprecation", "removal"})
public class AppletHost implements AppletStub {
	URL codeBase;
	String paramString;

	public AppletHost(URL codeBase, String paramString) {
		this.codeBase = codeBase;
		this.paramString = paramString;
	}

	public boolean isActive() {
		return true;
	}

	public URL getDocumentBase() {
		return codeBase;
	}

	public URL getCodeBase() {
		return codeBase;
	}

	public String getParameter(String name) {
		return "paramString".equals(name) ? paramString : null;
	}

	public AppletContext getAppletContext() {
		return null;
	}

	public void appletResize(int width, int height) {
	}

	public static void main(String[] args) throws Exception {
		String paramString = args.length > 1 ? args[1] : null;
		URL codeBase = args.length > 2 ? new URL(args[2]) : new File(".").getCanonicalFile().toURI().toURL();
		final Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		applet.setStub(new AppletHost(codeBase, paramString));
		// init() may wait on the event thread itself, so it is called from this thread.
		applet.init();
		applet.start();
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				JFrame frame = new JFrame(args[0]);
				frame.add(applet);
				frame.setSize(1024, 768);
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.addWindowListener(new WindowAdapter() {
					public void windowClosing(WindowEvent e) {
						applet.stop();
						applet.destroy();
					}
				});
				frame.setVisible(true);
			}
		});
	}
}
