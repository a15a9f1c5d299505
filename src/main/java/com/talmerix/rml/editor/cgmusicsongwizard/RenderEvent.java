package com.talmerix.rml.editor.cgmusicsongwizard;

/**
 * Element class offered by the Render Events list on the arrangement page.
 */
public class RenderEvent
{
}
