package com.talmerix.rml.editor.cgmusicsongwizard;

/**
 * Element class offered by the Parts list on the parts page.
 */
public class Part
{
}
