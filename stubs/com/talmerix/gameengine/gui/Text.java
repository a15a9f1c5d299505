package com.talmerix.gameengine.gui;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;

/**
 * Stand-in for the engine's text item (not in this tree): one row of a MultirowLabel.
 */
public class Text extends DefaultXMLWritableReadableObject {
	public String value;
}
