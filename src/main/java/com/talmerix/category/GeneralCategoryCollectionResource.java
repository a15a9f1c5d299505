/*
 * Reads this resource's XML element into a GeneralCategoryCollection on the first call and keeps
 * it. Later calls return the kept collection until clearCaches drops it, and then the next call
 * reads the element again. A missing element or a failed read caches nothing, so every later call
 * tries again.
 */
package com.talmerix.category;

import com.talmerix.objectreader.ObjectReaderImp;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.resourcemanager.DefaultXMLParsableFileResource;
import com.talmerix.resourcemanager.ResourceIndex;

import java.util.HashMap;

import org.w3c.dom.Element;

/**
 * A file holding a GeneralCategoryCollection. The collection is read on first use, named after
 * this resource, and kept until clearCaches.
 */
@SuppressWarnings("serial")
public class GeneralCategoryCollectionResource extends DefaultXMLParsableFileResource {

	GeneralCategoryCollection cachedCollection;

	public GeneralCategoryCollectionResource() {
		super();
	}

	public GeneralCategoryCollectionResource(String name, String filename) {
		super(name, filename);
	}

	/**
	 * null when the file cannot be read.
	 */
	public GeneralCategoryCollection getGeneralCategoryCollection(ResourceIndex resourceIndex) {
		if (cachedCollection == null) {
			Element element = getElement();
			if (element == null)
				return null;
			ObjectReaderImp reader = new ObjectReaderImp();
			// The reader is given the package of GeneralCategoryCollection before it reads the
			// element.
			reader.addPackagesString(GeneralCategoryCollection.class);
			try {
				// Each read starts with an empty map of existing objects, so nothing is shared
				// with earlier reads.
				cachedCollection = (GeneralCategoryCollection) reader.readAndCreateObject(element, new HashMap<String, ReadableObject>());
			} catch (Exception e) {
				e.printStackTrace();
				// The cache stays null here, so the failure is not remembered.
				return null;
			}
			// Set after every successful read, so a collection read again after clearCaches also
			// carries the resource name.
			cachedCollection.resourceName = getName();
		}
		return cachedCollection;
	}

	@Override
	public void clearCaches() {
		// Dropped before the superclass clears its own caches, so the next call reads afresh.
		cachedCollection = null;
		super.clearCaches();
	}
}
