/*
 * Adapts a function defined in a javax.script engine to MapDouble1DTo1D by calling that function
 * by name for each input value.
 */
package com.talmerix.musicgenerator;

import com.talmerix.nodesystem.nodes.function1dto1d.MapDouble1DTo1D;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptException;

public class ScriptMapDouble1DTo1D implements MapDouble1DTo1D {

	private String functionName;
	private ScriptEngine engine;
	private Invocable invocable;
	
	/**
	 * The engine must also implement Invocable, or the cast throws ClassCastException here at
	 * construction.
	 */
	public ScriptMapDouble1DTo1D(String functionName, ScriptEngine engine) {
		super();
		this.functionName = functionName;
		this.engine = engine;
		invocable = (Invocable)engine;
	}
	
	@Override
	public double getMapDouble1DTo1D(double x) {
		try {
			return (Double)invocable.invokeFunction(functionName, x);
		} catch (ScriptException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		return 0.0;
	}

	@Override
	public MapDouble1DTo1D getSimplifiedMapDouble1DTo1D() {
		return this;
	}

	@Override
	public String toXML() throws Exception {
		return "";
	}

}
