/*
 * Builds ReadableObject instances from XML elements by reflection. readAndCreateObject resolves
 * the tag through getClassFromName, which searches the registered packages and caches the answer.
 * It then sets fields from attributes through convertFromString, files the child elements, calls
 * init and records the object under its id in idnodes. Packages must be registered before reading.
 * Children are read recursively into the same idnodes map, so an attribute can refer by id to any
 * object registered before it is read.
 */
package com.talmerix.objectreader;

import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.utils.ParseUtils;
import com.talmerix.utils.XMLUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * Creates objects from XML elements. The tag is the simple name of a class in one of the
 * registered packages (tried in the order they were added), the attributes set the public fields
 * of the same name, and the child elements go to elementChildren (kept as elements), to the field
 * they name, to a list whose association accepts their class, or to children. Then init is
 * called.
 */
public class ObjectReaderImp implements ObjectReader {

	/**
	 * Searched in insertion order; the first package that holds the simple name decides the class.
	 */
	ArrayList<String> packages = new ArrayList<String>();
	/**
	 * Also caches null for names no package holds, so a repeated miss costs no further
	 * Class.forName calls.
	 */
	HashMap<String, Class<?>> classCache = new HashMap<String, Class<?>>();

	public ObjectReaderImp() {
	}

	@Override
	public void addPackageString(String basePackage) {
		// A package already present is skipped, so it keeps the position of its first
		// registration; a new one clears the cache because it may resolve names cached as null.
		if (!packages.contains(basePackage)) {
			packages.add(basePackage);
			classCache.clear();
		}
	}

	@Override
	public void addPackagesString(Class<?>... baseKlasses) {
		for (Class<?> klass : baseKlasses)
			addPackageString(klass.getPackage().getName());
	}

	/**
	 * The first registered package holding a class of that simple name wins; a dotted name is
	 * tried as is first. Returns null when no class is found.
	 */
	@Override
	public Class<?> getClassFromName(String name) {
		// containsKey rather than a null check on get, because a cached null means "not found" and
		// must not trigger a new search.
		if (classCache.containsKey(name))
			return classCache.get(name);
		Class<?> klass = null;
		// A dotted name is first tried as a full class name; if that fails it is still appended to
		// each package, so "a.B" is tried as "pkg.a.B".
		if (name.contains("."))
			klass = loadClass(name);
		for (int i = 0; klass == null && i < packages.size(); i++)
			klass = loadClass(packages.get(i) + "." + name);
		classCache.put(name, klass);
		return klass;
	}

