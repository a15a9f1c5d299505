/*
 * Runs the wrapped step update only when the named property's current value equals the recorded
 * condition value by equals(). A missing or null property is printed to standard output and skips
 * the step, while an unequal value skips it silently.
 */
package com.talmerix.musicgenerator;

import java.util.Map;

public class ConditionalValueEqualsPropertyAutoUpdateInfo extends PropertyStepAutoUpdateInfo {
	StepAutoUpdateInfo info;
	Object value;
	public ConditionalValueEqualsPropertyAutoUpdateInfo(String aPropertyName, Object conditionValue, StepAutoUpdateInfo anInfo) {
		super(aPropertyName);
		this.info = anInfo;
		value = conditionValue;
	}
	@Override
	public void step(Map<String, Object> currentProperties) {
		Object propertyValue = currentProperties.get(propertyName);
		if(propertyValue == null){
			System.out.println(this + " object was not OK " + propertyValue + " for property " + propertyName);
		} else {
			if(propertyValue.equals(value)){//i.e. property value equals autoUpdate's recorded value			
				info.step(currentProperties);
			}
		}
	}
}//end of ConditionalValueEqualsPropertyAutoUpdateInfo class
