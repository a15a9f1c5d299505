package com.talmerix.objectreader.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Constraints per property name for the value editors: a min/max range (double or int) and a list
 * of allowed values.
 */
@SuppressWarnings("serial")
public class ValidatedProperties implements Serializable {

	HashMap<String, double[]> doubleMinMax = new HashMap<String, double[]>();
	HashMap<String, int[]> intMinMax = new HashMap<String, int[]>();
	HashMap<String, ArrayList<Object>> enumerables = new HashMap<String, ArrayList<Object>>();

	public void setDoublePropertyMinMax(String name, double min, double max) {
		doubleMinMax.put(name, new double[] { min, max });
	}

	public void setIntPropertyMinMax(String name, int min, int max) {
		intMinMax.put(name, new int[] { min, max });
	}

	/**
	 * Replaces the allowed values of the property.
	 */
	public void setEnumerables(String name, Object[] values) {
		enumerables.put(name, new ArrayList<Object>(Arrays.asList(values)));
	}

	public void addEnumerable(String name, Object value) {
		ArrayList<Object> list = enumerables.get(name);
		if (list == null) {
			list = new ArrayList<Object>();
			enumerables.put(name, list);
		}
		list.add(value);
	}

	public boolean hasDoublePropertyMinMax(String name) {
		return doubleMinMax.containsKey(name);
	}

	public double getDoublePropertyMin(String name) {
		return doubleMinMax.get(name)[0];
	}

	public double getDoublePropertyMax(String name) {
		return doubleMinMax.get(name)[1];
	}

	public boolean hasIntPropertyMinMax(String name) {
		return intMinMax.containsKey(name);
	}

	public int getIntPropertyMin(String name) {
		return intMinMax.get(name)[0];
	}

	public int getIntPropertyMax(String name) {
		return intMinMax.get(name)[1];
	}

	/**
	 * The allowed values in the order given, or null when the property has none.
	 */
	public List<Object> getEnumerables(String name) {
		return enumerables.get(name);
	}
}
