/*
 * Draws a straight line between two integer endpoints. translate shifts both ends and truncates
 * each sum to int, and the bounds are reported as null.
 */
package com.talmerix.rml.editor;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public class GraphicalLine extends GraphicalObject
{
	int x1;
	int y1;
	int x2;
	int y2;
	public GraphicalLine(int x1, int y1, int x2, int y2)
	{
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}
	public void paint(Graphics2D g)
	{
		g.drawLine(x1, y1, x2, y2);
	}
	public Rectangle2D getGraphicalObjectBounds()
	{
		return null;
	}
	public void translate(double x, double y)
	{
		x1 = (int)(x1 + x);
		x2 = (int)(x2 + x);
		y1 = (int)(y1 + y);
		y2 = (int)(y2 + y);
	}
}
