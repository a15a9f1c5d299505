/*
 * Base for typed, named property values that report their stored value as an Object.
 */
package com.talmerix.properties;

import com.talmerix.objectreader.common.DefaultReadableObject;

@SuppressWarnings("serial")
public abstract class PropertyValue extends DefaultReadableObject{
	public abstract Object getPropertyValue();
}
