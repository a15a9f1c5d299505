/*
 * Composite drawable that paints, translates and centres its children in insertion order, and
 * whose bounds are the union of the children's bounds.
 */
package com.talmerix.rml.editor;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

public class GraphicalObjectList extends GraphicalObject
{
	ArrayList<GraphicalObject> objects = new ArrayList<GraphicalObject>();
	public void addGraphicalObject(GraphicalObject obj)
	{
		objects.add(obj);
	}
	public void clear()
	{
		objects.clear();
	}
	public void paint(Graphics2D g)
	{
		for (GraphicalObject obj : objects)
		{
			obj.paint(g);
		}
	}
	public Rectangle2D getGraphicalObjectBounds()
	{
		// An empty list returns null. The first rectangle is copied, so the returned bounds are
		// never a child's own object.
		Rectangle2D combinedRect = null;
		for (GraphicalObject obj : objects)
		{
			Rectangle2D rect = obj.getGraphicalObjectBounds();
			if (combinedRect == null)
			{
				combinedRect = new Rectangle2D.Double(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
			}
			else
			{
				combinedRect = combinedRect.createUnion(rect);
			}
		}
		return combinedRect;
	}
	public void horizontalCentralize()
	{
		// Centres each child on the list's own combined bounds.
		horizontalCentralize(this.getGraphicalObjectBounds());
	}
	public void horizontalCentralize(Rectangle2D rect)
	{
		for (GraphicalObject obj : objects)
		{
			obj.horizontalCentralize(rect);
		}
	}
	/**
	 * Stacks the children in list order from the current top edge, each directly below the one
	 * before it, without gaps or horizontal moves. For example, children 10 and 20 tall with the
	 * top at 5 end up at y 5 and y 15.
	 */
	public void distributeVertically()
	{
		Rectangle2D rect = this.getGraphicalObjectBounds();
		double current = rect.getY();
		for (GraphicalObject obj : objects)
		{
			Rectangle2D objectRect = obj.getGraphicalObjectBounds();
			double translation = current - objectRect.getY();
			obj.translate(0, translation);
			current += objectRect.getHeight();
		}
	}
	public void translate(double x, double y)
	{
		for (GraphicalObject obj : objects)
		{
			obj.translate(x, y);
		}
	}
}
