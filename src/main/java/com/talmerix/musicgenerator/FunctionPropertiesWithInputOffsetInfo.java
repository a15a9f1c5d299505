/*
 * Adds an input offset to the base function and a step-mode property that decides how the offset
 * changes each time stepFunctionProperties is called. The offset is added to t before the base
 * class applies frequency and phase.
 */
package com.talmerix.musicgenerator;

import com.talmerix.multimap.LinkedHashSetMultiMap;
import com.talmerix.objectreader.common.ValidatedProperties;

import java.util.LinkedHashMap;

import javax.script.ScriptEngine;

public class FunctionPropertiesWithInputOffsetInfo extends FunctionPropertiesInfo {
	public double inputOffset = 0.0;
	public FunctionInputOffsetStepMode stepMode = FunctionInputOffsetStepMode.KEEP;

	public FunctionPropertiesWithInputOffsetInfo(String propertyPrefix) {
		super(propertyPrefix);
	}

	@Override
	public void addFunctionPropertiesAndHandlers(final MusicGeneratorImpl musicGenerator, LinkedHashMap<String, Object> defaultProperties, ValidatedProperties propertiesUtils,
			LinkedHashMap<String, PropertySetHandler> propertySetHandlers, LinkedHashSetMultiMap<String, String> categorisedProperties, String category) {
		super.addFunctionPropertiesAndHandlers(musicGenerator, defaultProperties, propertiesUtils, propertySetHandlers, categorisedProperties, category);

		// Unlike the base properties, this name gets no postfix.
		final String stepModePropertyName = propertyPrefix + "_step_mode";

		MusicGeneratorImpl.addProperty(stepModePropertyName, stepMode, propertySetHandlers, defaultProperties, musicGenerator,
				new PropertySetHandler() {
					@Override
					public void propertySet(Object value, ScriptEngine propertiesEvaluator) {
						stepMode = (FunctionInputOffsetStepMode)value;
					}
				});

		categorisedProperties.add(category, stepModePropertyName);
	}

	@Override
	public double getValue(double t) {
		// The offset is added before scaling. With frequency 2 and inputOffset 1, the argument
		// passed to the function grows by 2.
		return super.getValue(t + inputOffset);
	}

	public void stepFunctionProperties() {
		// Only RESET and INCREMENT are handled. KEEP, the default, matches no case and leaves the
		// offset unchanged. For example, three steps in INCREMENT mode take the offset from 0 to
		// 3.
		switch(stepMode) {
		case RESET : {
			inputOffset = 0.0;
		}
		break;
		case INCREMENT : {
			inputOffset += 1.0;
		}
		break;
		}
	}
}
