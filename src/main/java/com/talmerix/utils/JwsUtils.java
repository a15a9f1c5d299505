/*
 * Lets the user pick a file to read from or a place to write to, first through a Swing
 * JFileChooser and, if that throws SecurityException, through the JNLP FileOpenService or
 * FileSaveService looked up from ServiceManager. Both paths use the same extension list and
 * starting directory. Cancelling a dialog, or finding no service, ends the call quietly instead of
 * throwing.
 */
package com.talmerix.utils;

import com.talmerix.filefilters.ExtensionsFileFilter;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.jnlp.FileContents;
import javax.jnlp.FileOpenService;
import javax.jnlp.FileSaveService;
import javax.jnlp.ServiceManager;
import javax.jnlp.UnavailableServiceException;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class JwsUtils {

	/**
	 * Delegates with a null directory, so the chooser opens in its default location.
	 */
	public static InputStream getUserSelectedFileInputStream(Component parent, String[] extensions) throws IOException {
		return getUserSelectedFileInputStream(parent, extensions, null);
	}
	/**
	 * Returns null when the dialog is cancelled or no open service can be found; otherwise the
	 * caller gets an open stream and must close it. A null extensions array adds no filter on the
	 * Swing path.
	 */
	public static InputStream getUserSelectedFileInputStream(Component parent, String[] extensions, String directory) throws IOException {

		// Try normal file chooser
		try {
			JFileChooser fc = (directory == null) ? new JFileChooser() : new JFileChooser(directory);
			if (extensions != null) {
				fc.addChoosableFileFilter(new ExtensionsFileFilter(extensions));
			}
			if (fc.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) {
				return null;
			}
			File file = fc.getSelectedFile();
			// Creating this stream is also inside the SecurityException catch, so a denied read
			// falls through to the JNLP dialog and the user is asked a second time.
			return new FileInputStream(file);
		}

		// Use alternative breakout service
		catch (SecurityException ex) {
			try {
				FileOpenService fos = (FileOpenService)ServiceManager.lookup("javax.jnlp.FileOpenService");
				if (fos == null) { return null; }
				// A null FileContents is treated like a cancelled Swing dialog and yields null.
				FileContents fileContents = fos.openFileDialog(directory, extensions);
				if (fileContents == null) { return null; }
				return fileContents.getInputStream();
			}
			catch (UnavailableServiceException ex2) {
				ex2.printStackTrace();
				JOptionPane.showMessageDialog(parent, "Unable to read file in this context. Service unavailable.", "File Open Service Unavailable", JOptionPane.ERROR_MESSAGE);
				return null;
			}
		}
	}

	/**
	 * Writes all the bytes to the chosen file and asks before replacing an existing one;
	 * cancelling either dialog writes nothing. On the JNLP path the service shows its own dialog
	 * and skips the existence check below.
	 */
	public static void saveUserSelectedContent(Component parent, byte[] bytes, String[] extensions, String directory) throws IOException {

		// Try normal file chooser
		try {
			JFileChooser fc = (directory == null) ? new JFileChooser() : new JFileChooser(directory);
			if (extensions != null) {
				fc.addChoosableFileFilter(new ExtensionsFileFilter(extensions));
			}
			if (fc.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION) {
				return;
			}
			File saveFile = fc.getSelectedFile();
			if (saveFile.exists()) {
				// The confirm dialog is parented to the chooser; any answer other than OK,
				// including closing the dialog, returns without writing.
				int result = JOptionPane.showConfirmDialog(fc, "File existed. Overwrite?", "Overwrite File?", JOptionPane.OK_CANCEL_OPTION);
				if (result != JOptionPane.OK_OPTION) {
					System.out.println("not overwriting. code " + result);
					return;
				}
			}
			OutputStream os = new FileOutputStream(saveFile);
			try {
				os.write(bytes);
			} finally {
				// Closing in finally frees the file handle even if write throws, and the
				// IOException still reaches the caller.
				os.close();
			}
		}

		// Use alternative breakout service
		catch (SecurityException ex) {
			try {
				FileSaveService fs = (FileSaveService)ServiceManager.lookup("javax.jnlp.FileSaveService");
				if (fs == null) { return; }
				// The null last argument passes no suggested file name.
				fs.saveFileDialog(directory,
						extensions,
						new ByteArrayInputStream(bytes),
						null);
			}
			catch (UnavailableServiceException ex2) {
				ex2.printStackTrace();
				JOptionPane.showMessageDialog(parent, "Unable to read file in this context. Service unavailable.", "File Open Service Unavailable", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
