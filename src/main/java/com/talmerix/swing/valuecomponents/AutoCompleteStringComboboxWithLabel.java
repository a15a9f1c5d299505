/*
 * A labelled, editable combo box that accepts only the strings it was built with, with Glazed
 * Lists auto-completion in strict mode. The selected string is kept in currentValue. A user
 * selection reaches it through the item listener, which also notifies the value listeners, and
 * setCurrentVerifiedValue sets it and the box together. The static helpers produce distinct random
 * lowercase strings for the main demo.
 */
package com.talmerix.swing.valuecomponents;

import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.swing.AutoCompleteSupport;

import com.talmerix.utils.RandomUtils;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.LinkedHashSet;
import java.util.Random;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class AutoCompleteStringComboboxWithLabel extends ValueComponent
{
	@Override
	protected void setCurrentVerifiedValue(Object newCurrentVerifiedValue)
	{
		currentValue = (String) newCurrentVerifiedValue;
		cb.setSelectedItem(currentValue);
	}

	String currentValue;

	JLabel label;
	JComboBox cb;

	/**
	 * Kept only for the membership check in setSelectedValue; duplicate options collapse into one
	 * entry.
	 */
	LinkedHashSet<String> allValues = new LinkedHashSet<String>();

	public void setSelectedValue(String name)
	{
		// A name outside the options is ignored and leaves the selection as it was.
		if (allValues.contains(name))
			cb.setSelectedItem(name);
	}

	public AutoCompleteStringComboboxWithLabel(String name, String title, String[] defaultOptions)
	{
		super(name);
		setPreferredSize(new Dimension(200, 30));
		setMaximumSize(new Dimension(500, 30));
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		for (int i = 0; i < defaultOptions.length; i++)
		{
			allValues.add(defaultOptions[i]);
		}
		
		if (title != null) {
			label = new JLabel(title);
			add(label);
			label.setAlignmentX(LEFT_ALIGNMENT);
		}

		cb = new JComboBox(defaultOptions);
		cb.setEditable(true);
		cb.setAlignmentX(RIGHT_ALIGNMENT);
		// At most 25 rows are shown at once; fewer options show fewer rows.
		cb.setMaximumRowCount(Math.min(25, defaultOptions.length));
		AutoCompleteSupport support = AutoCompleteSupport.install(cb, GlazedLists.eventListOf(defaultOptions));
		// In strict mode the auto-completion keeps the edited text to one of the listed options.
		support.setStrict(true);

		cb.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				String oldValue = currentValue;
				String newValue = (String) cb.getSelectedItem();
				
				// Null selections are dropped, and so is any change made while the inherited
				// updatingDisplay flag is set.
				if (newValue != null && !updatingDisplay) {
					currentValue = newValue;
					informAllListeners(oldValue, currentValue);
				}
			}
		});

		add(Box.createHorizontalGlue());
		add(cb);
	}

	@Override
	public Object getCurrentValue()
	{
		return currentValue;
	}
	
	public static String getRandomString(Random r) {
		// The length is drawn with an exclusive upper bound of 10, and each character is drawn
		// from 'a' to 'z'.
		char cs[] = new char[RandomUtils.getRandomIntExclusiveUpper(4, 10, r)];
		for (int i = 0; i < cs.length; i++) {
			cs[i] = (char)RandomUtils.getRandomInt('a', 'z', r);
		}
		return new String(cs);
	}

	public static String getUniqueRandomString(Random r, LinkedHashSet<String> existing) {
		String s = "";
		// Draws again until the string is unused, then records it in the caller's set, so repeated
		// calls never return the same string.
		do {
			s = getRandomString(r);
		} while (existing.contains(s));
		existing.add(s);
		return s;
	}

	public static void main(String[] args) throws Exception
	{
		// The frame is built on the event dispatch thread, and main waits until that is done.
		EventQueue.invokeAndWait(new Runnable()
		{
			public void run()
			{

				JFrame f = new JFrame("Auto complete combobox test");
				f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				int numElements = 100;
				String[] values = new String[numElements];
				LinkedHashSet<String> existing = new LinkedHashSet<String>();
				Random r = new Random(1);
				for (int i = 0; i < numElements ; i++) {
					String s = getUniqueRandomString(r, existing);
					values[i] = s;
				}
				
				AutoCompleteStringComboboxWithLabel auto = new AutoCompleteStringComboboxWithLabel("hej", "test", values);
				f.add(auto);
				f.setSize(300, 100);
				f.setVisible(true);
			}
		});
	}
}
