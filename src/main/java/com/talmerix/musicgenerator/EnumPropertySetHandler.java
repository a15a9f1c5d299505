package com.talmerix.musicgenerator;

import com.talmerix.utils.ParseUtils;

import java.util.LinkedHashMap;

import javax.script.ScriptEngine;
import javax.script.ScriptException;

public class EnumPropertySetHandler extends AbstractPropertySetHandler {
	private Class<?> enumClass;
	public EnumPropertySetHandler(String aPropertyName, Class<?> anEnumClass,
			LinkedHashMap<String, Object> someProperties, MusicGeneratorImpl aGenerator, PropertySetHandler... handlers) {
		super(aPropertyName, someProperties, aGenerator, handlers);
		enumClass = anEnumClass;
	}
	@Override
	public void propertySet(Object value, ScriptEngine scriptEngine) {
		Object valueEnum = null;
		// A null value throws here, because getClass is called on it.
		Class<?> valueClass = value.getClass();
		// isAssignableFrom also accepts subclasses of enumClass, such as constants with their own
		// bodies.
		if(enumClass.isAssignableFrom(valueClass)){
			valueEnum = value;
			targetProperties.put(propertyName, value);			
		} else if(value instanceof String){
			Object parsedResult = ParseUtils.parseEnum((String) value, enumClass);
			// Built before the script fallback, so the log shows the result of the first plain
			// parse.
			String parseInfo = new StringBuilder().append("Result from parse ").append(parsedResult).append(" value was: ").append(value).toString();
			if(parsedResult == null){
				try {
					// A ScriptException is printed and parsedResult stays null, so the bad-value
					// branch runs.
					parsedResult = scriptEngine.eval((String) value);
				} catch (ScriptException e) {
					e.printStackTrace();
				}
			}//end if - null result from simple parse
			if(parsedResult instanceof String){				
				// A script that returns a constant's name as a String is parsed again against
				// enumClass.
				parsedResult = ParseUtils.parseEnum((String) parsedResult, enumClass);
			}//end if - parse result was String (convert String to enum)
			if(parsedResult == null || !enumClass.isInstance(parsedResult)){
				System.out.println(this + " got a bad enum value " + parsedResult + " " + (parsedResult == null ? null : parsedResult.getClass().getSimpleName()) + " the value was " + value + " enumClass: " + enumClass + " info: " + parseInfo + " " + ParseUtils.getEnumMap(enumClass));
			} else {
				valueEnum = parsedResult;
				targetProperties.put(propertyName, parsedResult);
			}//end else - value is a good enum.
		}//end IF-ELSE block identifying how to handle the input.
		// Handlers are notified only when a value was stored.
		if(valueEnum != null){
			informOtherHandlers(valueEnum, scriptEngine);
		}//end IF - this trigger functionality by setting values in this way.			
	}//end of propertySet(..)
}//end of EnumPropertySetHandler class
