/*
 * Builds a vertical form for the properties of a container. setCurrentValue stores the container,
 * and refresh throws away the old editors and makes one per property from the container's
 * PropertyFieldAssociation. createPropertyComponent chooses each editor and attaches the
 * association's validator. It also adds a listener that writes every edit back into the container
 * through setProperty and then reports the container itself as both the old and the new value.
 */
package com.talmerix.swing.valuecomponents;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.objectreader.common.PropertyFieldAssociationContainer;
import com.talmerix.objectreader.common.PropertyValidator;
import com.talmerix.objectreader.common.ValidatedProperties;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Array;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * One editor per property of the container's PropertyFieldAssociation, labelled with its display
 * name: properties without a group first, then one titled section per group. Every edit is
 * written straight into the container, and the container is reported to the listeners.
 */
public class PFAContainerValueComponent extends ValueComponent
{
	PropertyFieldAssociationContainer container;
	String title;
	/**
	 * Passed unchanged to every list editor; reader goes both to list editors and to
	 * createValueComponent.
	 */
	Map<String, ?> properties;
	ObjectReader reader;

	public PFAContainerValueComponent(String name, String title, PropertyFieldAssociationContainer container, Map<String, ?> properties, ObjectReader reader)
	{
		super(name);
		this.title = title;
		this.properties = properties;
		this.reader = reader;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		if (title != null && !title.isEmpty())
			setBorder(BorderFactory.createTitledBorder(title));
		// No validator exists yet, so the container is always accepted, and
		// setCurrentVerifiedValue builds the editors through refresh.
		setCurrentValue(container);
	}

	public String getTitle()
	{
		return title;
	}

	@Override
	protected void setCurrentVerifiedValue(Object newCurrentVerifiedValue)
	{
		container = (PropertyFieldAssociationContainer) newCurrentVerifiedValue;
		refresh();
	}

	/**
	 * Rebuilds the editors from the container's present values.
	 */
	public void refresh()
	{
		// Removes the previous editors from the panel, so a second refresh does not show each row
		// twice.
		removeAll();
		PropertyFieldAssociation pfa = container == null ? null : container.getPropertyFieldAssociation();
		if (pfa == null)
		{
			add(new JLabel("No properties to edit"));
		}
		else
		{
			// This section is added before any group section, so ungrouped properties appear on
			// top whatever their order in getAllPropertyNames.
			JPanel ungrouped = createSection(null);
			add(ungrouped);
			// A group section is created when its first property is met, so sections follow the
			// order in which groups first appear. Example: a (group X), b (none), c (group Y), d
			// (group X) give [b], then X [a, d], then Y [c].
			LinkedHashMap<String, JPanel> groups = new LinkedHashMap<String, JPanel>();
			for (String propertyName : pfa.getAllPropertyNames())
			{
				ValueComponent component = createPropertyComponent(pfa, propertyName);
				// A property with no fitting editor is skipped and leaves no row.
				if (component == null)
					continue;
				component.setAlignmentX(LEFT_ALIGNMENT);
				String group = pfa.getGroup(propertyName);
				if (group == null)
				{
					ungrouped.add(component);
				}
				else
				{
					if (!groups.containsKey(group))
					{
						groups.put(group, createSection(group));
						add(groups.get(group));
					}
					groups.get(group).add(component);
				}
			}
		}
		// Needed after removeAll and add so the layout and the screen show the new editors.
		revalidate();
		repaint();
	}

	JPanel createSection(String group)
	{
		JPanel section = new JPanel();
		section.setLayout(new BoxLayout(section, BoxLayout.Y_AXIS));
		section.setAlignmentX(LEFT_ALIGNMENT);
		if (group != null)
			section.setBorder(BorderFactory.createTitledBorder(group));
		return section;
	}

	/**
	 * Lists get a list editor over the association's list classes; other values get the editor
	 * createValueComponent picks, with the association's int range, allowed values and validator.
	 */
	@SuppressWarnings("unchecked")
	ValueComponent createPropertyComponent(final PropertyFieldAssociation pfa, final String propertyName)
	{
		// Value and type are read from the container that is current when the form is built; the
		// edit listener below writes to the container field as it is at the time of the edit.
		Object value = pfa.getProperty(container, propertyName);
		Class<?> type = pfa.getPropertyType(container, propertyName);
		ValueComponent component;
		// The declared type is checked, not the value, so a null list still gets the list editor.
		if (type != null && List.class.isAssignableFrom(type))
		{
			component = new EditableListValueComponent(propertyName, propertyName, (List<ReadableObject>) value, pfa.getListClasses(propertyName), reader, null, properties, false, null);
		}
		else
		{
			ValidatedProperties vp = new ValidatedProperties();
			// A range is set only when both limits exist; with one missing, an Integer gets a text
			// field instead of a slider and spinner.
			if (pfa.getIntMin(propertyName) != null && pfa.getIntMax(propertyName) != null)
				vp.setIntPropertyMinMax(propertyName, pfa.getIntMin(propertyName), pfa.getIntMax(propertyName));
			if (pfa.getEnumerables(propertyName) != null)
				vp.setEnumerables(propertyName, pfa.getEnumerables(propertyName).toArray());
			// A field that is null still gets its editor: an empty text, no constant chosen.
			if (value == null && type == String.class)
				value = "";
			else if (value == null && type != null && type.isEnum())
				vp.setEnumerables(propertyName, type.getEnumConstants());
			else if (value == null && type != null && type.isArray() && type.getComponentType().isEnum())
				value = Array.newInstance(type.getComponentType(), 0);
			// A null value not covered above, such as a null Integer, gives a null editor, and
			// refresh skips that property.
			component = createValueComponent(propertyName, vp, propertyName, value, reader, null);
			final PropertyValidator validator = pfa.getPropertyValidator(propertyName);
			if (component != null && validator != null)
			{
				component.addValueValidator(new ValueValidator()
				{
					// Only errorMsg receives the validator's reason; warningMsg is left unchanged.
					public boolean validValue(Object value, StringBuilder errorMsg, StringBuilder warningMsg)
					{
						if (validator.valueOK(propertyName, value))
							return true;
						errorMsg.append(validator.getReasonNotOK(propertyName, value));
						return false;
					}
				});
			}
		}
		if (component != null)
		{
			component.addValueChangeListener(new PropertyChangeListener()
			{
				public void propertyChange(PropertyChangeEvent evt)
				{
					// The value is written before listeners are told, so they find it already in
					// the container. Old and new are the same object, which informAllListeners
					// still reports.
					pfa.setProperty(container, propertyName, evt.getNewValue());
					informAllListeners(container, container);
				}
			});
		}
		return component;
	}

	@Override
	public Object getCurrentValue()
	{
		return container;
	}
}
