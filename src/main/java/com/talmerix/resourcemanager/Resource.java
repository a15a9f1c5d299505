/*
 * Contract for any named entry held by a ResourceIndex: it has a name, XML output, caches that can
 * be dropped, and a set of categories.
 */
package com.talmerix.resourcemanager;

import com.talmerix.category.GeneralCategory;
import com.talmerix.objectreader.XMLWritable;

import java.util.Collection;

public interface Resource extends XMLWritable{

	public String getName();
	public void setName(String name);
	public void clearCaches();
	public  Collection<? extends GeneralCategory>  getResourceCategories(ResourceIndex ri);
	public void setResourceCategories(Collection<? extends GeneralCategory>  def_resource_categories);
	
}
