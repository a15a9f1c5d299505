package com.talmerix.swing.valuecomponents;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Objects;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Base of the editors that windows build their fields from. A value passes the validators before
 * it is stored, and listeners get a PropertyChangeEvent named after the component's name.
 */
public abstract class ValueComponent extends JPanel
{
	/**
	 * Kept apart from Component's own name; it becomes the property name of every event.
	 */
	String valueName;

	ArrayList<PropertyChangeListener> valueChangeListeners = new ArrayList<PropertyChangeListener>();
	ArrayList<ValueValidator> validators = new ArrayList<ValueValidator>();

	JLabel label;

	/**
	 * True while setCurrentValue updates the display, so the inputs' own events are not taken as
	 * user edits.
	 */
	protected boolean updatingDisplay = false;

	public ValueComponent(String name)
	{
		this.valueName = name;
	}

	public String getValueName()
	{
		return valueName;
	}

	public void addValueChangeListener(PropertyChangeListener listener)
	{
		valueChangeListeners.add(listener);
	}

	public void removeValueChangeListener(PropertyChangeListener listener)
	{
		valueChangeListeners.remove(listener);
	}

	/**
	 * Every listener is told, even when oldValue equals newValue: containers and lists that were
	 * changed in place are reported as the same object.
	 */
	protected void informAllListeners(Object oldValue, Object newValue)
	{
		PropertyChangeEvent evt = new PropertyChangeEvent(this, valueName, oldValue, newValue);
		for (PropertyChangeListener listener : new ArrayList<PropertyChangeListener>(valueChangeListeners))
		{
			listener.propertyChange(evt);
		}
	}

	public abstract Object getCurrentValue();

	/**
	 * Stores a value that has passed the validators and shows it. Components that only report,
	 * such as DoublePushButton, keep this empty.
	 */
	protected void setCurrentVerifiedValue(Object newCurrentVerifiedValue)
	{
	}

	public void addValueValidator(ValueValidator validator)
	{
		validators.add(validator);
	}

	public boolean validValue(Object value, StringBuilder errorMsg, StringBuilder warningMsg)
	{
		for (ValueValidator validator : validators)
		{
			if (!validator.validValue(value, errorMsg, warningMsg))
				return false;
		}
		return true;
	}

	/**
	 * Runs the validators; a refused value is neither stored nor reported. The display always
	 * shows an accepted value, and listeners are told only when it differs from the old one.
	 */
	public boolean setCurrentValue(Object value, StringBuilder errorMsg, StringBuilder warningMsg)
	{
		if (!validValue(value, errorMsg, warningMsg))
			return false;
		Object oldValue = getCurrentValue();
		boolean wasUpdating = updatingDisplay;
		updatingDisplay = true;
		try
		{
			setCurrentVerifiedValue(value);
		}
		finally
		{
			updatingDisplay = wasUpdating;
		}
		if (!Objects.deepEquals(oldValue, value))
			informAllListeners(oldValue, value);
		return true;
	}

	public boolean setCurrentValue(Object value)
	{
		return setCurrentValue(value, new StringBuilder(), new StringBuilder());
	}

	/**
	 * The path of a value the user entered: validated, stored and reported, with the inputs left
	 * as they are. Returns false, with the reason in errorMsg, when the value is refused.
	 */
	protected boolean setUserValue(Object value, StringBuilder errorMsg)
	{
		if (updatingDisplay)
			return true;
		return setCurrentValue(value, errorMsg, new StringBuilder());
	}

	/**
	 * Adds the listener to the label and every input, so hovering anywhere over the component is
	 * seen.
	 */
	public void addMouseListenerForAllInputComponents(MouseListener listener)
	{
		addMouseListener(listener);
		addMouseListenerToChildren(this, listener);
	}

	static void addMouseListenerToChildren(Container container, MouseListener listener)
	{
		for (Component child : container.getComponents())
		{
			child.addMouseListener(listener);
			if (child instanceof Container)
				addMouseListenerToChildren((Container) child, listener);
		}
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		setChildrenEnabled(this, enabled);
	}

	static void setChildrenEnabled(Container container, boolean enabled)
	{
		for (Component child : container.getComponents())
		{
			child.setEnabled(enabled);
			if (child instanceof Container)
				setChildrenEnabled((Container) child, enabled);
		}
	}

	/**
	 * The common row: the title on the left (none when null or empty), then glue and the input.
	 */
	protected void layoutWithLabel(String title, JComponent input)
	{
		setPreferredSize(new Dimension(200, 30));
		setMaximumSize(new Dimension(500, 30));
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		if (title != null && !title.isEmpty())
		{
			label = new JLabel(title);
			label.setAlignmentX(LEFT_ALIGNMENT);
			add(label);
			add(Box.createHorizontalStrut(5));
		}
		add(Box.createHorizontalGlue());
		input.setAlignmentX(RIGHT_ALIGNMENT);
		add(input);
	}
}
