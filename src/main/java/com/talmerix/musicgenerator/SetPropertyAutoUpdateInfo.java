/*
 * Each time it runs as a step, writes one fixed value into the map under the property name held by
 * the superclass, replacing any earlier entry.
 */
package com.talmerix.musicgenerator;

import java.util.Map;

public class SetPropertyAutoUpdateInfo extends PropertyStepAutoUpdateInfo{

	Object value;
	
	public SetPropertyAutoUpdateInfo(String propertyName, Object value) {
		super(propertyName);
		this.value = value;
	}

	@Override
	public void step(Map<String,Object> map) {
		map.put(propertyName, value);
	}
	

}
