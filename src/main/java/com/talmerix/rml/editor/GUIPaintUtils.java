/*
 * Static painting helpers. They build a three-shade palette from one colour and fake blurred
 * shadows by repainting a translucent rectangle or shape outline over a grid of small offsets.
 * They also draw L-shaped markers at the four corners around a rectangle and draw a beveled
 * rectangle. The marker and bevel painters read indices 0 to 2 of the colour array in the order
 * that createDerivedColors builds it.
 */
package com.talmerix.rml.editor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

public class GUIPaintUtils
{
	/**
	 * Index 0 is the base colour, 1 is one step darker and 2 is two steps darker; the painters
	 * below need at least three entries.
	 */
	public static Color[] createDerivedColors(Color base)
	{
		return new Color[]	{
						base,
						base.darker(),
						base.darker().darker()
					};
	}
	public static void fillRectangularShadow(java.awt.Graphics g, Rectangle rect, int red, int alpha, int blurPixels)
	{
		// Alpha is split across blurPixels squared copies, so alpha 200 with blurPixels 4 gives 12
		// per copy over 16 copies. A blurPixels of 0 throws ArithmeticException.
		int shadowColor = alpha / (blurPixels * blurPixels);
		g.setColor(new Color(red, red, red,shadowColor));
		for (int x=-blurPixels/2;x<blurPixels/2;x++)
			for (int y=-blurPixels/2;y<blurPixels/2;y++)
				g.fillRect(rect.x+x, rect.y+y, rect.width, rect.height);
	}
	public static void drawShapeShadow(java.awt.Graphics2D g, int xoffset, int yoffset, java.awt.Shape shape, int red, int alpha, int blurPixels)
	{
		// A copy of the saved transform is translated for each offset, and the original is
		// restored at the end, so the caller's transform is unchanged. The shape is outlined, not
		// filled.
		AffineTransform oldTransform = g.getTransform();
		int shadowColor = alpha / (blurPixels * blurPixels);
		g.setColor(new Color(red, red, red,shadowColor));
		for (int x=-blurPixels/2;x<blurPixels/2;x++)
			for (int y=-blurPixels/2;y<blurPixels/2;y++)
			{
				AffineTransform flatTransform = new AffineTransform(oldTransform);
				flatTransform.translate(x + xoffset, y + yoffset);
				g.setTransform(flatTransform);
				g.draw(shape);
			}
		g.setTransform(oldTransform);
	}
	public static void paintHighlightMarker(Graphics g, Rectangle rect, int highlightBorder, int precision, int baseBorderDistance, Color[] colors)
	{
		int borderedWidth = rect.width + (2 * (baseBorderDistance + highlightBorder));
		int borderedHeight = rect.height + (2 * (baseBorderDistance + highlightBorder));
		// Keeps each marker arm shorter than half the bordered box. For a 40 by 20 rect with
		// highlightBorder 2 and baseBorderDistance 3, the box is 50 by 30, and a precision of 20
		// is cut to 14 by the height check.
		if (precision > (borderedWidth / 2))
			precision = (borderedWidth / 2) - 1;
		if (precision > (borderedHeight / 2))
			precision = (borderedHeight / 2) - 1;
		int startX = rect.x - baseBorderDistance - highlightBorder;
		int startY = rect.y - baseBorderDistance - highlightBorder;
		int[] pointsX1 = new int[] {startX, startX + precision, startX + precision, startX + highlightBorder, startX + highlightBorder, startX};
		int[] pointsY1 = new int[] {startY, startY, startY + highlightBorder, startY + highlightBorder, startY + precision, startY + precision};
		// mirror the corner marker into each of the four corners
		boolean[] horizontalFlip = new boolean[] {false, true, true, false};
		boolean[] verticalFlip = new boolean[] {false, false, true, true};
		// Each corner is filled three times, shifted diagonally by -1 in colors[0], then +1 in
		// colors[2], then 0 in colors[1] on top.
		int[] offsetsForEachFlip = new int[] {-1, 1, 0};
		int[] shadesForEachOffset = new int[] {0,2,1};
		
		for (int j=0;j<horizontalFlip.length;j++)
		{
			boolean doHorizontalFlip = horizontalFlip[j];
			boolean doVerticalFlip = verticalFlip[j];
				// engrained/raised
			for (int i=0;i<offsetsForEachFlip.length;i++)
			{
				// Cloning leaves the unflipped top-left template intact for the later corners.
				int[] pointsX = pointsX1.clone();
				int[] pointsY = pointsY1.clone();
				Color color = colors[shadesForEachOffset[i]];
				int offset = offsetsForEachFlip[i];
				for (int k=0;k<pointsX.length;k++)
				{
					if (doHorizontalFlip)
					{
						int previousX = pointsX[k];
						// Reflects a point about the box's vertical centre line, so startX maps to
						// startX + borderedWidth.
						pointsX[k] = borderedWidth - (previousX - startX) + startX;
					}
					if (doVerticalFlip)
					{
						int previousY = pointsY[k];
						pointsY[k] = borderedHeight - (previousY - startY) + startY;
					}
					pointsX[k] = pointsX[k] + offset;
					pointsY[k] = pointsY[k] + offset;
				}
				g.setColor(color);
				g.fillPolygon(pointsX, pointsY, pointsX.length);
			}
		}
	}
	public static void paintBeveledRectangle(Graphics g, Rectangle rect, int bevel, Color[] colors)
	{
		if (bevel > 0)
		{
			// Caps the bevel at half the width and half the height, so a 10 by 6 rectangle with
			// bevel 5 uses 3.
			if ((bevel * 2) > rect.width)
				bevel = rect.width / 2;
			if ((bevel * 2) > rect.height)
				bevel = rect.height / 2;
			int[] pointsX1 = new int[] {rect.x, rect.x + rect.width, rect.x + rect.width - bevel, rect.x + bevel, rect.x + bevel, rect.x};
			int[] pointsY1 = new int[] {rect.y, rect.y, rect.y + bevel, rect.y + bevel, rect.y + rect.height - bevel, rect.y + rect.height};
			// engrained
			{
				int[] pointsX = pointsX1;
				int[] pointsY = pointsY1;
				Color color = colors[0];
				g.setColor(color);
				g.fillPolygon(pointsX, pointsY, pointsX.length);
				// mirror the polygon to the opposite corner
				for (int i=0;i<pointsX.length;i++)
				{
					int previousX = pointsX[i];
					int previousY = pointsY[i];
					// Mirrors the arrays in place through the rectangle's centre, turning the
					// top-left band into the bottom-right one.
					pointsX[i] = rect.width - (previousX - rect.x) + rect.x;
					pointsY[i] = rect.height - (previousY - rect.y) + rect.y;
				}
				// raised
				color = colors[2];
				g.setColor(color);
				g.fillPolygon(pointsX, pointsY, pointsX.length);
			}
		}
		g.setColor(colors[1]);
		// The face is filled inside the bands; with bevel 0 the face covers the whole rectangle.
		g.fillRect(rect.x + bevel, rect.y + bevel, rect.width - (2 * bevel), rect.height - (2 * bevel));
	}
}
