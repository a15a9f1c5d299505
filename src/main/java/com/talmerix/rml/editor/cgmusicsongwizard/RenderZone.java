package com.talmerix.rml.editor.cgmusicsongwizard;

/**
 * Element class offered by the Render Zones list on the arrangement page.
 */
public class RenderZone
{
}
