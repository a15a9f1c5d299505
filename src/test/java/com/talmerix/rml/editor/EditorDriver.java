package com.talmerix.rml.editor;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Drives an editor on a frame as a user would: buttons and menu items are clicked on the event
 * thread, and the modal dialogs they open are answered from the test thread.
 */
class EditorDriver
{
	JFrame frame;
	RMLEditorBuilder editor;
	CountDownLatch clicked = new CountDownLatch(0);

	EditorDriver() throws Exception
	{
		edt(() -> {
			frame = new JFrame();
			// As RMLEditorApplication, closing is left to the editor's window listener.
			frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
			editor = new RMLEditorBuilder(frame);
			editor.presetCount = 4;
			editor.initialize();
			frame.setSize(1024, 768);
			frame.setVisible(true);
		});
	}

	interface Step
	{
		void run() throws Exception;
	}

	static void edt(Step step) throws Exception
	{
		Exception[] thrown = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				step.run();
			}
			catch (Exception e)
			{
				thrown[0] = e;
			}
		});
		if (thrown[0] != null)
			throw thrown[0];
	}

	/** Clicks without waiting, so the dialogs the click opens can be answered; done() waits. */
	void click(AbstractButton button)
	{
		clicked = new CountDownLatch(1);
		SwingUtilities.invokeLater(() -> {
			try
			{
				button.doClick();
			}
			finally
			{
				clicked.countDown();
			}
		});
	}

	void done() throws Exception
	{
		if (!clicked.await(20, TimeUnit.SECONDS))
			fail("the click did not finish");
		edt(() -> {});
	}

	void menu(String... path)
	{
		Container container = frame.getJMenuBar();
		for (String name : path)
			container = button(container, name);
		click((AbstractButton) container);
	}

	/** Waits for a showing dialog with the title, or for a message or input dialog when it is null. */
	Window dialog(String title) throws Exception
	{
		for (int i = 0; i < 200; i++)
		{
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof Dialog
						&& (title == null ? !find(w, JOptionPane.class).isEmpty() : title.equals(((Dialog) w).getTitle())))
					return w;
			Thread.sleep(50);
		}
		fail("no dialog " + title);
		return null;
	}

	/** Clicks a button of a dialog without waiting for what it opens. */
	void press(Window window, String text) throws Exception
	{
		AbstractButton button = button(window, text);
		SwingUtilities.invokeLater(button::doClick);
		Thread.sleep(200);
	}

	void answerInput(String text) throws Exception
	{
		Window d = dialog(null);
		JTextField field = find(d, JTextField.class).get(0);
		edt(() -> field.setText(text));
		press(d, "OK");
	}

	void chooseFile(java.io.File file) throws Exception
	{
		JFileChooser chooser = null;
		for (int i = 0; i < 200 && chooser == null; i++)
		{
			for (Window w : Window.getWindows())
				if (w.isShowing() && !find(w, JFileChooser.class).isEmpty())
					chooser = find(w, JFileChooser.class).get(0);
			Thread.sleep(50);
		}
		JFileChooser c = chooser;
		edt(() -> c.setSelectedFile(file));
		SwingUtilities.invokeLater(c::approveSelection);
	}

	static AbstractButton button(Container container, String text)
	{
		for (AbstractButton b : find(container, AbstractButton.class))
			if (text.equals(b.getText()))
				return b;
		fail("no button " + text);
		return null;
	}

	static <T extends Component> List<T> find(Component c, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		if (type.isInstance(c))
			found.add(type.cast(c));
		Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
				: c instanceof Container ? ((Container) c).getComponents() : new Component[0];
		for (Component child : children)
			found.addAll(find(child, type));
		return found;
	}

	void dispose() throws Exception
	{
		edt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}
}
