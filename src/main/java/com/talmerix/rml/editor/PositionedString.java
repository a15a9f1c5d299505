/*
 * Text drawn in black at a baseline point, with an optional font. Its size is measured from font
 * metrics and cached in bounds until the string, font or position is changed through translate,
 * setString or setFont. getGraphicalObjectBounds shifts the cached baseline-relative rectangle to
 * the current start point.
 */
package com.talmerix.rml.editor;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

public class PositionedString extends GraphicalObject {
	private Font font;
	private String string;
	private Rectangle2D bounds;
	private Point startPoint;
	/**
	 * Shared by all instances and created on first measurement from a 2x2 image, so text can be
	 * measured without a visible component.
	 */
	static private Graphics2D defaultGraphics;

	public PositionedString(String string, int x, int y) {
		this(string, x, y, null);
	}
	public PositionedString(String string, int x, int y, Font font) {
		this.string  = string;
		this.startPoint = new Point(x, y);
		this.font = font;
	}
	@Override
	public void translate(double d, double e) {
		// Point holds ints, so setLocation with doubles rounds fractional offsets.
		startPoint.setLocation(startPoint.x + d, startPoint.y + e);
		bounds = null;
	}
	
	public void setString(String string){
		this.string = string;
		bounds = null;
	}
	public void setBaselinePosition(int x, int y){
		// Clearing bounds is not needed here because the cached bounds are relative to the
		// baseline.
		startPoint.setLocation(x, y);
	}
	public void setFont(Font font){
		this.font = font;
		bounds = null;
	}
	public void updateBounds(){
		FontMetrics fontMetrics = null;
		if(defaultGraphics == null){
			defaultGraphics = new BufferedImage(2,2,BufferedImage.TYPE_INT_ARGB).createGraphics();
		}
		if(font == null){
			fontMetrics = defaultGraphics.getFontMetrics();
		} else {
			fontMetrics = defaultGraphics.getFontMetrics(font);
		}
		// The rectangle is relative to the baseline, so its y is negative by about the ascent.
		bounds  = fontMetrics.getStringBounds(string, defaultGraphics);
	}
	public void updateBoundsIfNecessary(){
		if(bounds == null){
			updateBounds();
		}
	}
	public Rectangle2D getBounds(){
		updateBoundsIfNecessary();
		return bounds;
	}
	@Override
	public void paint(Graphics2D g2d) {
		// The caller's font is saved only when it is replaced, so g2d's font is left as it was
		// found. The colour is set to black and not restored.
		Font font = null;
		if(this.font != null){
			font = g2d.getFont();
			g2d.setFont(this.font);
		}
		g2d.setColor(Color.black);
		g2d.drawString(string, startPoint.x, startPoint.y);
		if(font != null){
			g2d.setFont(font);
		}
	}
	@Override
	public Rectangle2D getGraphicalObjectBounds() {
		Rectangle2D rectangle2d = getBounds();
		double x = rectangle2d.getX();
		double y = rectangle2d.getY();
		// Converts baseline-relative bounds to absolute ones. For example, a baseline at (10, 50)
		// with y -12 and height 15 gives a box from y 38 to 53.
		return new Rectangle2D.Double(x + startPoint.x, y + startPoint.y, rectangle2d.getWidth(), rectangle2d.getHeight());
	}
	
}
