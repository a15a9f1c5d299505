package com.talmerix.objectreader.common;

public interface PropertyFieldAssociationContainer {

	/**
	 * May return null when the object has no associations.
	 */
	public PropertyFieldAssociation getPropertyFieldAssociation();
}
