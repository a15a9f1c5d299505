/*
 * Property set handler for two-dimensional double arrays: it accepts a double[][] directly or
 * parses a String, then stores the result under its property name and passes it on to the other
 * handlers.
 */
package com.talmerix.musicgenerator;

import com.talmerix.utils.ParseUtils;

import java.util.LinkedHashMap;

import javax.script.ScriptEngine;

public class DoubleDoubleArrayPropertySetHandler extends AbstractPropertySetHandler {

	public DoubleDoubleArrayPropertySetHandler(String aPropertyName,
			LinkedHashMap<String, Object> someProperties, MusicGeneratorImpl aGenerator, PropertySetHandler... handlers) {
		super(aPropertyName, someProperties, aGenerator, handlers);
	}
	@Override
	public void propertySet(Object value, ScriptEngine scriptEngine) {
		double[][] valueDoubleDoubleArr = null;
		if(value instanceof double[][]){
			valueDoubleDoubleArr = (double[][]) value;				
		} else if(value instanceof String){
			try {
				valueDoubleDoubleArr = ParseUtils.parseDoubleDoubleArr((String) value);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				System.out.println(this + " not implemented JavaScript parsing of double[][]. Value: " + value);
			}
		}
		// Values of any other type leave the array null, so neither the map nor the other handlers
		// change.
		if(valueDoubleDoubleArr != null){
			targetProperties.put(propertyName, valueDoubleDoubleArr);
		}
		if(valueDoubleDoubleArr != null){
			informOtherHandlers(valueDoubleDoubleArr, scriptEngine);				
		}
	}//end of propertySet(..)

}//end of DoubleDoubleArrayPropertySetHandler class
