/*
 * Loads a Properties object from the resource's file on first request and keeps it until
 * clearCaches; static helpers pick a resource by name or fall back to the first PropertiesResource
 * found in an index.
 */
package com.talmerix.properties;

import com.talmerix.resourcemanager.DefaultXMLParsableFileResource;
import com.talmerix.resourcemanager.Resource;
import com.talmerix.resourcemanager.ResourceIndex;

import java.io.InputStream;

@SuppressWarnings("serial")
public class PropertiesResource extends DefaultXMLParsableFileResource{
	Properties cachedProperties;
	
	public PropertiesResource() {
		super();
	}
	
	public PropertiesResource(String name, String filename){
		super(name, filename);
	}

	/**
	 * Replaces the cache, so getProperties returns this object without reading the file until
	 * clearCaches is called.
	 */
	public void setProperties(Properties properties) {
		this.cachedProperties = properties;
	}
	
	@Override
	public void clearCaches() {
		this.cachedProperties = null;
		super.clearCaches();
	}

	public static Properties getProperties(ResourceIndex resourceIndex,
			String resourceName) throws Exception {
		// A null name selects the first PropertiesResource in the index's iteration order; a named
		// resource of another type fails the cast.
		if(resourceName == null){
		    return getDefaultProperties(resourceIndex);
		}else{
		    PropertiesResource res = (PropertiesResource) resourceIndex.getResource(resourceName);
		    return res.getProperties(resourceIndex);
		}
	}
	
	public static Properties getDefaultProperties(ResourceIndex index) throws Exception{
	    for (Resource res : index) {
            if(res instanceof PropertiesResource){
                return ((PropertiesResource)res).getProperties(index);
            }
        }
	    // Reached only when the index holds no PropertiesResource.
	    return null;
	}
	
	public static Properties getDefaultProperties() throws Exception{
	    return getDefaultProperties(ResourceIndex.getDefaultGlobalResourceIndex());
	}

    public Properties getProperties(ResourceIndex resourceIndex) throws Exception {
		if(cachedProperties == null){
		    InputStream stream = getAsInputStream();
		    cachedProperties = Properties.readFromInputStream(stream);
		}
		return cachedProperties;
	}
}
