/*
 * Registers, for each of count functions, two double-array properties for the x and y points,
 * named like prefix_1_x_values and prefix_1_y_values. It also puts a linear interpolator built
 * from those points into the functions map under prefix_1. Each property's handler hands later
 * values to that same interpolator, so code that fetched it from the map sees property changes.
 */
package com.talmerix.musicgenerator;

import com.talmerix.multimap.LinkedHashSetMultiMap;
import com.talmerix.nodesystem.nodes.function1dto1d.LinearInterpolatorMapDouble1DTo1D;
import com.talmerix.nodesystem.nodes.function1dto1d.MapDouble1DTo1D;
import com.talmerix.objectreader.common.ValidatedProperties;

import java.util.LinkedHashMap;

import javax.script.ScriptEngine;

public class NamedLinearInterpolationFunctionInfo extends NamedFunctionInfo
{
	LinearInterpolatorMapDouble1DTo1D interpolators[];
	
	public NamedLinearInterpolationFunctionInfo(String functionPrefix,int count)
	{
		super(functionPrefix,count);
	}

	public void addFunctionPropertiesAndHandlers(final MusicGeneratorImpl musicGenerator,LinkedHashMap<String,Object> properties,ValidatedProperties validatedProperties,LinkedHashMap<String,PropertySetHandler> handlers,LinkedHashSetMultiMap<String,String> groupPropertyMultiMap ,String group,LinkedHashMap<String,MapDouble1DTo1D> functions)
	{
		// Rebuilt on every call; the handlers read this field when they fire, so they reach the
		// interpolators of the latest call.
		interpolators = new LinearInterpolatorMapDouble1DTo1D[count];
		for (int index = 0; index < count; ++index)
		{
			// Effectively final copy of the loop index, so the anonymous handlers can capture it.
			final int indexCopy = index;
			String fnPrefix = functionPrefix + "_" + (index + 1);
			String xPointsPropertyName = fnPrefix + "_x_values";
			String yPointsPropertyName = fnPrefix + "_y_values";
			groupPropertyMultiMap.add(group,xPointsPropertyName);
			groupPropertyMultiMap.add(group,yPointsPropertyName);
			// Default points (0,0) and (1,1); the same arrays serve as the interpolator's points
			// and as the property defaults.
			double xValues[] = new double[]{0.0,1.0};
			double yValues[] = new double[]{0.0,1.0};
			interpolators[indexCopy] = new LinearInterpolatorMapDouble1DTo1D(xValues,yValues);
			functions.put(fnPrefix,interpolators[indexCopy]);
			MusicGeneratorImpl.addProperty(xPointsPropertyName,xValues,handlers,properties,musicGenerator,new PropertySetHandler() {
				public void propertySet(Object object,ScriptEngine scriptEngine)  { interpolators[indexCopy].setXValues((double[])object); } });
			MusicGeneratorImpl.addProperty(yPointsPropertyName,yValues,handlers,properties,musicGenerator,new PropertySetHandler() {
				public void propertySet(Object object,ScriptEngine scriptEngine)  { interpolators[indexCopy].setYValues((double[])object); } });
		}
	}	
}
