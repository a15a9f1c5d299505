/*
 * A circle held as a public, mutable center and radius, with a strict interior test and
 * construction of the circle through three points.
 */
package com.talmerix.math.geometry;

public class CleanCircle {
    public Vec2D center;
    public double radius;

    public CleanCircle() {
        center = new Vec2D();
        radius = 1;
    }

    public CleanCircle(Vec2D center, double radius) {
        this.center = center;
        this.radius = radius;
    }

    public boolean within(double x, double y) {
        // Comparing squared distance against radius² avoids a square root; because the test is
        // strict, boundary points are outside. Center (0,0), r = 1, point (1,0): 1 < 1 is false.
        if ((x - center.x) * (x - center.x) + (y - center.y) * (y - center.y) < radius * radius)
            return true;
        else
            return false;
    }

    public static CleanCircle getCircumCircle(Vec2D v1, Vec2D v2, Vec2D v3) {
        double k;
        double k1;
        double k2;
        // Differences are taken relative to v2, so the solve treats v2 as the origin and adds it
        // back at the end.
        double d1 = v1.x - v2.x;
        double d2 = v1.y - v2.y;
        double d3 = v3.x - v2.x;
        double d4 = v3.y - v2.y;
        k = d1 * d4 - d3 * d2;
        // k is twice the signed area of the three points, so zero means collinear or coincident
        // points, and null is returned.
        if (k == 0) {
            System.out.println("Can not generate circumcircle when all points are on one line");
            return null;
        }
        k = .5 / k;
        k1 = d1 * d1 + d2 * d2;
        k2 = d3 * d3 + d4 * d4;
        double cx = k * (k1 * d4 - k2 * d2);
        double cy = k * (k1 * d3 - k2 * d1);
        // cy comes out with the opposite sign, hence the negation. Example (2,0), (0,0), (0,2): k
        // = 0.125, cx = 1, cy = -1, center (1,1), radius √2.
        Vec2D center = new Vec2D(cx + v2.x, -cy + v2.y);
        double radius = Math.sqrt(cx * cx + cy * cy);
        return new CleanCircle(center, radius);
    }

}
