package com.talmerix.swing.valuecomponents;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Modal dialog around a PFAContainerValueComponent with one button per name. A button records its
 * index and closes the dialog; closing the window leaves the index at -1.
 */
public class PFAContainerValueComponentDialog extends JDialog
{
	int buttonIndex = -1;

	public PFAContainerValueComponentDialog(PFAContainerValueComponent component, String... buttonNames)
	{
		super((Frame) null, component.getTitle(), true);
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		JPanel buttonPanel = new JPanel();
		for (int i = 0; i < buttonNames.length; i++)
		{
			final int index = i;
			JButton button = new JButton(buttonNames[i]);
			button.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					buttonIndex = index;
					setVisible(false);
				}
			});
			buttonPanel.add(button);
		}
		add(new JScrollPane(component), BorderLayout.CENTER);
		add(buttonPanel, BorderLayout.SOUTH);
		pack();
		setSize(new Dimension(Math.min(getWidth() + 30, 800), Math.min(getHeight() + 30, 700)));
		setLocationRelativeTo(null);
	}

	/**
	 * Blocks until a button is pressed or the window is closed.
	 */
	@Override
	public void setVisible(boolean visible)
	{
		if (visible)
			buttonIndex = -1;
		super.setVisible(visible);
	}

	public int getButtonIndex()
	{
		return buttonIndex;
	}
}
