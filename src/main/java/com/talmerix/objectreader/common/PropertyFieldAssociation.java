package com.talmerix.objectreader.common;

import com.talmerix.objectreader.ObjectReaderImp;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.XMLWritable;
import com.talmerix.utils.XMLUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Maps display names of properties ("Unit Pattern") to the public fields that hold them
 * ("unitPattern"), and carries what the editors, the XML writer and the schema writer need to
 * know about each property. Every table is keyed by the display name, and adding is idempotent.
 */
@SuppressWarnings("serial")
public class PropertyFieldAssociation implements Serializable {

	LinkedHashMap<String, String> propertyToField = new LinkedHashMap<String, String>();
	HashMap<String, String> propertyToGroup = new HashMap<String, String>();
	LinkedHashMap<String, LinkedHashSet<String>> groups = new LinkedHashMap<String, LinkedHashSet<String>>();
	HashMap<String, LinkedHashSet<Class<?>>> listClasses = new HashMap<String, LinkedHashSet<Class<?>>>();
	HashMap<String, Integer> intMin = new HashMap<String, Integer>();
	HashMap<String, Integer> intMax = new HashMap<String, Integer>();
	HashMap<String, Double> doubleMin = new HashMap<String, Double>();
	HashMap<String, Integer> arrayMinArity = new HashMap<String, Integer>();
	HashMap<String, Integer> arrayMaxArity = new HashMap<String, Integer>();
	HashMap<String, Double> doubleArrayMinValue = new HashMap<String, Double>();
	HashMap<String, Integer> intArrayMinValue = new HashMap<String, Integer>();
	HashMap<String, PropertyToXMLHandler> xmlHandlers = new HashMap<String, PropertyToXMLHandler>();
	HashMap<String, PropertyToXMLSchemaHandler> schemaHandlers = new HashMap<String, PropertyToXMLSchemaHandler>();
	HashMap<String, PropertyValidator> validators = new HashMap<String, PropertyValidator>();
	HashSet<String> indirectProperties = new HashSet<String>();
	HashMap<String, Boolean> tryToParseText = new HashMap<String, Boolean>();
	boolean allTryToParseText = false;
	HashMap<String, ArrayList<String>> enumerables = new HashMap<String, ArrayList<String>>();

	public PropertyFieldAssociation() {
	}

	// ---------------------------------------------------------------- building

	public void addAssociation(String property, String field) {
		propertyToField.put(property, field);
	}

	public void addAssociation(String property, String field, String group) {
		addAssociation(property, field);
		setPropertyNamesForGroup(group, property);
	}

	/**
	 * Each field is its own display name.
	 */
	public void addDefaultAssociations(String... fields) {
		for (String field : fields)
			addAssociation(field, field);
	}

	/**
	 * Returns {{f,f},...}: each field paired with itself as display name.
	 */
	public static String[][] getDefaultAssociations(String... fields) {
		String[][] associations = new String[fields.length][];
		for (int i = 0; i < fields.length; i++)
			associations[i] = new String[] { fields[i], fields[i] };
		return associations;
	}

	public void addIntAssociationMinMax(String property, String field, int min, int max) {
		addAssociation(property, field);
		intMin.put(property, min);
		intMax.put(property, max);
	}

	public void addIntAssociationMin(String property, String field, int min) {
		addAssociation(property, field);
		intMin.put(property, min);
	}

	public void addDoubleAssociationMin(String property, String field, double min) {
		addAssociation(property, field);
		doubleMin.put(property, min);
	}

	public void setArrayPropertyMinArity(String property, int min) {
		arrayMinArity.put(property, min);
	}

	public void setArrayPropertyMinMaxArity(String property, int min, int max) {
		arrayMinArity.put(property, min);
		arrayMaxArity.put(property, max);
	}

	public void setDoubleArrayPropertyMinValue(String property, double min) {
		doubleArrayMinValue.put(property, min);
	}

	public void setIntArrayPropertyMinValue(String property, int min) {
		intArrayMinValue.put(property, min);
	}

	/**
	 * The classes whose instances may be put into the list property.
	 */
	public void addListClasses(String property, Class<?>... classes) {
		LinkedHashSet<Class<?>> set = listClasses.get(property);
		if (set == null) {
			set = new LinkedHashSet<Class<?>>();
			listClasses.put(property, set);
		}
		for (Class<?> c : classes)
			set.add(c);
	}

	/**
	 * Puts the properties into the group; a property is in one group at most.
	 */
	public void setPropertyNamesForGroup(String group, String... properties) {
		LinkedHashSet<String> set = groups.get(group);
		if (set == null) {
			set = new LinkedHashSet<String>();
			groups.put(group, set);
		}
		for (String property : properties) {
			String old = propertyToGroup.put(property, group);
			if (old != null && !old.equals(group))
				groups.get(old).remove(property);
			set.add(property);
		}
	}

