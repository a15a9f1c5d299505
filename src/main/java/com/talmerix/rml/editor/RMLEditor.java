/*
 * Opens a frame titled RML Editor on the Swing event thread; main waits through invokeAndWait
 * until the frame has been built and made visible, and any failure there propagates out of main.
 */
package com.talmerix.rml.editor;

import com.talmerix.rml.RMLModule;

import java.awt.EventQueue;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class RMLEditor extends JFrame{
	ArrayList<RMLModule> openSongs = new ArrayList<>();
	
	public RMLEditor(){
		super("RML Editor");
		JPanel mainPanel = new JPanel();
		JTabbedPane openSongTabs = new JTabbedPane();
		RMLModule module = new RMLModule();
		
	}
	
	public static void main(String [] args) throws Exception{
		EventQueue.invokeAndWait(new Runnable(){
			@Override
			public void run() {
				new RMLEditor().setVisible(true);
			}
		});
	}
}
