/*
 * Turns a Boolean, Double, Integer or String into a Boolean and stores it in the target map under
 * the property name. Numbers count as true when non-zero, and strings are evaluated by the
 * generator with the given script engine. Once converted, the Boolean is passed on to the chained
 * handlers; a value of any other type only prints a message, leaving the map unchanged and the
 * handlers uncalled.
 */
package com.talmerix.musicgenerator;

import java.util.LinkedHashMap;

import javax.script.ScriptEngine;

public class BooleanPropertySetHandler extends AbstractPropertySetHandler {

    public BooleanPropertySetHandler(String propertyName,
            LinkedHashMap<String, Object> targetProperties,
            MusicGeneratorImpl musicGenerator, PropertySetHandler... notifyList) {
        super(propertyName, targetProperties, musicGenerator, notifyList);
    }

    public void propertySet(Object newValue, ScriptEngine engine) {
        Boolean boolVal = null;
        if (newValue instanceof Boolean) {
            boolVal = (Boolean) newValue;
            targetProperties.put(propertyName, newValue);
        } else if (newValue instanceof Double) {
            // 0.0 gives false; any other value, such as 2.5, gives true.
            boolean iVal = ((Double) newValue) != 0 ? true : false;
            boolVal = iVal;
            targetProperties.put(propertyName, iVal);
        } else if (newValue instanceof Integer) {
            boolean iVal = ((Integer) newValue) != 0 ? true : false;
            boolVal = iVal;
            targetProperties.put(propertyName, iVal);
        } else if (newValue instanceof String) {
            // The string is evaluated as an expression with the given engine.
            boolean parseBooleanExpression = musicGenerator
                    .parseBooleanExpression((String) newValue, engine);
            boolVal = parseBooleanExpression;
            targetProperties.put(propertyName, parseBooleanExpression);
        } else {
            System.out.println(this + " unable to set " + propertyName + " to "
                    + newValue + " " + newValue.getClass());
        }
        // Handlers are notified only when a conversion succeeded.
        if (boolVal != null) {
            informOtherHandlers(boolVal, engine);
        }
    }
}
