package com.talmerix.gameengine.execution;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.utils.XMLUtils;

/**
 * Refers to an XML file of events by its filename.
 */
public class EventCollection extends DefaultXMLWritableReadableObject{
	public String filename;
	
	/**
	 * Writes one self-closing element whose only attribute is the filename.
	 */
	@Override
	public String toXML(){
		String answer = "<event_collection ";
		answer += XMLUtils.getStringAttributeString(filename, "filename");
		answer += " />"+"\n";
		
		return answer;
	}
}
