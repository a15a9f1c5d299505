/*
 * Builds the dialog for a MusicGeneratorResultPaintInfo and checks that its titled sections appear
 * in group order. It then changes three editors and presses Render from inside the modal loop. The
 * test passes when the edits have reached the info object and the dialog reports the first button.
 * It is skipped without a display.
 */
package com.talmerix.swing.valuecomponents;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.talmerix.music.ChannelSemantics;
import com.talmerix.musicgenerator.MusicGeneratorResultPaintInfo;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.Test;

public class PFAContainerValueComponentDialogTest
{
	@Test
	void dialogEditsReachTheContainer() throws Exception
	{
		assumeFalse(GraphicsEnvironment.isHeadless(), "opens a window: run under xvfb-run");
		final MusicGeneratorResultPaintInfo info = new MusicGeneratorResultPaintInfo();
		final PFAContainerValueComponent component = new PFAContainerValueComponent("le_dummy", "Image Render Info", info, new HashMap<String, Object>(), null);
		final PFAContainerValueComponentDialog dialog = new PFAContainerValueComponentDialog(component, "Render", "Cancel");

		ArrayList<String> groups = new ArrayList<String>();
		// Only sections with a TitledBorder count, so untitled parts of the component do not enter
		// the list.
		for (Component section : component.getComponents())
		{
			if (((JComponent) section).getBorder() instanceof TitledBorder)
				groups.add(((TitledBorder) ((JComponent) section).getBorder()).getTitle());
		}
		assertEquals(Arrays.asList("Piano", "Notes", "Control", "Channel View", "Control View"), groups);

		// setVisible blocks in the modal loop on the event thread, so the edits are queued with
		// invokeLater first. They run once the dialog shows, and Render closes it, which lets
		// setVisible and invokeAndWait return.
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				// Runs inside the modal loop, once the dialog shows.
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						((BooleanRadioButtonsWithLabel) EditableListValueComponentTest.findEditor(component, "Piano Visible")).falseButton.doClick();
						((IntegerTextfieldWithLabel) EditableListValueComponentTest.findEditor(component, "Piano Width")).textComponent.setText("77");
						((EnumArrayCheckBoxesWithLabel) EditableListValueComponentTest.findEditor(component, "Only Show Channels")).boxes[1].doClick();
						// The second content-pane component holds the buttons, and its first
						// button is Render, the first label passed to the dialog.
						JButton render = (JButton) ((JComponent) dialog.getContentPane().getComponent(1)).getComponent(0);
						render.doClick();
					}
				});
				dialog.setVisible(true);
			}
		});
		// Index 0 is the Render button, which was the one clicked.
		assertEquals(0, dialog.getButtonIndex());
		assertFalse(info.pianoRollVisible);
		assertEquals(77, info.pianoRollWidth);
		assertArrayEquals(new ChannelSemantics[] {ChannelSemantics.MELODY_2}, info.onlyShowChannels);
	}
}
