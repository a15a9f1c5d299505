/*
 * Runs the tester as a standalone 1024x768 window that exits the program when closed, with its
 * contents built by MusicGeneratorTesterBuilder on the event thread.
 */
package com.talmerix.musicgenerator;

import com.talmerix.music.ErrorUtils;

import java.awt.EventQueue;

import javax.swing.JFrame;

public class MusicGeneratorTesterApplication extends JFrame {
	
	private static final long serialVersionUID = 3748293434L;

	public MusicGeneratorTesterApplication() {
		super("Music Generator Tester");
		setSize(1024, 768);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		try {
			new MusicGeneratorTesterBuilder(this);
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorUtils.showStackTraceErrorMessage(null, "Fatal Error in Reactive Music Demo", e);
		}
		
		// The frame is shown even when building failed, after the error has been reported.
		setVisible(true);
	}

	public static void main(String[] args) throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			
			@Override
			public void run() {
				new MusicGeneratorTesterApplication();
			}
		});
	}
}
