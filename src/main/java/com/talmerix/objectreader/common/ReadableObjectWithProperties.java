package com.talmerix.objectreader.common;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An object whose properties are its public fields: unless a subclass gives its own, the
 * association maps every public non-static, non-transient field to itself, and toXML writes
 * through it.
 */
@SuppressWarnings("serial")
public class ReadableObjectWithProperties extends DefaultXMLWritableReadableObject {

	static Map<Class<?>, PropertyFieldAssociation> defaultPFAs = Collections.synchronizedMap(new HashMap<Class<?>, PropertyFieldAssociation>());

	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		PropertyFieldAssociation pfa = defaultPFAs.get(getClass());
		if (pfa == null) {
			pfa = new PropertyFieldAssociation();
			ArrayList<Class<?>> hierarchy = new ArrayList<Class<?>>();
			for (Class<?> c = getClass(); c != Object.class; c = c.getSuperclass())
				hierarchy.add(0, c);
			for (Class<?> c : hierarchy) {
				for (Field field : c.getDeclaredFields()) {
					int m = field.getModifiers();
					if (Modifier.isPublic(m) && !Modifier.isStatic(m) && !Modifier.isTransient(m)
							&& !field.getName().equals("elementChildren"))
						pfa.addDefaultAssociations(field.getName());
				}
			}
			defaultPFAs.put(getClass(), pfa);
		}
		return pfa;
	}

	@Override
	public String toXML() {
		return PropertyFieldAssociation.toXML(this);
	}
}