	public void addPropertyToXMLHandler(String property, PropertyToXMLHandler handler) {
		xmlHandlers.put(property, handler);
	}

	public void addPropertyToXMLSchemaHandler(String property, PropertyToXMLSchemaHandler handler) {
		schemaHandlers.put(property, handler);
	}

	public void setPropertyValidator(String property, PropertyValidator validator) {
		validators.put(property, validator);
	}

	/**
	 * An indirect property is edited in a dialog of its own rather than in place.
	 */
	public void setIndirectProperty(String property, boolean indirect) {
		if (indirect)
			indirectProperties.add(property);
		else
			indirectProperties.remove(property);
	}

	/**
	 * A property that tries to parse text is edited as text and parsed to the field's type.
	 */
	public void setPropertyTryToParseText(String property, boolean tryToParse) {
		tryToParseText.put(property, tryToParse);
	}

	public void setAllPropertiesTryToParseText(boolean tryToParse) {
		allTryToParseText = tryToParse;
	}

	public void removeAssociation(String property) {
		propertyToField.remove(property);
		String group = propertyToGroup.remove(property);
		if (group != null)
			groups.get(group).remove(property);
	}

	/**
	 * For numbered fields: with add set, registers propertyPrefix+i for fieldPrefix+i, i = 1..n,
	 * and removes n+1..max. In any case values is refilled with the values of the n fields of
	 * owner, in slot order.
	 */
	@SuppressWarnings("unchecked")
	public <T> void setOrRemoveMultipleAssociations(boolean add, String propertyPrefix, String fieldPrefix, int n, int max,
			List<T> values, Object owner) {
		if (add) {
			for (int i = 1; i <= max; i++) {
				if (i <= n)
					addAssociation(propertyPrefix + i, fieldPrefix + i);
				else
					removeAssociation(propertyPrefix + i);
			}
		}
		if (values != null) {
			values.clear();
			for (int i = 1; i <= n; i++)
				values.add((T) getFieldValue(owner, fieldPrefix + i));
		}
	}

	/**
	 * Gives the properties propertyPrefix+1..n the allowed values; n+1..max lose theirs.
	 */
	public void setMultipleEnumerablesIfNecessary(String propertyPrefix, int n, int max, List<String> values, Object owner) {
		for (int i = 1; i <= max; i++) {
			if (i <= n)
				setEnumerablesIfNecessary(propertyPrefix + i, values, owner);
			else
				enumerables.remove(propertyPrefix + i);
		}
	}

	/**
	 * Replaces the allowed values of the property when they differ from the ones it has.
	 */
	public void setEnumerablesIfNecessary(String property, Collection<String> values, Object owner) {
		ArrayList<String> list = new ArrayList<String>(values);
		if (!list.equals(enumerables.get(property)))
			enumerables.put(property, list);
	}

	// ---------------------------------------------------------------- reading

	/**
	 * Display names in the order they were added.
	 */
	public ArrayList<String> getAllPropertyNames() {
		return new ArrayList<String>(propertyToField.keySet());
	}

	/**
	 * The field of the property, or the name itself when it has no association.
	 */
	public String getFieldName(String property) {
		String field = propertyToField.get(property);
		return field == null ? property : field;
	}

	/**
	 * The field behind the property in owner's class (owner may be the class itself), or null.
	 */
	public Field getField(Object owner, String property) {
		Class<?> klass = owner instanceof Class ? (Class<?>) owner : owner.getClass();
		return findField(klass, getFieldName(property));
	}

	/**
	 * The declared type of the field behind the property, or null.
	 */
	public Class<?> getPropertyType(Object owner, String property) {
		Field field = getField(owner, property);
		return field == null ? null : field.getType();
	}

	public Object getProperty(Object owner, String property) {
		return getFieldValue(owner, getFieldName(property));
	}

	/**
	 * Sets the field behind the property. A String given for a field of another type is parsed
	 * as the reader parses attributes.
	 */
	public void setProperty(Object owner, String property, Object value) {
		Field field = getField(owner, property);
		if (field == null)
			throw new IllegalArgumentException(owner.getClass().getSimpleName() + " has no field for property " + property);
		try {
			if (value instanceof String && field.getType() != String.class && field.getType() != Object.class)
				value = ObjectReaderImp.convertFromString((String) value, field.getType(), null);
			field.set(owner, value);
		} catch (IllegalArgumentException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalArgumentException("Could not set property " + property + " of " + owner + " to " + value, e);
		}
	}

