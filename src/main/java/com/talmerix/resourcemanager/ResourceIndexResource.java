/*
 * A file resource whose contents ResourceIndex.init reads as a nested sub-index.
 */
package com.talmerix.resourcemanager;

public class ResourceIndexResource extends DefaultFileResource{
	
	public ResourceIndexResource(){
		super();
	}

	public ResourceIndexResource(String name, String url){
		super(name,url);
	}

	

}
