package com.talmerix.objectreader.common;

/**
 * Writes one property in place of the default writer: attributes go to attributeString, child
 * elements to insideString.
 */
public interface PropertyToXMLHandler {

	public void handleToXML(Object scope, Object value, String fieldName, StringBuilder attributeString, StringBuilder insideString);
}
