package com.talmerix.rml.editor.cgmusicsongwizard;

/**
 * Element class offered by the Tracks list on the arrangement page.
 */
public class Track
{
}
