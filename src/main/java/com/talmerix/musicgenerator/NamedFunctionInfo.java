/*
 * Holds a function-name prefix and a count for a family of named functions. Its
 * addFunctionPropertiesAndHandlers has an empty body, so calling it on this class changes none of
 * the maps passed in.
 */
package com.talmerix.musicgenerator;

import com.talmerix.multimap.LinkedHashSetMultiMap;
import com.talmerix.nodesystem.nodes.function1dto1d.MapDouble1DTo1D;
import com.talmerix.objectreader.common.ValidatedProperties;

import java.util.LinkedHashMap;

public class NamedFunctionInfo {
	protected String functionPrefix; 
	/**
	 * The default of 5 is always overwritten, because the only constructor assigns count.
	 */
	protected int count = 5;
	
	public NamedFunctionInfo(String functionPrefix, int count){
		this.functionPrefix = functionPrefix;
		this.count = count;
	}
	
	public void addFunctionPropertiesAndHandlers(MusicGeneratorImpl impl, LinkedHashMap<String,Object> defaultProperties, 
			ValidatedProperties validation, LinkedHashMap<String,PropertySetHandler> setHandlerMap, 
			LinkedHashSetMultiMap<String,String> allPropertyNameOwnerMap, String handlerID,
			LinkedHashMap<String,MapDouble1DTo1D> functionsMap) {}

}
