package com.talmerix.swing.valuecomponents;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.ValidatedProperties;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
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

	public void addValueChangeListener(PropertyChangeListener listener)
	{
		valueChangeListeners.add(listener);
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

	/**
	 * Picks the editor for a value: the enumerables vp holds for name, an enum, a number with or
	 * without the limits vp holds, a boolean, a string, a number or enum array, or a nested
	 * object. title null means name; null comes back for any other value.
	 */
	public static ValueComponent createValueComponent(String name, ValidatedProperties vp, String title, Object value, ObjectReader reader, Map<String, ?> existingObjects)
	{
		String label = title == null ? name : title;
		List<Object> enumerables = vp == null ? null : vp.getEnumerables(name);
		if (enumerables != null && !enumerables.isEmpty())
			return new EnumerableComboboxWithLabel(name, label, value, enumerables.toArray(), getNames(enumerables.toArray()));
		if (value instanceof Enum)
		{
			Object[] constants = ((Enum<?>) value).getDeclaringClass().getEnumConstants();
			return new EnumerableComboboxWithLabel(name, label, value, constants, getNames(constants));
		}
		if (value instanceof Double)
		{
			if (vp != null && vp.hasDoublePropertyMinMax(name))
				return new DoubleSliderWithLabel(name, label, (Double) value, vp.getDoublePropertyMin(name), vp.getDoublePropertyMax(name));
			return new DoubleTextfieldWithLabel(name, label, (Double) value);
		}
		if (value instanceof Integer)
		{
			if (vp != null && vp.hasIntPropertyMinMax(name))
				return new IntegerSliderSpinnerWithLabel(name, label, (Integer) value, vp.getIntPropertyMin(name), vp.getIntPropertyMax(name), 1);
			return new IntegerTextfieldWithLabel(name, label, (Integer) value);
		}
		if (value instanceof Boolean)
			return new BooleanRadioButtonsWithLabel(name, label, (Boolean) value);
		if (value instanceof String)
			return new StringTextfieldWithLabel(name, label, (String) value);
		if (value instanceof int[])
			return new IntegerArrayTextfieldWithLabel(name, label, (int[]) value);
		if (value instanceof double[])
			return new DoubleArrayTextfieldWithLabel(name, label, (double[]) value);
		if (value instanceof Object[] && value.getClass().getComponentType().isEnum())
			return new EnumArrayCheckBoxesWithLabel(name, label, (Object[]) value, value.getClass().getComponentType());
		if (value instanceof ReadableObject)
			return new ReadableObjectButtonWithLabel(name, label, (ReadableObject) value, reader, existingObjects);
		return null;
	}

	static String[] getNames(Object[] values)
	{
		String[] names = new String[values.length];
		for (int i = 0; i < values.length; i++)
		{
			names[i] = String.valueOf(values[i]);
		}
		return names;
	}
}
