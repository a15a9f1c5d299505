/*
 * Base for conditions that are polled through isActive with the module context. reset does nothing
 * unless overridden, and toString shows the id with the class name.
 */
package com.talmerix.rml;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;

public abstract class RMLEvent extends DefaultXMLWritableReadableObject {

	public abstract boolean isActive(RmlModuleContext context);

	public void reset() {}

	@Override
	public String toString() {
		return id + " (" + getClass().getSimpleName() + ")";
	}	
}
