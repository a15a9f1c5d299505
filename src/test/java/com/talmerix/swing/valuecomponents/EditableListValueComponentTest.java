/*
 * These tests check that EditableListValueComponent edits the very list it was given. Adding
 * elements, editing one through its nested container editor, and removing the selection all change
 * the caller's ArrayList. Each change fires one value-change event whose new value is that same
 * list. findEditor is also used by the dialog test to reach nested editors by value name.
 */
package com.talmerix.swing.valuecomponents;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.talmerix.objectreader.ReadableObject;

import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JScrollPane;

import org.junit.jupiter.api.Test;

public class EditableListValueComponentTest
{
	@Test
	void editsTheCallersListInPlace()
	{
		ArrayList<ReadableObject> list = new ArrayList<ReadableObject>();
		Set<Class<?>> classes = new LinkedHashSet<Class<?>>();
		classes.add(EditorTestObject.class);
		// With EditorTestObject as the only allowed class, elements are added without any chooser,
		// and the test later casts them to that class.
		EditableListValueComponent component = new EditableListValueComponent("l", "List", list, classes, null, null, null, false, null);
		ArrayList<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
		component.addValueChangeListener(events::add);

		component.addElement();
		component.addElement();
		assertEquals(2, list.size());
		assertFalse(list.get(0).getId().equals(list.get(1).getId()));
		// The second event comes from the second add, and it carries the caller's list itself.
		assertSame(list, events.get(1).getNewValue());

		// The second element is selected; its editor writes into it.
		PFAContainerValueComponent editor = (PFAContainerValueComponent) ((JScrollPane) component.editorPanel.getComponent(0)).getViewport().getView();
		assertSame(list.get(1), editor.getCurrentValue());
		ValueComponent text = findEditor(editor, "Text");
		text.setUserValue("changed", new StringBuilder());
		assertEquals("changed", ((EditorTestObject) list.get(1)).text);
		// Two adds and one edit give three events; removing the element makes four.
		assertEquals(3, events.size());

		component.removeSelected();
		assertEquals(1, list.size());
		assertSame(list, component.getCurrentValue());
		assertEquals(4, events.size());
	}

	/**
	 * Searches depth first in component order and returns the first ValueComponent with that
	 * valueName, or null when none matches. A ValueComponent that does not match is searched like
	 * any other container.
	 */
	static ValueComponent findEditor(Container container, String name)
	{
		for (Component child : container.getComponents())
		{
			if (child instanceof ValueComponent && name.equals(((ValueComponent) child).valueName))
				return (ValueComponent) child;
			if (child instanceof Container)
			{
				ValueComponent found = findEditor((Container) child, name);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
