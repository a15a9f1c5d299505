/*
 * Callback that receives a newly set property value together with a script engine it may use.
 */
package com.talmerix.musicgenerator;

import javax.script.ScriptEngine;

public interface PropertySetHandler {
	public void propertySet(Object val, ScriptEngine scriptEngine);
}
