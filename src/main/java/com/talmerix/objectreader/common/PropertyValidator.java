package com.talmerix.objectreader.common;

/**
 * Decides whether a value may be set to a property.
 */
public interface PropertyValidator {

	public boolean valueOK(String propertyName, Object value);

	public String getReasonNotOK(String propertyName, Object value);
}
