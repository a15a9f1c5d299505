/*
 * Draws a content object on top of a rectangle that is resized to enclose the content's bounds
 * plus insets. The rectangle is refit when the object is built and again on every bounds query.
 * Translation moves both parts together, and painting draws the rectangle before the content so
 * the content sits on top.
 */
package com.talmerix.rml.editor;

import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.Rectangle2D;

public class GraphicalObjectWithRectangleBackground extends GraphicalObject
{
	GraphicalRectangle rectangle;
	GraphicalObject content;
	Insets insets;
	
	
	public GraphicalObjectWithRectangleBackground(GraphicalObject content, GraphicalRectangle rectangle, Insets insets)
	{
		this.content = content;
		this.rectangle = rectangle;
		this.insets = insets;
		updateRectangleSize();
	}
	
	private void updateRectangleSize()
	{
		Rectangle2D bounds = content.getGraphicalObjectBounds();
		
		// The insets grow the content bounds outward on each side; for example, content at (10,20)
		// sized 100x40 with insets of 5 gives a rectangle at (5,15) sized 110x50.
		Rectangle2D.Double newRectangleBounds = new Rectangle2D.Double(bounds.getX() - insets.left, 
																															bounds.getY() - insets.top,
																															bounds.getWidth() + insets.left + insets.right,
																															bounds.getHeight() + insets.top + insets.bottom);
		rectangle.setBounds(newRectangleBounds);
	}
		
	@Override
	public Rectangle2D getGraphicalObjectBounds()
	{
		// The rectangle is refit first, so the result follows the content even if the content
		// changed since the last call.
		updateRectangleSize();
		return rectangle.getGraphicalObjectBounds();
	}
	@Override
	public void translate(double dx, double dy)
	{
		content.translate(dx, dy);
		rectangle.translate(dx, dy);
	}
	
	@Override
	public void paint(Graphics2D g)
	{
		rectangle.paint(g);
		content.paint(g);
	}

}
