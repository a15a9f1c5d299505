/*
 * Carries the objects that actions share while running: the generator, the owning module,
 * parameters by name and the script engine.
 */
package com.talmerix.rml;

import com.talmerix.musicgenerator.MusicGenerator;

import java.util.LinkedHashMap;

import javax.script.ScriptEngine;

public class RmlModuleContext {
	public MusicGenerator musicGenerator;
	public RMLModule rmlModule;
	public LinkedHashMap<String, Parameter> parameters = new LinkedHashMap<String, Parameter>();
	public ScriptEngine engine;
}
