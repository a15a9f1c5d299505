/*
 * A line segment between two Vec2D endpoints that also acts as a leaf BoundingSphereContainer: it
 * reports no children, and clear and addChild do nothing. It provides intersection and distance
 * through Line2D, vector-projection closest points, recursive splitting, unit direction vectors,
 * and positions along the segment or offset to its side. Its bounding sphere changes only in
 * updateBoundingSphereShallow, so after moving the endpoints (for example with rotate) that method
 * must be called again.
 */
package com.talmerix.math.geometry;

import com.talmerix.math.bounds.BoundingSphere;
import com.talmerix.math.bounds.BoundingSphereContainer;
import com.talmerix.math.bounds.MinMaxInfo;
import com.talmerix.utils.RandomUtils;

import java.awt.geom.Line2D;
import java.util.ArrayList;

/**
 * An object that represents a line
 */
public class Line implements BoundingSphereContainer {

    public Vec2D p1, p2;
    /**
     * Left at its default by both constructors until updateBoundingSphereShallow runs.
     */
    BoundingSphere bs = new BoundingSphere();

    public Line(double p1x, double p1y, double p2x, double p2y) {
        p1 = new Vec2D(p1x, p1y);
        p2 = new Vec2D(p2x, p2y);
    }

    /**
     * Keeps the given Vec2D objects rather than copies, so rotate, which calls rotate on them,
     * acts on the same objects any other holder sees.
     */
    public Line(Vec2D pp1, Vec2D pp2) {
        p1 = pp1;
        p2 = pp2;
    }

    /**
     * Halves recursively until each piece is no longer than length, adding pieces in order from p1
     * to p2. With a length-10 line and length 3: 10 → 5 → 2.5, giving four pieces of 2.5.
     */
    void splitRec(Line line, double length, ArrayList<Line> arr) {
        double len = line.getLength();
        if (len <= length)
            arr.add(line);
        else {
            Vec2D center = Vec2D.center(line.p1, line.p2);
            Line l1 = new Line(line.p1, center);
            Line l2 = new Line(center, line.p2);
            splitRec(l1, length, arr);
            splitRec(l2, length, arr);
        }
    }

    public ArrayList<Line> split(double length) {
        ArrayList<Line> arr = new ArrayList<>();
        splitRec(this, length, arr);
        return arr;
    }

    public double getCenterX() {
        return .5 * (p1.x + p2.x);
    }

    public double getCenterY() {
        return .5 * (p1.y + p2.y);
    }

    public static Vec2D intersectionPoint(Vec2D v1, Vec2D v2, Vec2D v3, Vec2D v4) {
        // Returns null unless the segments touch, so the solve below only handles touching
        // segments.
        if (!Line2D.linesIntersect(v1.x, v1.y, v2.x, v2.y, v3.x, v3.y, v4.x, v4.y))
            return null;
        double x1 = v1.x, x2 = v2.x, x3 = v3.x, x4 = v4.x;
        double y1 = v1.y, y2 = v2.y, y3 = v3.y, y4 = v4.y;
        double x = x1;
        double y = y1;
        double denominator = ((x2 - x1) * (y3 - y4) - (y2 - y1) * (x3 - x4));
        // With |denominator| ≤ 0.0001 (parallel or collinear), null is returned and the
        // denominator printed, even for overlapping collinear segments.
        if (Math.abs(denominator) > 0.0001) { // usual case
            // t1 is the fraction along v1→v2. For (0,0)-(2,2) against (0,2)-(2,0): denominator 8,
            // t1 = 4/8 = 0.5, giving (1,1).
            double t1 = ((x3 - x4) * (y1 - y3) - (y3 - y4) * (x1 - x3)) / denominator;

            x = x1 + t1 * (x2 - x1);
            y = y1 + t1 * (y2 - y1);
            Vec2D v = new Vec2D(x, y);
            return v;
        } else {
            //likely parallel
            System.out.println(denominator);

            return null;
        }

    }

    @Override
    public Vec2D intersectionPoint(Line line) {
        return intersectionPoint(this, line);
    }

    public static Vec2D intersectionPoint(Line l1, Line l2) {
        // Same solve as the Vec2D version; the touch test goes through intersectsObject.
        if (!l1.intersectsObject(l2))
            return null;
        double x1 = l1.p1.x, x2 = l1.p2.x, x3 = l2.p1.x, x4 = l2.p2.x;
        double y1 = l1.p1.y, y2 = l1.p2.y, y3 = l2.p1.y, y4 = l2.p2.y;
        double x = x1;
        double y = y1;
        double denominator = ((x2 - x1) * (y3 - y4) - (y2 - y1) * (x3 - x4));
        if (Math.abs(denominator) > 0.0001) { // usual case
            double t1 = ((x3 - x4) * (y1 - y3) - (y3 - y4) * (x1 - x3)) / denominator;

            x = x1 + t1 * (x2 - x1);
            y = y1 + t1 * (y2 - y1);
            Vec2D v = new Vec2D(x, y);
            return v;
        } else {
            //likely parallel
            System.out.println(denominator);

            return null;
        }

    }


    @Override
    public boolean intersectsObject(Line l) {
        return Line2D.linesIntersect(p1.x, p1.y, p2.x, p2.y, l.p1.x, l.p1.y, l.p2.x, l.p2.y);
    }

