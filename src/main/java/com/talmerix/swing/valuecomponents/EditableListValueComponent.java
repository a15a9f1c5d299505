/*
 * Shows a list of ReadableObjects by id, with Add and Remove buttons and a
 * PFAContainerValueComponent that edits the selected element. Add and Remove change the list
 * object itself, then refreshList rebuilds the entries and the editor, and listeners get the list
 * as both old and new value. The list model is filled in list order, so a selection index is used
 * directly as a list index.
 */
package com.talmerix.swing.valuecomponents;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Edits the caller's list in place: Add creates an element of one of the element classes, Remove
 * drops the selected one, and the selected element is edited beside the list. Every change reports
 * the same list object.
 */
public class EditableListValueComponent extends ValueComponent
{
	/**
	 * Key of a Dimension in the properties map that sizes the list.
	 */
	public static final String LIST_DIMENSION_KEY = "editable_list_value_component_list_dimension";

	/**
	 * Changed in place. While it is null, addElement returns at once and refreshList shows no
	 * entries.
	 */
	List<ReadableObject> list;
	/**
	 * Its iteration order sets the order of choices in the Add dialog and the preselected first
	 * one; a null argument becomes an empty set, which makes Add do nothing.
	 */
	Set<Class<?>> elementClasses;
	ObjectReader reader;
	/**
	 * Only entries whose values are ReadableObjects are passed on to a new element's init.
	 */
	Map<String, ?> existingObjects;
	Map<String, ?> properties;
	/**
	 * When true, Remove first asks for confirmation.
	 */
	boolean askBeforeRemove = false;

	DefaultListModel<String> listModel = new DefaultListModel<String>();
	JList<String> jList = new JList<String>(listModel);
	JPanel editorPanel = new JPanel(new BorderLayout());

