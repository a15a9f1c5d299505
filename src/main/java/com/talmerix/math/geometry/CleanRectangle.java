/*
 * Wraps a Rectangle2D.Double that this object owns. setBounds copies values into it, while
 * getBounds hands out the internal object, so changes made through that reference alter this
 * rectangle.
 */
package com.talmerix.math.geometry;

import java.awt.geom.Rectangle2D;

public class CleanRectangle {
    Rectangle2D.Double bounds = new Rectangle2D.Double();

    public CleanRectangle() {

    }

    public Rectangle2D.Double getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2D.Double bounds) {
        this.bounds.setRect(bounds);
    }

    public boolean within(double x, double y) {
        // Rectangle2D.contains includes the left and top edges but excludes the right and bottom
        // edges.
        return bounds.contains(x, y);
    }

    public void translate(double dx, double dy) {
        bounds.x += dx;
        bounds.y += dy;
    }

    public double getHeight() {
        return bounds.height;
    }

    public double getY() {
        return bounds.y;
    }

    public void setY(double y) {
        bounds.y = y;
    }
}
