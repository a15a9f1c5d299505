/*
 * Interface for objects that can serialize themselves to XML text.
 */
package com.talmerix.objectreader;

public interface XMLWritable{
	String toXML() throws Exception;
}
