/*
 * Abstract StepAutoUpdateInfo base that stores a property name for its subclasses.
 */
package com.talmerix.musicgenerator;

public abstract class PropertyStepAutoUpdateInfo extends StepAutoUpdateInfo {
	String propertyName;
	public PropertyStepAutoUpdateInfo(String propertyName) {
		this.propertyName = propertyName;
	}
	
	
}
