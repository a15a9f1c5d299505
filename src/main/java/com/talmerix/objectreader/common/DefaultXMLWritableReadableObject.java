package com.talmerix.objectreader.common;

/**
 * Writes itself as &lt;SimpleClassName extra-attributes/&gt;, or with the children XML inside
 * when it has children.
 */
@SuppressWarnings("serial")
public class DefaultXMLWritableReadableObject extends DefaultReadableObject {

	@Override
	public String toXML() {
		String tag = getClass().getSimpleName();
		if (toXMLHasChildren())
			return "<" + tag + " " + getExtraAttributeString() + ">\n" + getChildrenXML() + "</" + tag + ">\n";
		return "<" + tag + " " + getExtraAttributeString() + " />\n";
	}

	protected String getExtraAttributeString() {
		return "";
	}

	protected boolean toXMLHasChildren() {
		return false;
	}

	protected String getChildrenXML() {
		return "";
	}
}
