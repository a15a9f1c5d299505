/*
 * At each step, adds a fixed increment to the Integer stored under the property name in the map it
 * is given.
 */
package com.talmerix.musicgenerator;

import java.util.Map;

public class IncrementIntegerAutoUpdateInfo extends PropertyStepAutoUpdateInfo {
	int increment;

	public IncrementIntegerAutoUpdateInfo(String propertyName, int increment) {
		super(propertyName);
		this.increment = increment;
	}

	@Override
	public void step(Map<String, Object> assoc) {
		Object object = assoc.get(propertyName);
		// A missing value or a value that is not an Integer leaves the map unchanged, and a
		// message is printed.
		if (object instanceof Integer) {
			int number = (Integer) object;
			number += increment;
			assoc.put(propertyName, number);
		} else {
			System.out.println(this
					+ " object was wrong for " + propertyName + " " + object);
		}

	}

}
