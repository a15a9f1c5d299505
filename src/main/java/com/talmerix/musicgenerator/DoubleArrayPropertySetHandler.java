package com.talmerix.musicgenerator;

import com.talmerix.utils.ParseUtils;

import java.util.LinkedHashMap;

import javax.script.ScriptEngine;

public class DoubleArrayPropertySetHandler extends AbstractPropertySetHandler {

	public DoubleArrayPropertySetHandler(String aPropertyName,
			LinkedHashMap<String, Object> someProperties, MusicGeneratorImpl aGenerator, PropertySetHandler... handlers) {
		super(aPropertyName, someProperties, aGenerator, handlers);
	}
	@Override
	public void propertySet(Object value, ScriptEngine scriptEngine) {
		//Parses the value as a plain double array, falling back to evaluating it as an expression
		double[] valueDoubleArr = null;
		if(value instanceof double[]){
			valueDoubleArr = (double[]) value;				
		} else if(value instanceof String){
			try {
				valueDoubleArr = ParseUtils.parseDoubleArr((String) value);
			} catch (NumberFormatException e) {
				// Only NumberFormatException falls back to script evaluation; any other exception
				// from the plain parse propagates.
				valueDoubleArr = musicGenerator.parseDoubleArrayExpression((String) value, scriptEngine);
			}
		}
		// Other value types, or a null parse, leave the property unchanged and notify no other
		// handler.
		if(valueDoubleArr != null){
			targetProperties.put(propertyName, valueDoubleArr);
		}
		if(valueDoubleArr != null){
			informOtherHandlers(valueDoubleArr, scriptEngine);				
		}
	}//end of propertySet(..)

}//end of DoubleArrayPropertySetHandler class
