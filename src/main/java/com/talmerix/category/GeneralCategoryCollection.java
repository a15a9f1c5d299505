/*
 * Holds one collection's categories in a map keyed by name, in insertion order, and writes them
 * back as XML children. init walks children and passes every GeneralCategory in it to addCategory;
 * any other kind of child is skipped. addCategory also points the category back at this
 * collection. Lookups, XML output and toString all read the map, not children.
 */
package com.talmerix.category;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The categories of one category collection resource, by name. resourceName is the name of that
 * resource.
 */
@SuppressWarnings("serial")
public class GeneralCategoryCollection extends DefaultXMLWritableReadableObject {

	public String resourceName;
	public ArrayList<ReadableObject> children = new ArrayList<ReadableObject>();

	/**
	 * A later category with the same name replaces the earlier one but keeps the earlier one's
	 * place, since LinkedHashMap does not reorder on re-insertion.
	 */
	LinkedHashMap<String, GeneralCategory> categories = new LinkedHashMap<String, GeneralCategory>();

	@Override
	public void init(HashMap<String, ReadableObject> existingObjects, ObjectReader objectReader) throws Exception {
		for (ReadableObject child : children)
			if (child instanceof GeneralCategory)
				addCategory((GeneralCategory) child);
	}

	public void addCategory(GeneralCategory category) {
		// Set before storing, so every category that getCategory returns points back at this
		// collection.
		category.collection = this;
		categories.put(category.name, category);
	}

	/**
	 * null when the collection has no category of that name.
	 */
	public GeneralCategory getCategory(String name) {
		return categories.get(name);
	}

	@Override
	protected boolean toXMLHasChildren() {
		// Judged on the map, so categories left in children but never passed to addCategory do not
		// count.
		return !categories.isEmpty();
	}

	@Override
	protected String getChildrenXML() {
		StringBuilder builder = new StringBuilder();
		// Categories are written in map order, one category's XML after another.
		for (GeneralCategory category : categories.values())
			builder.append(category.toXML());
		return builder.toString();
	}

	@Override
	public String toString() {
		// Example: resource "colours" with categories red and blue gives "colours [red, blue]".
		return resourceName + " " + categories.keySet();
	}
}
