package com.talmerix.objectreader.common;

import java.util.LinkedHashMap;

/**
 * Writes the schema of one property in place of the default: attributes go to attributeString,
 * elements (inside the type's choice) to schemaString. Returns true when it has handled the
 * property.
 */
public interface PropertyToXMLSchemaHandler {

	public boolean handleToXMLSchema(String fieldName, StringBuilder attributeString, StringBuilder schemaString,
			LinkedHashMap<Class<?>, String> usedReferenceClassMap, LinkedHashMap<Class<?>, String> referenceClassMap);
}
