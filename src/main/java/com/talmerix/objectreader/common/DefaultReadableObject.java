/*
 * Gives ReadableObject default behaviour: an id in a public field, children built as objects, no
 * association, and init and clear that do nothing. Property reads and writes go through
 * getOrEmptyPFA, so a subclass that returns an association gets display-name mapping, and any
 * other subclass is addressed by plain field names.
 */
package com.talmerix.objectreader.common;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;

/**
 * Base of the objects the ObjectReader creates. Properties are read and set by name through the
 * object's PropertyFieldAssociation, or through the field of that name when it has none.
 */
@SuppressWarnings("serial")
public abstract class DefaultReadableObject implements ReadableObject, Serializable {

	public String id;

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String idHint() {
		return getClass().getSimpleName();
	}

	@Override
	public Object getFieldProperty(String propertyName) {
		return getProperty(propertyName);
	}

	@Override
	public boolean instantiateChildren() {
		return true;
	}

	@Override
	public void clear() {
	}

	@Override
	public void init(HashMap<String, ReadableObject> existingObjects, ObjectReader objectReader) throws Exception {
	}

	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		return null;
	}

	private PropertyFieldAssociation getOrEmptyPFA() {
		PropertyFieldAssociation pfa = getPropertyFieldAssociation();
		// A fresh empty association each call; it maps every name to the field of the same name,
		// because getFieldName returns an unassociated name unchanged.
		return pfa == null ? new PropertyFieldAssociation() : pfa;
	}

	@Override
	public void setProperty(String name, Object value) {
		getOrEmptyPFA().setProperty(this, name, value);
	}

	@Override
	public Object getProperty(String name) {
		return getOrEmptyPFA().getProperty(this, name);
	}

	@Override
	public void setPropertySubObject(String subId, String name, Object value) {
		// A null subId targets this object itself; otherwise the named property must hold a
		// PropertyHolder, or a message is printed and nothing is set.
		Object sub = (subId == null) ? this : getProperty(subId);
		if (sub instanceof PropertyHolder)
			((PropertyHolder) sub).setProperty(name, value);
		else
			println(this + " has no sub-object " + subId + " to set " + name + " on");
	}

	public static void println(String text) {
		System.out.println(text);
	}

	public static String toString(int[] values) {
		return Arrays.toString(values);
	}

	public static void clearAll(Collection<? extends ReadableObject> objects) {
		// A null collection is a no-op.
		if (objects == null)
			return;
		for (ReadableObject object : objects)
			object.clear();
	}
}