	private static Class<?> loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException | NoClassDefFoundError e) {
			return null;
		}
	}

	@Override
	public ReadableObject getSimpleInstance(Element element) throws Exception {
		return getSimpleInstance(element.getTagName());
	}

	/**
	 * A new instance made by the no-argument constructor; no fields set, no init.
	 */
	public ReadableObject getSimpleInstance(String className) throws Exception {
		Class<?> klass = getClassFromName(className);
		if (klass == null)
			throw new ClassNotFoundException("No class named " + className + " in the packages " + packages);
		if (!ReadableObject.class.isAssignableFrom(klass))
			throw new IllegalArgumentException(klass.getName() + " is not a " + ReadableObject.class.getSimpleName());
		// getDeclaredConstructor plus setAccessible lets a non-public no-argument constructor be
		// used; a class without one throws NoSuchMethodException.
		Constructor<?> constructor = klass.getDeclaredConstructor();
		constructor.setAccessible(true);
		return (ReadableObject) constructor.newInstance();
	}

	@Override
	public ReadableObject readAndCreateObject(Element element, HashMap<String, ReadableObject> idnodes) throws Exception {
		ReadableObject object = getSimpleInstance(element);

		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Attr attr = (Attr) attributes.item(i);
			setFieldFromAttribute(object, attr.getName(), attr.getValue(), idnodes);
		}

		// Registered before the children are read, so a child's attribute can refer to this object
		// by its id.
		putId(object, idnodes);

		Field elementChildren = PropertyFieldAssociation.findField(object.getClass(), "elementChildren");
		// When the class declares elementChildren, or instantiateChildren returns false, no child
		// objects are built; with elementChildren the raw elements are appended to it, otherwise
		// they are ignored.
		if (elementChildren != null || !object.instantiateChildren()) {
			if (elementChildren != null) {
				@SuppressWarnings("unchecked")
				Collection<Element> list = (Collection<Element>) elementChildren.get(object);
				if (list == null) {
					list = new ArrayList<Element>();
					elementChildren.set(object, list);
				}
				list.addAll(XMLUtils.getChildrenElements(element));
			}
		} else {
			for (Element child : XMLUtils.getChildrenElements(element))
				readChild(object, child, idnodes);
		}

		// init runs only after attributes and children are in place; the id is registered again
		// afterwards in case init set or changed it.
		object.init(idnodes, this);
		putId(object, idnodes);
		return object;
	}

	private static void putId(ReadableObject object, HashMap<String, ReadableObject> idnodes) {
		String id = object.getId();
		// A null or empty id is never stored, and a duplicate id replaces the earlier object.
		if (idnodes != null && id != null && !id.isEmpty())
			idnodes.put(id, object);
	}

	private void setFieldFromAttribute(ReadableObject object, String name, String text, HashMap<String, ReadableObject> idnodes)
			throws Exception {
		Field field = PropertyFieldAssociation.findField(object.getClass(), name);
		// Unknown attribute names and final fields are skipped without error.
		if (field == null || Modifier.isFinal(field.getModifiers()))
			return;
		try {
			field.set(object, convertFromString(text, field.getType(), idnodes));
		} catch (RuntimeException e) {
			throw new IllegalArgumentException("Could not set " + object.getClass().getSimpleName() + "." + name + " to \"" + text
					+ "\": " + e.getMessage(), e);
		}
	}

	@SuppressWarnings("unchecked")
	private void readChild(ReadableObject object, Element child, HashMap<String, ReadableObject> idnodes) throws Exception {
		String tag = child.getTagName();
		Field named = PropertyFieldAssociation.findField(object.getClass(), tag);
		// A tag that names both a field and a class is read as an object in its own right, not as
		// the field's wrapper.
		if (named != null && getClassFromName(tag) == null) {
			// Map and Collection fields are filled in place, so they must already hold a
			// container.
			Object value = named.get(object);
			if (Map.class.isAssignableFrom(named.getType())) {
				((Map<String, Object>) value).putAll(XMLUtils.parsePropertiesElement(this, child, new HashSet<String>()));
			} else if (Collection.class.isAssignableFrom(named.getType())) {
				for (Element e : XMLUtils.getChildrenElements(child))
					((Collection<Object>) value).add(readAndCreateObject(e, idnodes));
			} else {
				// A single-object field takes only the first child element; an empty wrapper sets
				// the field to null.
				Element first = XMLUtils.getFirstChildElement(child);
				named.set(object, first == null ? null : readAndCreateObject(first, idnodes));
			}
			return;
		}

		ReadableObject childObject = readAndCreateObject(child, idnodes);

		PropertyFieldAssociation pfa = object.getPropertyFieldAssociation();
		if (pfa != null) {
			// The first property, in association order, whose list classes accept the child and
			// whose field is a List receives it.
			for (String property : pfa.getAllPropertyNames()) {
				for (Class<?> klass : pfa.getListClasses(property)) {
					if (klass.isInstance(childObject)) {
						Field field = pfa.getField(object, property);
						if (field != null && List.class.isAssignableFrom(field.getType())) {
							((List<Object>) field.get(object)).add(childObject);
							return;
						}
					}
				}
			}
		}

		// Fallback when no list property accepts the child.
		Field children = PropertyFieldAssociation.findField(object.getClass(), "children");
		if (children != null && Collection.class.isAssignableFrom(children.getType())) {
			((Collection<Object>) children.get(object)).add(childObject);
			return;
		}
		// The child was already created and its id registered, so it stays reachable through
		// idnodes even though its parent drops it.
		System.out.println(object.getClass().getSimpleName() + " has no place for a child " + tag + "; it is left out");
	}

	/**
	 * Parses attribute text to the type: numbers (an int also from "10.0"), booleans, strings,
	 * enum constants, space separated arrays (rows of 2-D arrays separated by ";"), and objects by
	 * their id in idnodes.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static Object convertFromString(String text, Class<?> type, HashMap<String, ReadableObject> idnodes) {
		if (type == String.class || type == Object.class)
			return text;
		if (type == int.class || type == Integer.class)
			return parseInt(text);
		if (type == double.class || type == Double.class)
			return Double.parseDouble(text.trim());
		if (type == boolean.class || type == Boolean.class)
			return Boolean.parseBoolean(text.trim());
		// Parsed through double, so "3e3" gives 3000, while values above 2^53 lose precision.
		if (type == long.class || type == Long.class)
			return (long) Double.parseDouble(text.trim());
		if (type == float.class || type == Float.class)
			return Float.parseFloat(text.trim());
		if (type == short.class || type == Short.class)
			return (short) parseInt(text);
		if (type == byte.class || type == Byte.class)
			return (byte) parseInt(text);
		// Only the first character is kept; empty text gives '\0'.
		if (type == char.class || type == Character.class)
			return text.isEmpty() ? '\0' : text.charAt(0);
		if (type.isEnum()) {
			// Blank text leaves an enum field null rather than failing.
			if (text.trim().isEmpty())
				return null;
			Enum constant = ParseUtils.parseEnum(text, type);
			if (constant == null)
				throw new IllegalArgumentException(text + " is not a constant of " + type.getSimpleName());
			return constant;
		}
		if (type == int[].class)
			return ParseUtils.parseIntArr(text);
		if (type == double[].class)
			return ParseUtils.parseDoubleArr(text);
		if (type == int[][].class)
			return ParseUtils.parseIntIntArr(text);
		if (type == double[][].class)
			return ParseUtils.parseDoubleDoubleArr(text);
		if (type.isArray()) {
			Class<?> component = type.getComponentType();
			// For an array of arrays the text is split into rows at ";" and each row is converted
			// recursively by its component type.
			List<String> parts = component.isArray() ? ParseUtils.parseStringVector(text, ";") : ParseUtils.parseStringVector(text);
			// Blank text then gives a zero-length array instead of one empty row.
			if (component.isArray() && text.trim().isEmpty())
				parts = new ArrayList<String>();
			Object array = Array.newInstance(component, parts.size());
			for (int i = 0; i < parts.size(); i++)
				Array.set(array, i, convertFromString(parts.get(i).trim(), component, idnodes));
			return array;
		}
		if (ReadableObject.class.isAssignableFrom(type)) {
			// With no idnodes, as when setProperty calls this, empty text gives null and any other
			// text throws.
			ReadableObject object = idnodes == null ? null : idnodes.get(text);
			if (object == null && !text.isEmpty())
				throw new IllegalArgumentException("no object with id " + text);
			return object;
		}
		throw new IllegalArgumentException("cannot read a " + type.getSimpleName() + " from an attribute");
	}

	private static int parseInt(String text) {
		String t = text.trim();
		try {
			return Integer.parseInt(t);
		} catch (NumberFormatException e) {
			return (int) Double.parseDouble(t);
		}
	}
}