    public void rotate(Vec2D origin, double angle) {
        p1.rotate(origin, angle);
        p2.rotate(origin, angle);
    }

    public void updateBoundingSphereShallow() {
        // The sphere is centered on the midpoint with a radius of half the length, so it just
        // encloses the segment.
        Vec2D c = p1.plusCopy(p2).mult(.5);
        bs.setPosition(c);
        bs.r = .5 * p1.distanceTo(p2);
    }

    public static Line getRandom(double xPos, double yPos, double xPos2, double yPos2) {
        Vec2D vec1 = new Vec2D(RandomUtils.getRandomBetween(xPos, xPos2), (RandomUtils.getRandomBetween(yPos, yPos2)));
        Vec2D vec2 = new Vec2D(RandomUtils.getRandomBetween(xPos, xPos2), (RandomUtils.getRandomBetween(yPos, yPos2)));
        return new Line(vec1, vec2);
    }

    public static Line getRandom(double xPos, double yPos, double xPos2, double yPos2, double length) {
        // The first endpoint keeps a margin of length from each side, leaving room for the second
        // endpoint's offset of up to length per axis; the segment can therefore be up to √2·length
        // long.
        Vec2D vec1 = new Vec2D(RandomUtils.getRandomBetween(xPos + length, xPos2 - length), (RandomUtils.getRandomBetween(yPos + length, yPos2 - length)));
        Vec2D vec2 = new Vec2D(vec1.x + RandomUtils.getRandomBetween(-length, length), vec1.y + RandomUtils.getRandomBetween(-length, length));
        return new Line(vec1, vec2);
    }

    @Override
    public BoundingSphere getBoundingSphere() {
        return bs;
    }

    @Override
    public ArrayList<BoundingSphereContainer> getChildren() {
        // Returns null rather than an empty list, so callers walking children must check for null.
        return null;
    }

    @Override
    public void clear() {

    }

    @Override
    public Vec2D closestIntersectionPoint(Vec2D v, Line line) {
        // v is ignored: a segment has at most one crossing point here, so the plain intersection
        // is returned.
        return intersectionPoint(this, line);
    }

    public void addChild(BoundingSphereContainer child) {
        //Do nothing
    }

    @Override
    public double distanceToObject(Vec2D point) {
        return distanceTo(point.x, point.y);
    }

    public boolean intersects2D(Line b) {
        return Line2D.linesIntersect(p1.x, p1.y, p2.x, p2.y, b.p1.x, b.p1.y, b.p2.x, b.p2.y);
    }

    public Line copy() {
        return new Line(p1.copy(), p2.copy());
    }

    /**
     * returns the distance from a point to this line object
     */
    public double distanceTo(double x, double y) {
        // Distance to the segment, not the infinite line: points beyond the ends are measured to
        // the nearer endpoint.
        return Line2D.ptSegDist(p1.x, p1.y, p2.x, p2.y, x, y);
    }

    /**
     * The right vector is the negation of leftVector2D's result, so the two always point
     * opposite ways.
     */
    public Vec2D rightVector2D() {
        Vec2D forward = p2.minusCopy(p1);
        forward.normalize();
        return forward.crossWithZ().negate();
    }

    public Vec2D leftVector2D() {
        Vec2D forward = p2.minusCopy(p1);
        forward.normalize();
        return forward.crossWithZ();
    }

    public Vec2D forwardVector() {
        Vec2D forward = p2.minusCopy(p1);
        forward.normalize();
        return forward;
    }

    /**
     * Relies on mult and plus changing vec itself, since their results are not used. Distance is
     * not clamped: values past getLength extend beyond p2, and negative values fall behind p1.
     */
    public Vec2D getPosition(double distance) {
        Vec2D vec = forwardVector();
        vec.mult(distance);
        vec.plus(p1);
        return vec;
    }

    public Vec2D getPositionOffset2D(double distance, double offset) {
        Vec2D vec = getPosition(distance);
        // A positive offset moves toward rightVector2D and a negative one toward the left.
        Vec2D r = rightVector2D();
        r.mult(offset);
        vec.plus(r);
        return vec;
    }

    public static Vec2D getPosition(Line frontLine, double distance, double offset) {
        return frontLine.getPositionOffset2D(distance, offset);
    }


    public double getLength() {
        return p1.distanceTo(p2);
    }

    public Vec2D closestPoint(Vec2D pos) {
        //Use vector projection to get point.
        //Add p1 to onto (this at end)
        double length = getLength();
        // Projects pos − p1 onto the direction. For p1 (0,0), p2 (4,0): pos (1,3) gives (1,0),
        // while pos (-1,2) has a negative dot product and gives p1.
        Vec2D v1 = pos.minusCopy(p1);
        Vec2D v2 = p2.minusCopy(p1);
        Vec2D onto = v1.projectCopy(v2);
        double dot = onto.dot(v2);
        if (dot > 0) {
            // Past the far end the point clamps to p2. Both ends return copies, while the interior
            // case returns the sum built from the projection.
            if (onto.length() >= length) return p2.copy();
            Vec2D t = onto.plus(p1);
            return t;
        } else return p1.copy();
    }

    /**
     * Widens mm to cover both endpoints.
     */
    public void update(MinMaxInfo mm) {
        mm.update(p1);
        mm.update(p2);
    }
}
