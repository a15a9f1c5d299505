/*
 * Edits multi-line text in a scrolling text area. The title is drawn as a border, because init
 * builds the label row only for its own one-line field.
 */
package com.talmerix.swing.valuecomponents;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Multi-line text under a titled border; callers give the size.
 */
public class StringTextArea extends TextfieldWithLabel
{
	public StringTextArea(String name, String title, String value)
	{
		super(name);
		setLayout(new BorderLayout());
		if (title != null && !title.isEmpty())
			setBorder(BorderFactory.createTitledBorder(title));
		JTextArea area = new JTextArea();
		add(new JScrollPane(area));
		init(title, value, area);
	}

	@Override
	Object parse(String text)
	{
		// Any text parses, so only the validators can refuse a value.
		return text;
	}

	@Override
	public String getCurrentValue()
	{
		return (String) currentValue;
	}
}
