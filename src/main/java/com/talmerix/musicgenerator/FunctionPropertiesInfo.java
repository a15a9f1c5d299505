/*
 * Wraps a named 1D-to-1D function as its own function, computing bias + multiplier * f(t *
 * frequency + phase). It also registers five editable properties (function, multiplier, bias,
 * frequency, phase) with the music generator. Each property handler writes back into this object's
 * public fields, and getValue reads those fields on every call, so a property change takes effect
 * on the next evaluation. propertyPrefix and propertyPostfix must be set before
 * addFunctionPropertiesAndHandlers runs, because every property name is built from them at that
 * moment.
 */
package com.talmerix.musicgenerator;

import com.talmerix.multimap.LinkedHashSetMultiMap;
import com.talmerix.nodesystem.nodes.function1dto1d.ConstantMapDouble1DTo1D;
import com.talmerix.nodesystem.nodes.function1dto1d.DefaultMapDouble1DTo1D;
import com.talmerix.nodesystem.nodes.function1dto1d.MapDouble1DTo1D;
import com.talmerix.objectreader.common.ValidatedProperties;

import java.util.LinkedHashMap;

import javax.script.ScriptEngine;

/**
 * With the defaults below, the function is the constant 1.0, so every input maps to 0.0 + 1.0 *
 * 1.0 = 1.0.
 */
public class FunctionPropertiesInfo extends DefaultMapDouble1DTo1D {
	public String propertyPrefix = null;
	public String propertyPostfix = "";

	/**
	 * functionName and function start out matching only because both defaults are set here;
	 * afterwards only the function property handler keeps them in step.
	 */
	public String functionName = "constant_1";
	public MapDouble1DTo1D function = new ConstantMapDouble1DTo1D(1.0);
	public double multiplier = 1.0;
	public double bias = 0.0;
	public double frequency = 1.0;
	public double phase = 0.0;

	public FunctionPropertiesInfo(String propertyPrefix) {
		super();
		this.propertyPrefix = propertyPrefix;
	}

	public void addFunctionPropertiesAndHandlers(final MusicGeneratorImpl musicGenerator, LinkedHashMap<String, Object> defaultProperties, ValidatedProperties propertiesUtils, LinkedHashMap<String, PropertySetHandler> propertySetHandlers, LinkedHashSetMultiMap<String, String> categorisedProperties, String category) {
		// For prefix "x" and an empty postfix the names are "x_function", "x_function_multiplier",
		// "x_function_bias", "x_function_frequency" and "x_function_phase".
		final String functionPropertyName = propertyPrefix + "_function" + propertyPostfix;
		String functionMultiplierPropertyName = propertyPrefix + "_function_multiplier" + propertyPostfix;
		String functionBiasPropertyName = propertyPrefix + "_function_bias" + propertyPostfix;
		String functionFrequencyPropertyName = propertyPrefix + "_function_frequency" + propertyPostfix;
		String functionPhasePropertyName = propertyPrefix + "_function_phase" + propertyPostfix;
		
		categorisedProperties.add(category, functionPropertyName);
		categorisedProperties.add(category, functionMultiplierPropertyName);
		categorisedProperties.add(category, functionBiasPropertyName);
		categorisedProperties.add(category, functionFrequencyPropertyName);
		categorisedProperties.add(category, functionPhasePropertyName);
		
		// Each of the generator's named function names becomes an allowed value of the function
		// property.
		for (String functionName : musicGenerator.getAllNamedFunctionNames()) {
			propertiesUtils.addEnumerable(functionPropertyName, functionName);
		}
		
		// The current field values are passed as the defaults, so anything assigned to these
		// fields before this call becomes the registered default.
		MusicGeneratorImpl.addProperty(functionPropertyName, functionName, propertySetHandlers, defaultProperties, musicGenerator,
								   new PropertySetHandler() {
										 @Override
										 public void propertySet(Object value, ScriptEngine propertiesEvaluator) {
											 // The name is stored before the lookup. If neither
											 // lookup below succeeds, functionName holds the new
											 // name while function keeps its earlier value.
											 functionName = value.toString();
											 // A function registered by name on the generator wins
											 // over a script variable of the same name.
											 MapDouble1DTo1D namedFunction = musicGenerator.getNamedFunction(functionName);
											 if (namedFunction != null) {
												 function = namedFunction; 
											 }
											 else if (propertiesEvaluator.get(functionName) != null) {
												 function = new ScriptMapDouble1DTo1D(functionName, propertiesEvaluator);
											 }
											 else
											 	System.out.println(this + " could not find function " + functionName);
										 }
									 });
		MusicGeneratorImpl.addProperty(functionMultiplierPropertyName, multiplier, propertySetHandlers, defaultProperties, musicGenerator,
								   new PropertySetHandler() {
										 @Override
										 public void propertySet(Object value, ScriptEngine propertiesEvaluator) {
											 // The cast expects a Double. Any other value type
											 // throws ClassCastException here.
											 multiplier = (Double)value;
										 }
									 });

		MusicGeneratorImpl.addProperty(functionBiasPropertyName, bias, propertySetHandlers, defaultProperties, musicGenerator,
								   new PropertySetHandler() {
										 @Override
										 public void propertySet(Object value, ScriptEngine propertiesEvaluator) {
											 bias = (Double)value;
										 }
									 });

		MusicGeneratorImpl.addProperty(functionFrequencyPropertyName, frequency, propertySetHandlers, defaultProperties, musicGenerator,
								   new PropertySetHandler() {
										 @Override
										 public void propertySet(Object value, ScriptEngine propertiesEvaluator) {
											 frequency = (Double)value;
										 }
									 });

		MusicGeneratorImpl.addProperty(functionPhasePropertyName, phase, propertySetHandlers, defaultProperties, musicGenerator,
								   new PropertySetHandler() {
										 @Override
										 public void propertySet(Object value, ScriptEngine propertiesEvaluator) {
											 phase = (Double)value;
										 }
									 });
}
	
	
	
	/**
	 * For example, with multiplier 2, bias 0.5, frequency 3, phase 0.25 and t = 1, the result is
	 * 0.5 + 2 * f(3.25).
	 */
	public double getValue(double t) {
		return bias + multiplier*function.getMapDouble1DTo1D(t*frequency + phase);
	}

	@Override
	public double getMapDouble1DTo1D(double input) {
		// Routing through getValue means subclass overrides of getValue also apply wherever this
		// object is used as a plain MapDouble1DTo1D.
		return getValue(input);
	}
}
