/*
 * Adds a target mode on top of the offset function. While useTarget is true, getValue ignores the
 * function and blends linearly from currentValue to targetValue by t. Each step then copies the
 * target into currentValue, so the next blend starts where the previous one ended. Three more
 * properties expose useTarget, the target and the current value.
 */
package com.talmerix.musicgenerator;

import com.talmerix.multimap.LinkedHashSetMultiMap;
import com.talmerix.objectreader.common.ValidatedProperties;

import java.util.LinkedHashMap;

import javax.script.ScriptEngine;

public class FunctionPropertiesWithTargetInfo extends FunctionPropertiesWithInputOffsetInfo {
	public boolean useTarget = false;
	public double targetValue = 0.0;
	public double currentValue = 0.0;

	public FunctionPropertiesWithTargetInfo(String propertyPrefix) {
		super(propertyPrefix);
	}

	@Override
	public void addFunctionPropertiesAndHandlers(final MusicGeneratorImpl musicGenerator, LinkedHashMap<String, Object> defaultProperties, ValidatedProperties propertiesUtils,
			LinkedHashMap<String, PropertySetHandler> propertySetHandlers, LinkedHashSetMultiMap<String, String> categorisedProperties, String category) {
		super.addFunctionPropertiesAndHandlers(musicGenerator, defaultProperties, propertiesUtils, propertySetHandlers, categorisedProperties, category);

		String useTargetPropertyName = propertyPrefix + "_use_target";

		MusicGeneratorImpl.addProperty(useTargetPropertyName, useTarget, propertySetHandlers, defaultProperties, musicGenerator,
				new PropertySetHandler() {
					@Override
					public void propertySet(Object value, ScriptEngine propertiesEvaluator) {
						useTarget = (Boolean)value;
					}
				});

		categorisedProperties.add(category, useTargetPropertyName);

		String targetPropertyName = propertyPrefix + "_target";

		MusicGeneratorImpl.addProperty(targetPropertyName, targetValue, propertySetHandlers, defaultProperties, musicGenerator,
				new PropertySetHandler() {
					@Override
					public void propertySet(Object value, ScriptEngine propertiesEvaluator) {
						targetValue = (Double)value;
					}
				});

		categorisedProperties.add(category, targetPropertyName);

		String currentValuePropertyName = propertyPrefix + "_current_value";

		MusicGeneratorImpl.addProperty(currentValuePropertyName, currentValue, propertySetHandlers, defaultProperties, musicGenerator,
				new PropertySetHandler() {
					@Override
					public void propertySet(Object value, ScriptEngine propertiesEvaluator) {
						currentValue = (Double)value;
					}
				});

		categorisedProperties.add(category, currentValuePropertyName);
	}

	@Override
	public double getValue(double t) {
		double v;
		if (useTarget) {
			// At t = 0 this gives currentValue and at t = 1 it gives targetValue. For example,
			// with current 2, target 6 and t = 0.25, the result is 0.75 * 2 + 0.25 * 6 = 3. Since
			// t is not clamped, inputs outside 0 to 1 extrapolate beyond the two values.
			v = t * targetValue + (1.0-t)*currentValue;
		}
		else {
			// This path still applies the inherited input offset, frequency, phase, multiplier and
			// bias.
			v = super.getValue(t);
		}
		return v;
	}
	
	@Override
	public void stepFunctionProperties() {
		// The input offset keeps stepping even in target mode, so it has moved on when useTarget
		// is switched off again.
		super.stepFunctionProperties();
		// Copying the target makes the next interpolation start at the value the previous one
		// reached at t = 1.
		if (useTarget)
			currentValue = targetValue;
	}

}
