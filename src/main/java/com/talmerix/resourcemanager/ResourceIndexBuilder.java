/*
 * Implemented by anything that can assemble a ResourceIndex on demand.
 */
package com.talmerix.resourcemanager;

public interface ResourceIndexBuilder {

	public ResourceIndex buildResourceIndex();
}
