package com.talmerix.swing.valuecomponents;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * A text input whose text is parsed into the value on every change. Text that does not parse, or
 * a value the validators refuse, is shown in red with the reason as tooltip; the stored value
 * stays the last accepted one.
 */
abstract class TextfieldWithLabel extends ValueComponent
{
	Object currentValue;
	JTextComponent textComponent;

	/**
	 * True while a typed value is stored, so the text being edited is not replaced.
	 */
	boolean editing = false;

	TextfieldWithLabel(String name)
	{
		super(name);
	}

	/**
	 * Builds the one-line field; StringTextArea passes its own text area instead.
	 */
	void init(String title, Object value, JTextComponent text)
	{
		textComponent = text == null ? new JTextField() : text;
		if (text == null)
			layoutWithLabel(title, textComponent);
		setCurrentValue(value);
		textComponent.getDocument().addDocumentListener(new DocumentListener()
		{
			public void insertUpdate(DocumentEvent e)
			{
				textChanged();
			}

			public void removeUpdate(DocumentEvent e)
			{
				textChanged();
			}

			public void changedUpdate(DocumentEvent e)
			{
			}
		});
	}

	/**
	 * Throws on text that is no value of this kind.
	 */
	abstract Object parse(String text) throws Exception;

	String format(Object value)
	{
		return value == null ? "" : value.toString();
	}

	void textChanged()
	{
		if (updatingDisplay)
			return;
		StringBuilder errorMsg = new StringBuilder();
		boolean ok;
		try
		{
			Object value = parse(textComponent.getText());
			editing = true;
			ok = setUserValue(value, errorMsg);
		}
		catch (Exception e)
		{
			ok = false;
			errorMsg.append("Not a valid value: " + textComponent.getText());
		}
		finally
		{
			editing = false;
		}
		textComponent.setForeground(ok ? Color.black : Color.red);
		textComponent.setToolTipText(ok ? null : errorMsg.toString());
	}

	@Override
	protected void setCurrentVerifiedValue(Object newCurrentVerifiedValue)
	{
		currentValue = newCurrentVerifiedValue;
		if (!editing)
		{
			textComponent.setText(format(newCurrentVerifiedValue));
			textComponent.setForeground(Color.black);
			textComponent.setToolTipText(null);
		}
	}

	@Override
	public Object getCurrentValue()
	{
		return currentValue;
	}
}
