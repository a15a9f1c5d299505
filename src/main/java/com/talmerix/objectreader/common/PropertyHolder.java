package com.talmerix.objectreader.common;

/**
 * An object whose properties can be read and set by name.
 */
public interface PropertyHolder {

	public void setProperty(String name, Object value);

	public Object getProperty(String name);

	/**
	 * Sets a property of the sub-object that getProperty(subId) returns.
	 */
	public void setPropertySubObject(String subId, String name, Object value);
}
