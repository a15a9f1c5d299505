/*
 * Holds what every property set handler shares: the property name, the map its value is written
 * into, the MusicGeneratorImpl, and further handlers to notify. A subclass converts and stores a
 * new value, then passes the result to informOtherHandlers, so one change can run through a chain
 * of handlers.
 */
package com.talmerix.musicgenerator;

import java.util.LinkedHashMap;

import javax.script.ScriptEngine;

public abstract class AbstractPropertySetHandler implements PropertySetHandler {
    String propertyName;
    LinkedHashMap<String, Object> targetProperties;
    MusicGeneratorImpl musicGenerator;
    PropertySetHandler[] otherHandlers;

    public AbstractPropertySetHandler(String propertyName,
            LinkedHashMap<String, Object> targetProperties,
            MusicGeneratorImpl musicGenerator,
            PropertySetHandler... otherHandlers) {
        super();
        this.propertyName = propertyName;
        this.targetProperties = targetProperties;
        this.musicGenerator = musicGenerator;
        this.otherHandlers = otherHandlers;
    }

    /**
     * Calls each handler given at construction, in array order, with the same value and engine;
     * with none given, the varargs array is empty and nothing runs.
     */
    protected void informOtherHandlers(Object newValue, ScriptEngine engine) {
        for (PropertySetHandler propertySetHandler : otherHandlers) {
            propertySetHandler.propertySet(newValue, engine);
        }
    }
}
