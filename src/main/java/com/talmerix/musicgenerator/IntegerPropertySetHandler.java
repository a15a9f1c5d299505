/*
 * Stores an Integer as it is. A Double is rounded with Math.round, so 2.5 becomes 3 and -2.5
 * becomes -2. A String goes through the generator's expression parser. Other handlers are informed
 * only when the result is not null.
 */
package com.talmerix.musicgenerator;

import java.util.LinkedHashMap;

import javax.script.ScriptEngine;

public class IntegerPropertySetHandler extends AbstractPropertySetHandler {

	public IntegerPropertySetHandler(String propertyName,
			LinkedHashMap<String, Object> targetProperties, MusicGeneratorImpl musicGenerator,
						PropertySetHandler... otherPropertySetHandlers) {
		super(propertyName, targetProperties, musicGenerator,
				otherPropertySetHandlers);
	}

	@Override
	public void propertySet(Object value, ScriptEngine engine) {
		Integer set = null;
		if (value instanceof Integer) {
			set = (Integer) value;
			targetProperties.put(propertyName, value);
		} else if (value instanceof Double) {
			set = (int) Math.round((Double) value);
			targetProperties.put(propertyName, set);
		} else if (value instanceof String) {
			set = musicGenerator.parseIntExpression((String) value, engine);
			// Whatever parseIntExpression returns is stored, including null.
			targetProperties.put(propertyName, set);
		}

		if (set != null) {
			informOtherHandlers(set, engine);
		}

	}
}
