package com.talmerix.rml.editor.cgmusicsongwizard;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;

/**
 * Element class of the Unique Parts list; everything else comes from
 * DefaultXMLWritableReadableObject.
 */
public class UniquePart extends DefaultXMLWritableReadableObject
{
}