	/**
	 * The last two arguments are taken as the callers give them; every caller passes an empty set
	 * or null, and nothing here reads them.
	 */
	public EditableListValueComponent(String name, String title, List<ReadableObject> list, Set<Class<?>> elementClasses, ObjectReader reader, Map<String, ?> existingObjects, Map<String, ?> properties, boolean includeExtraClasses, Set<?> extraClasses)
	{
		super(name);
		this.elementClasses = elementClasses == null ? new LinkedHashSet<Class<?>>() : elementClasses;
		this.reader = reader;
		this.existingObjects = existingObjects;
		this.properties = properties;
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		if (title != null && !title.isEmpty())
			setBorder(BorderFactory.createTitledBorder(title));

		jList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane listScroll = new JScrollPane(jList);
		// A Dimension stored under LIST_DIMENSION_KEY sizes the scroll pane; a missing map, a
		// missing key or a value of another type falls back to 200 by 150.
		Object dimension = properties == null ? null : properties.get(LIST_DIMENSION_KEY);
		listScroll.setPreferredSize(dimension instanceof Dimension ? (Dimension) dimension : new Dimension(200, 150));
		JButton addButton = new JButton("Add");
		JButton removeButton = new JButton("Remove");
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(addButton);
		buttonPanel.add(removeButton);
		JPanel listPanel = new JPanel(new BorderLayout());
		listPanel.add(listScroll, BorderLayout.CENTER);
		listPanel.add(buttonPanel, BorderLayout.SOUTH);
		// Capping the list panel at its preferred size lets the X_AXIS BoxLayout give all extra
		// width to the editor panel.
		listPanel.setMaximumSize(listPanel.getPreferredSize());
		// Top alignment keeps the list at the top when the editor is taller.
		listPanel.setAlignmentY(TOP_ALIGNMENT);
		editorPanel.setAlignmentY(TOP_ALIGNMENT);
		add(listPanel);
		add(editorPanel);

		addButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				addElement();
			}
		});
		removeButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				removeSelected();
			}
		});
		jList.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				// Only the final event of a selection change rebuilds the editor, not each
				// intermediate event while the mouse drags.
				if (!e.getValueIsAdjusting())
					showSelected();
			}
		});
		setCurrentValue(list);
	}

	public void setAskBeforeRemove(boolean askBeforeRemove)
	{
		this.askBeforeRemove = askBeforeRemove;
	}

	/**
	 * Creates an element of the chosen class, initialises it and gives it an id that no element
	 * of the list has.
	 */
	void addElement()
	{
		Class<?>[] classes = elementClasses.toArray(new Class<?>[0]);
		if (classes.length == 0 || list == null)
			return;
		int choice = 0;
		if (classes.length > 1)
		{
			String[] names = new String[classes.length];
			for (int i = 0; i < classes.length; i++)
			{
				names[i] = classes[i].getSimpleName();
			}
			Object chosen = JOptionPane.showInputDialog(this, "Select the type to add", "Add", JOptionPane.QUESTION_MESSAGE, null, names, names[0]);
			// Cancelling the dialog returns null and adds nothing.
			if (chosen == null)
				return;
			// The dialog returns one of names, so its position in names is the position of the
			// class in classes.
			choice = Arrays.asList(names).indexOf(chosen);
		}
		try
		{
			// Needs a no-argument constructor; a class without one throws here and the error is
			// shown in the dialog below.
			Object created = classes[choice].getDeclaredConstructor().newInstance();
			if (!(created instanceof ReadableObject))
			{
				System.out.println(getClass().getSimpleName() + " can not add " + classes[choice].getSimpleName() + ", which is no ReadableObject");
				return;
			}
			ReadableObject element = (ReadableObject) created;
			// A fresh map holding only the ReadableObject values, which is the type init takes.
			HashMap<String, ReadableObject> existing = new HashMap<String, ReadableObject>();
			if (existingObjects != null)
			{
				for (Map.Entry<String, ?> entry : existingObjects.entrySet())
				{
					if (entry.getValue() instanceof ReadableObject)
						existing.put(entry.getKey(), (ReadableObject) entry.getValue());
				}
			}
			element.init(existing, reader);
			// Set by reflection on a public field named id; without that field
			// NoSuchFieldException is caught below, and the element is not added.
			element.getClass().getField("id").set(element, getUniqueId(element.idHint()));
			list.add(element);
			refreshList();
			// Selecting the new last entry opens its editor through the selection listener.
			jList.setSelectedIndex(list.size() - 1);
			// Old and new value are the same list object.
			informAllListeners(list, list);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, e.toString(), "Could not add " + classes[choice].getSimpleName(), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Counts up from 1 until hint_index is free among the ids in the list: with elements wall_1
	 * and wall_2 the hint wall gives wall_3, and with only wall_2 it gives wall_1.
	 */
	String getUniqueId(String hint)
	{
		LinkedHashSet<String> ids = new LinkedHashSet<String>();
		for (ReadableObject element : list)
		{
			ids.add(element.getId());
		}
		int index = 1;
		while (ids.contains(hint + "_" + index))
		{
			index++;
		}
		return hint + "_" + index;
	}

	void removeSelected()
	{
		int index = jList.getSelectedIndex();
		// Without a selection there is nothing to remove.
		if (index < 0)
			return;
		if (askBeforeRemove && JOptionPane.showConfirmDialog(this, "Remove " + listModel.get(index) + "?", "Remove", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.OK_OPTION)
			return;
		// The selected index is also the list index, because refreshList fills the model in list
		// order.
		list.remove(index);
		refreshList();
		informAllListeners(list, list);
	}

	void showSelected()
	{
		// The previous editor is dropped first, so without a selection the panel stays empty.
		editorPanel.removeAll();
		int index = jList.getSelectedIndex();
		if (index >= 0 && index < list.size())
		{
			// Captured for the listener; each selection change builds a new editor and listener
			// for the entry selected then.
			final int selected = index;
			PFAContainerValueComponent component = new PFAContainerValueComponent("", "", list.get(index), properties, reader);
			component.addValueChangeListener(new PropertyChangeListener()
			{
				public void propertyChange(PropertyChangeEvent evt)
				{
					// The id may have changed; the entry's text follows it.
					listModel.set(selected, getEntryText(list.get(selected)));
					// An edit inside an element is reported as a change of the whole list.
					informAllListeners(list, list);
				}
			});
			editorPanel.add(new JScrollPane(component), BorderLayout.CENTER);
		}
		// Needed after removeAll and add so that the panel lays out and paints its new content.
		editorPanel.revalidate();
		editorPanel.repaint();
	}

	String getEntryText(ReadableObject element)
	{
		// An element whose id is null or empty is shown by its class's simple name, such as Door;
		// otherwise by its id.
		return element.getId() == null || element.getId().isEmpty() ? element.getClass().getSimpleName() : element.getId();
	}

	void refreshList()
	{
		// Clearing the model also drops the selection, so the showSelected call below empties the
		// editor panel.
		listModel.clear();
		// A null list gives an empty model.
		for (ReadableObject element : list == null ? new ArrayList<ReadableObject>() : list)
		{
			listModel.addElement(getEntryText(element));
		}
		showSelected();
	}

	/**
	 * The same list is handed in again after the caller refilled it; the entries are read anew.
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected void setCurrentVerifiedValue(Object newCurrentVerifiedValue)
	{
		list = (List<ReadableObject>) newCurrentVerifiedValue;
		refreshList();
	}

	@Override
	public Object getCurrentValue()
	{
		return list;
	}
}
