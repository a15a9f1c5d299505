package com.talmerix.rml.editor;

/**
 * Empty space between the entries of a GraphicalListObject: a rectangle with no colours, which
 * paints nothing.
 */
public class InvisibleGraphicalObject extends GraphicalRectangle
{
	public InvisibleGraphicalObject(int x, int y, int width, int height)
	{
		super(x, y, width, height, null, null, null);
	}
}
