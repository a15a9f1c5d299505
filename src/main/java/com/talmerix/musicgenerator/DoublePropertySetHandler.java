/*
 * Property set handler for double values: a Double is stored as is, an Integer is widened to
 * double, and a String is evaluated by the generator's expression parser. The stored value is then
 * passed on to the other handlers.
 */
package com.talmerix.musicgenerator;

import java.util.LinkedHashMap;

import javax.script.ScriptEngine;

public class DoublePropertySetHandler extends AbstractPropertySetHandler {
	public DoublePropertySetHandler(String aPropertyName,
			LinkedHashMap<String, Object> someProperties, MusicGeneratorImpl aGenerator, PropertySetHandler... handlers) {
		super(aPropertyName, someProperties, aGenerator, handlers);
	}
	@Override
	public void propertySet(Object value, ScriptEngine scriptEngine) {
		Double valueDouble = null;
		if(value instanceof Double){
			valueDouble = (Double) value;
			targetProperties.put(propertyName, value);			
		} else if(value instanceof Integer){
			valueDouble = (double) (Integer) value;
			targetProperties.put(propertyName, (double) (Integer) value);
		} else if(value instanceof String){
			valueDouble = musicGenerator.parseDoubleExpression((String) value, scriptEngine);
			targetProperties.put(propertyName, valueDouble);
		}
		// Other types store nothing, and a String whose parse returns null is still put in the map
		// but is not forwarded.
		if(valueDouble != null){
			informOtherHandlers(valueDouble, scriptEngine);
		}
	}//end of propertySet(..)
}//end of DoublePropertySetHandler class
