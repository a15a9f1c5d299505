/*
 * Builds the main editor window, a 1024x768 frame whose content an RMLEditorBuilder sets up with
 * four presets; any Throwable from that setup is printed and shown in a dialog, and the frame is
 * made visible anyway.
 */
package com.talmerix.rml.editor;

import com.talmerix.music.ErrorUtils;

import java.awt.EventQueue;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class RMLEditorApplication extends JFrame{
	
	public RMLEditorApplication(){
		super("RML Module Editor");
		setSize(1024,768);
		// Closing the window does not hide or dispose the frame by itself.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		try{
			RMLEditorBuilder editor = new RMLEditorBuilder(this);
			editor.presetCount = 4;
			editor.initialize();
		} catch (Throwable t){
			t.printStackTrace();
			ErrorUtils.showStackTraceErrorMessage(null, "Fatal Error in Reactive Music Demo", t);
		}
		setVisible(true);
	}
	
	public static void main(String [] args) throws Exception{
		EventQueue.invokeAndWait(new Runnable(){
			@Override
			public void run() {
				new RMLEditorApplication();
			}
		});
	}
}
