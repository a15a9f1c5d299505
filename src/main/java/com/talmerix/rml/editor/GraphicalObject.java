/*
 * Base for drawable shapes that move only by translation. Subclasses supply the bounds and
 * translate, and setPosition and the centring helpers work out an offset from the current bounds
 * and then translate. paint draws nothing by default.
 */
package com.talmerix.rml.editor;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public abstract class GraphicalObject
{
	public void paint(Graphics2D g)
	{
	}
	public void setPosition(double x, double y)
	{
		Rectangle2D myRect = getGraphicalObjectBounds();
		// Moves the top-left corner of the bounds to (x, y).
		translate(x - myRect.getX(), y - myRect.getY());
	}
	public abstract void translate(double x, double y);
	public abstract Rectangle2D getGraphicalObjectBounds();
	public void horizontalCentralize(Rectangle2D rect)
	{
		Rectangle2D myRect = getGraphicalObjectBounds();
		this.translate(rect.getCenterX() - myRect.getCenterX(), 0);
	}
	public void centerWithin(Rectangle2D rect)
	{
		Rectangle2D myRect = getGraphicalObjectBounds();
		this.translate(rect.getCenterX() - myRect.getCenterX(), rect.getCenterY() - myRect.getCenterY());
	}
}