	public static void setPropertyFromString(Object owner, String property, String text) throws Exception {
		PropertyFieldAssociation pfa = owner instanceof PropertyFieldAssociationContainer
				? ((PropertyFieldAssociationContainer) owner).getPropertyFieldAssociation()
				: null;
		if (pfa == null)
			pfa = new PropertyFieldAssociation();
		pfa.setProperty(owner, property, text);
	}

	/**
	 * The group of the property, or null when it has none.
	 */
	public String getGroup(String property) {
		return propertyToGroup.get(property);
	}

	/**
	 * The classes allowed in the list property, empty when none were given.
	 */
	public LinkedHashSet<Class<?>> getListClasses(String property) {
		LinkedHashSet<Class<?>> set = listClasses.get(property);
		return set == null ? new LinkedHashSet<Class<?>>() : new LinkedHashSet<Class<?>>(set);
	}

	/** null when the property has no minimum */
	public Integer getIntMin(String property) {
		return intMin.get(property);
	}

	/** null when the property has no maximum */
	public Integer getIntMax(String property) {
		return intMax.get(property);
	}

	/**
	 * The allowed values of the property, or null when any value is allowed.
	 */
	public List<String> getEnumerables(String property) {
		return enumerables.get(property);
	}

	public PropertyValidator getPropertyValidator(String property) {
		return validators.get(property);
	}

	public PropertyToXMLSchemaHandler getPropertyToXMLSchemaHandler(String property) {
		return schemaHandlers.get(property);
	}

	// ---------------------------------------------------------------- fields

	/**
	 * Finds a non-static field by name in the class or its superclasses, or null.
	 */
	public static Field findField(Class<?> klass, String name) {
		for (Class<?> c = klass; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				if (Modifier.isStatic(field.getModifiers()))
					return null;
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
			}
		}
		return null;
	}

	static Object getFieldValue(Object owner, String fieldName) {
		Field field = findField(owner.getClass(), fieldName);
		if (field == null)
			return null;
		try {
			return field.get(owner);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---------------------------------------------------------------- XML

	public static String toXML(ReadableObject object) {
		return toXML(object, true);
	}

	/**
	 * Writes the object's associated fields, each under its field name: simple values and arrays as
	 * attributes, lists of objects as child elements, a single object as a child tagged with the
	 * field name, a map as a properties tag. Null values are left out; the id is written even when
	 * it has no association. Without associations the object writes itself. The flag changes nothing: both forms write every association.
	 */
	public static String toXML(ReadableObject object, boolean flag) {
		PropertyFieldAssociation pfa = object.getPropertyFieldAssociation();
		if (pfa == null)
			return objectToXML(object);
		String tag = object.getClass().getSimpleName();
		StringBuilder attributes = new StringBuilder();
		StringBuilder inside = new StringBuilder();
		if (!pfa.propertyToField.containsValue("id"))
			XMLUtils.getStringAttributeString(object.getId(), "id", attributes);
		for (Map.Entry<String, String> e : pfa.propertyToField.entrySet()) {
			String fieldName = e.getValue();
			Object value = getFieldValue(object, fieldName);
			PropertyToXMLHandler handler = pfa.xmlHandlers.get(e.getKey());
			if (handler != null)
				handler.handleToXML(object, value, fieldName, attributes, inside);
			else
				valueToXML(fieldName, value, attributes, inside);
		}
		StringBuilder builder = new StringBuilder();
		builder.append('<').append(tag).append(' ').append(attributes);
		if (inside.length() == 0)
			builder.append("/>\n");
		else
			builder.append(">\n").append(inside).append("</").append(tag).append(">\n");
		return builder.toString();
	}

	static void valueToXML(String fieldName, Object value, StringBuilder attributes, StringBuilder inside) {
		if (value == null)
			return;
		if (value instanceof ReadableObject) {
			inside.append('<').append(fieldName).append(">\n");
			inside.append(objectToXMLThroughPFA((ReadableObject) value));
			inside.append("</").append(fieldName).append(">\n");
		} else if (value instanceof Collection) {
			for (Object o : (Collection<?>) value) {
				if (o instanceof ReadableObject)
					inside.append(objectToXMLThroughPFA((ReadableObject) o));
				else if (o instanceof XMLWritable)
					inside.append(objectToXML((XMLWritable) o));
			}
		} else if (value instanceof Map) {
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>) value;
			XMLUtils.getPropertiesTagString(inside, fieldName, map);
		} else {
			String text = XMLUtils.valueToString(value);
			if (text != null)
				XMLUtils.getStringAttributeString(text, fieldName, attributes);
		}
	}

	static String objectToXMLThroughPFA(ReadableObject object) {
		return object.getPropertyFieldAssociation() != null ? toXML(object, true) : objectToXML(object);
	}

	static String objectToXML(XMLWritable object) {
		try {
			return object.toXML();
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException("Could not write " + object, e);
		}
	}
}
