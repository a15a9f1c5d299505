/*
 * Draws an integer-positioned rectangle with an optional fill and an optional outline, where the
 * outline may use its own stroke. Its bounds report the stored position and size. translate and
 * setBounds truncate incoming doubles to ints, so fractional positions are dropped.
 */
package com.talmerix.rml.editor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

public class GraphicalRectangle extends GraphicalObject
{
	Color borderColor, fillColor;
	int x, y, width, height;
	Stroke borderStroke;
	
	public GraphicalRectangle(int x, int y, int width, int height, Color borderColor, Color fillColor, Stroke borderStroke)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.borderColor = borderColor;
		this.fillColor = fillColor;
		this.borderStroke = borderStroke;
	}	
	
	public GraphicalRectangle(int x, int y, int width, int height)
	{
		this(x, y, width, height, Color.black, null, null);
	}	
	
	@Override
	public void paint(Graphics2D g)
	{
		if(fillColor != null)
		{
		  g.setColor(fillColor);
		  g.fillRect(x, y, width, height);
		}
		
		if(borderColor != null)
		{
			// The graphics stroke is replaced only when a custom stroke is set, and is restored
			// afterwards so later painting is not affected.
			Stroke oldStroke = null;
			if(borderStroke != null)
			  oldStroke = g.getStroke();
			if(borderStroke != null)
				g.setStroke(borderStroke);
			g.setColor(borderColor);
			// drawRect covers width+1 by height+1 pixels, so subtracting one keeps the outline
			// inside the filled area; a width of 10 spans pixels x to x+9.
			g.drawRect(x, y, width-1, height-1);
			if(oldStroke != null)
				g.setStroke(oldStroke);
		}
	}

	@Override
	public Rectangle2D getGraphicalObjectBounds()
	{
		return new Rectangle2D.Double(x, y, width, height);
	}

	@Override
	public void translate(double dx, double dy)
	{
		// The cast truncates toward zero: x=3 moved by 0.6 stays 3, and repeated small moves are
		// lost.
		x = (int)(x + dx);
		y = (int)(y + dy);
	}
	
	public void setBounds(Rectangle2D bounds)
	{
		x = (int)bounds.getX();
		y = (int)bounds.getY();
		width = (int)bounds.getWidth();
		height = (int)bounds.getHeight();
	}
}
