/*
 * Wraps another step update so that it runs only when the named property in the current map holds
 * Boolean true. Any non-Boolean value, null included, is printed to standard output, and the
 * wrapped step is skipped.
 */
package com.talmerix.musicgenerator;

import java.util.Map;

public class ConditionalBooleanPropertyAutoUpdateInfo extends PropertyStepAutoUpdateInfo {
	StepAutoUpdateInfo info;
	public ConditionalBooleanPropertyAutoUpdateInfo(String aPropertyName, StepAutoUpdateInfo anInfo) {
		super(aPropertyName);
		info = anInfo;
	}
	@Override
	public void step(Map<String, Object> currentProperties) {
		Object conditionObject = currentProperties.get(propertyName);
		if(conditionObject instanceof Boolean){
			Boolean condition = (Boolean) conditionObject;			
			if(condition){
				info.step(currentProperties);
			}
		} else {
			System.out.println(this + " object was not OK " + conditionObject + " for property " + propertyName);
		}
	}
}//end of ConditionalBooleanPropertyAutoUpdateInfo class
