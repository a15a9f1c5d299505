// Stand-in for the engine's OpenGL application loop (not in this tree); see the class comment.
package com.talmerix.runner;

import com.talmerix.resourcemanager.ResourceIndex;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Stand-in for the engine's OpenGL application loop (not in this tree): a plain Swing window of
 * the given size that draws the targets at the given frame rate. The constructor returns when the
 * window is closed. The package helpers do their real work.
 */
public class ApplicationRunner {

	/**
	 * The packages of the classes, each once, in order.
	 */
	public static ArrayList<String> getPackages(Class<?>... classes) {
		ArrayList<String> packages = new ArrayList<String>();
		for (Class<?> klass : classes) {
			String name = klass.getPackage().getName();
			if (!packages.contains(name)) {
				packages.add(name);
			}
		}
		return packages;
	}

	/**
	 * The packages of the classes, separated by commas.
	 */
	public static String getPackagesString(Class<?>... classes) {
		return String.join(",", getPackages(classes));
	}

	public ApplicationRunner(ResourceIndex resourceIndex, int fps, int width, int height, boolean fullscreen,
			RenderableInputTarget[] targets) throws Exception {
		CountDownLatch closed = new CountDownLatch(1);
		SwingUtilities.invokeAndWait(() -> {
			JPanel panel = new JPanel() {
				@Override
				protected void paintComponent(Graphics g) {
					super.paintComponent(g);
					Graphics2D g2 = (Graphics2D) g;
					g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
					for (RenderableInputTarget target : targets) {
						target.render(g2, getWidth(), getHeight());
					}
				}
			};
			panel.setPreferredSize(new Dimension(width, height));
			JFrame frame = new JFrame();
			frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			frame.add(panel);
			frame.pack();
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosed(WindowEvent e) {
					closed.countDown();
				}
			});
			new Timer(1000 / Math.max(1, fps), e -> panel.repaint()).start();
			frame.setVisible(true);
		});
		closed.await();
	}
}
