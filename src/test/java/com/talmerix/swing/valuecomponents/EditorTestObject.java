/*
 * A fixture for the editor tests: an XML-readable object whose single static
 * PropertyFieldAssociation maps display names to its public fields. Flag and Count share Group A,
 * States sits in Group B, and Text and Children are ungrouped. Children may hold further
 * EditorTestObjects, so list editors can nest.
 */
package com.talmerix.swing.valuecomponents;

import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;

import java.lang.Thread.State;
import java.util.ArrayList;

/**
 * A small container with grouped properties of the kinds the editors handle.
 */
@SuppressWarnings("serial")
public class EditorTestObject extends DefaultXMLWritableReadableObject
{
	public String text = "a";
	public boolean flag = true;
	public int count = 3;
	/**
	 * Thread.State stands in as a ready-made enum, so an enum array field exists for
	 * EnumArrayCheckBoxesWithLabel. It starts empty.
	 */
	public State[] states = new State[0];
	public ArrayList<ReadableObject> children = new ArrayList<ReadableObject>();

	/**
	 * One association is shared by every instance, and getPropertyFieldAssociation returns it.
	 */
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	static
	{
		pfa.addAssociation("Text", "text");
		pfa.addAssociation("Flag", "flag", "Group A");
		pfa.addAssociation("Count", "count", "Group A");
		pfa.addAssociation("States", "states", "Group B");
		pfa.addAssociation("Children", "children");
		pfa.addListClasses("Children", EditorTestObject.class);
	}

	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation()
	{
		return pfa;
	}
}
