/*
 * Backs a resource with a file name that can be opened as a stream, and adds filename and
 * alt_directories attributes to the XML written by DefaultResource.toXML.
 */
package com.talmerix.resourcemanager;

import com.talmerix.utils.XMLUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

@SuppressWarnings("serial")
public abstract class DefaultFileResource extends DefaultResource{
	public String filename;
	public String alt_directories;
	ArrayList<String> alternativeDirectories;
	
	public DefaultFileResource(){
		super();
	}
	
	public DefaultFileResource(String name, String filename){
		super(name);
		this.filename = filename;
	}
	
    @Override
	protected String getExtraAttributeString(){
		return XMLUtils.getStringAttributeString(filename, "filename") + XMLUtils.getStringAttributeString(alt_directories, "alt_directories");
	}

	/**
	 * Looks the name up on the classpath first and only then as a file-system path; if neither
	 * works it prints a message and returns null, so callers must check for null and close the
	 * stream themselves.
	 */
	public InputStream getAsInputStream() {
		InputStream stream;
		stream = getClass().getClassLoader().getResourceAsStream(filename);
		if(stream == null){
		    if(alt_directories != null){
		        new File(filename).getName();
		    }
		    try {
                stream = new FileInputStream(filename);
            } catch (Throwable e) {
                System.out.println(this + " could not find resource " + filename);
            }
		}
		if(stream == null) System.out.println(this + " could not find resource " + filename);
		return stream;
	}
}
