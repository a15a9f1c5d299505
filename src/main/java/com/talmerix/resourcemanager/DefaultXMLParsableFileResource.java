/*
 * Parses the resource's file into a DOM Element on first use and caches it until clearCaches.
 */
package com.talmerix.resourcemanager;

import com.talmerix.utils.XMLUtils;

import java.io.InputStream;

import org.w3c.dom.Element;

@SuppressWarnings("serial")
public class DefaultXMLParsableFileResource extends DefaultFileResource{

	Element cachedElement;
	public DefaultXMLParsableFileResource(){
		super();
	}
	
	public DefaultXMLParsableFileResource(String name, String filename){
		super(name, filename);
	}
	
	/**
	 * On a parse failure the stack trace is printed and null returned; the cache stays empty, so
	 * the next call tries again.
	 */
	public Element getElement(){
		if(cachedElement == null){
			InputStream inputStream = getAsInputStream();
			try {
				cachedElement = XMLUtils.parseAndGetElement(inputStream);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		return this.cachedElement;
	}
	
	@Override
	public void clearCaches() {
		super.clearCaches();
		this.cachedElement = null;
	}
}
