/*
 * Turns a value into an int[][], stores it under the property name, and passes it to the other
 * handlers.
 */
package com.talmerix.musicgenerator;

import com.talmerix.utils.ParseUtils;

import java.util.LinkedHashMap;

import javax.script.ScriptEngine;
import javax.script.ScriptException;

public class IntegerIntegerArrayPropertySetHandler extends
		AbstractPropertySetHandler {

	public IntegerIntegerArrayPropertySetHandler(String propertyName,
			LinkedHashMap<String, Object> targetProperties, MusicGeneratorImpl musicGenerator,
						PropertySetHandler... otherPropertySetHandlers) {
		super(propertyName, targetProperties, musicGenerator,
				otherPropertySetHandlers);
	}

	@Override
	public void propertySet(Object value, ScriptEngine engine) {
		int[][] set = null;

		if (value instanceof int[][]) {
			set = (int[][]) value;
		} else if (value instanceof String) {
			try {
				set = ParseUtils.parseIntIntArr((String) value);
			} catch (NumberFormatException e) {
				// When the String will not parse directly, it is evaluated by the script engine. A
				// String result is parsed again, and an int[][] result is used directly.
				Object parsed;
				try {
					parsed = engine.eval((String) value);
				} catch (ScriptException e1) {
					e1.printStackTrace();
					// A script error prints its stack trace and returns before anything is stored.
					return;
				}
				if (parsed instanceof String) {
					try {
						set = ParseUtils.parseIntIntArr((String) parsed);
					} catch (NumberFormatException e1) {
						// If the script's String result does not parse, set stays null, so nothing
						// is stored.
						e1.printStackTrace();
					}
				} else if (parsed instanceof int[][]) {
					set = (int[][]) parsed;
				} else {
					// Any other result type prints a message; set stays null, so neither the map
					// nor the other handlers are touched.
					e.printStackTrace();
					System.out
							.println(this + " not implemented JavaScript parsing of int[][]. Value: " + value);
				}
			}

		}

		if (set != null) {
			targetProperties.put(propertyName, set);
		}

		if (set != null) {
			informOtherHandlers(set, engine);
		}

	}
}
