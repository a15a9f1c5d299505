/*
 * These tests cover two things. createValueComponent picks an editor from the value's type,
 * narrowed by any validated properties registered for the property name. An integer text field
 * refuses unparsable or invalid entries, keeping its value and firing nothing, while each accepted
 * change is stored, shown and reported once.
 */
package com.talmerix.swing.valuecomponents;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talmerix.objectreader.common.ValidatedProperties;

import java.beans.PropertyChangeEvent;
import java.lang.Thread.State;
import java.util.ArrayList;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

public class ValueComponentTest
{
	static ValueComponent create(ValidatedProperties vp, Object value)
	{
		// The property name is p, the same name the limits and choices are registered under.
		return ValueComponent.createValueComponent("p", vp, null, value, null, null);
	}

	@Test
	void createValueComponentPicksTheEditorForEachKind()
	{
		// The same properties hold both a double and an int range, so 0.5 gets a slider and 5 gets
		// a slider-spinner. Without limits, both get text fields.
		ValidatedProperties limits = new ValidatedProperties();
		limits.setDoublePropertyMinMax("p", 0, 1);
		limits.setIntPropertyMinMax("p", 0, 10);
		ValidatedProperties choices = new ValidatedProperties();
		// Listed enumerables make even an Integer use a combo box.
		choices.setEnumerables("p", new Object[] {1, 2, 4});

		assertInstanceOf(EnumerableComboboxWithLabel.class, create(choices, 2));
		// An enum value gets a combo box even without properties, and the box keeps the given
		// constant.
		assertEquals(State.BLOCKED, create(null, State.BLOCKED).getCurrentValue());
		assertInstanceOf(EnumerableComboboxWithLabel.class, create(null, State.BLOCKED));
		assertInstanceOf(DoubleSliderWithLabel.class, create(limits, 0.5));
		assertInstanceOf(DoubleTextfieldWithLabel.class, create(null, 0.5));
		assertInstanceOf(IntegerSliderSpinnerWithLabel.class, create(limits, 5));
		assertInstanceOf(IntegerTextfieldWithLabel.class, create(new ValidatedProperties(), 5));
		assertInstanceOf(BooleanRadioButtonsWithLabel.class, create(null, true));
		assertInstanceOf(StringTextfieldWithLabel.class, create(null, "s"));
		assertInstanceOf(IntegerArrayTextfieldWithLabel.class, create(null, new int[] {1}));
		assertInstanceOf(DoubleArrayTextfieldWithLabel.class, create(null, new double[] {1}));
		assertInstanceOf(EnumArrayCheckBoxesWithLabel.class, create(null, new State[0]));
		assertInstanceOf(ReadableObjectButtonWithLabel.class, create(null, new EditorTestObject()));
		// A type with no matching editor gives null, not an error.
		assertNull(create(null, new Object()));
	}

	@Test
	void invalidEntriesAreNeitherStoredNorReported()
	{
		IntegerTextfieldWithLabel steps = new IntegerTextfieldWithLabel("steps", "Steps", 3);
		steps.addValueValidator(new ValueValidator()
		{
			public boolean validValue(Object value, StringBuilder errorMsg, StringBuilder warningMsg)
			{
				return (Integer) value > 0;
			}
		});
		ArrayList<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
		steps.addValueChangeListener(events::add);
		JTextField field = (JTextField) steps.textComponent;

		// abc does not parse and 0 fails the validator, and setCurrentValue(-2) returns false.
		// None of these changes the value from 3 or fires an event.
		field.setText("abc");
		field.setText("0");
		assertFalse(steps.setCurrentValue(-2));
		assertEquals(3, steps.getCurrentValue());
		assertTrue(events.isEmpty());

		// Text is taken as soon as it is set, with no Enter, and fires one event named after the
		// property.
		field.setText("12");
		assertEquals(12, steps.getCurrentValue());
		assertEquals(1, events.size());
		assertEquals("steps", events.get(0).getPropertyName());
		assertEquals(12, events.get(0).getNewValue());

		// A value set from code is shown, and reported only when it differs.
		assertTrue(steps.setCurrentValue(12));
		assertTrue(steps.setCurrentValue(5));
		assertEquals("5", field.getText());
		assertEquals(2, events.size());

		// The measures field of ParameterInputsPanel: at least one value.
		IntegerArrayTextfieldWithLabel measures = new IntegerArrayTextfieldWithLabel("", "Measures", new int[1], false, 0, Integer.MAX_VALUE, true, 1, Integer.MAX_VALUE);
		((JTextField) measures.textComponent).setText(" ");
		// Blank text is refused because at least one value is required, so the initial one-element
		// array stays.
		assertArrayEquals(new int[1], (int[]) measures.getCurrentValue());
		((JTextField) measures.textComponent).setText("1, 2");
		assertArrayEquals(new int[] {1, 2}, (int[]) measures.getCurrentValue());
	}
}
