/*
 * Resolves a value set on a property into a ReadableObject. It uses the value directly, or
 * evaluates it as script when it is a String, then stores the result in targetProperties and
 * passes it on to the other handlers.
 */
package com.talmerix.musicgenerator;

import com.talmerix.objectreader.ReadableObject;

import java.util.LinkedHashMap;

import javax.script.ScriptEngine;
import javax.script.ScriptException;

public class ReadableObjectPropertySetHandler extends AbstractPropertySetHandler {
	
	public ReadableObjectPropertySetHandler(String propertyName, LinkedHashMap<String,Object> propertiesReferenced, MusicGeneratorImpl defaultMusicGenImpl, PropertySetHandler... otherHandlers) {
		super(propertyName, propertiesReferenced, defaultMusicGenImpl, otherHandlers);
	}

	@Override
	public void propertySet(Object val, ScriptEngine scriptEngine) {
		ReadableObject chosenObj = null;
		if(val instanceof ReadableObject) {
			chosenObj = (ReadableObject) val;
		}else if(val instanceof String) {
			try {
				// A script result that is not a ReadableObject throws ClassCastException. A script
				// error is printed and leaves chosenObj null, so nothing is stored or forwarded.
				// Values of other types are ignored the same way.
				chosenObj = (ReadableObject) scriptEngine.eval((String)val);
			}catch(ScriptException se) {
				se.printStackTrace();
			}
		}
		
		if(chosenObj != null)
			targetProperties.put(propertyName, chosenObj);
		if(chosenObj != null)
			informOtherHandlers(chosenObj,scriptEngine);
	}
}
