/*
 * Turns a value into an int[], stores it under the property name in targetProperties, and then
 * passes it to the other handlers.
 */
package com.talmerix.musicgenerator;

import com.talmerix.utils.ParseUtils;

import java.util.LinkedHashMap;

import javax.script.ScriptEngine;

public class IntegerArrayPropertySetHandler extends AbstractPropertySetHandler {

	public IntegerArrayPropertySetHandler(String propertyName,
			LinkedHashMap<String, Object> targetProperties, MusicGeneratorImpl musicGenerator,
						PropertySetHandler... otherPropertySetHandlers) {
		super(propertyName, targetProperties, musicGenerator,
				otherPropertySetHandlers);
	}

	@Override
	public void propertySet(Object value, ScriptEngine engine) {
		int[] set = null;

		// An int[] is used as it is. A String is parsed by ParseUtils first, and if that throws
		// NumberFormatException it is handed to the generator's expression parser with the script
		// engine.
		if (value instanceof int[]) {
			set = (int[])value;
		} else if (value instanceof String) {
			try {
				set = ParseUtils.parseIntArr((String) value);
			} catch (NumberFormatException e) {
				set = musicGenerator.parseIntArrayExpression((String)value, engine);
			}
		}

		// Other value types, or a null result, leave the map unchanged and inform no handlers.
		if (set != null) {
			targetProperties.put(propertyName, set);
		}

		if (set != null) {
			informOtherHandlers(set, engine);
		}

	}
}
