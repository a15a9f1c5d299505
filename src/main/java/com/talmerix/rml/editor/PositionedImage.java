/*
 * Graphical object with no extent or movement: its bounds are null and translate does nothing.
 */
package com.talmerix.rml.editor;

import java.awt.geom.Rectangle2D;

public class PositionedImage extends GraphicalObject {
	@Override
	public Rectangle2D getGraphicalObjectBounds(){
		return null;
	}
	@Override
	public void translate(double d, double e) {
	}

}
