/*
 * A triangle over three Vec2D references that may be shared with other triangles. Vertex matching
 * (contains, getCommonPoints, getCommonEdge) uses object identity, so neighbours only match when
 * they were built from the same point objects. Geometric queries cover area, point containment,
 * the circumcircle, closest point, distance and rectangle overlap, several of them going through
 * the Line segments from getLines.
 */
package com.talmerix.math.geometry;

import com.talmerix.math.bounds.MinMaxInfo;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

public class CleanTriangle {

    public Vec2D p1, p2, p3;

    public CleanTriangle(Vec2D pp1, Vec2D pp2, Vec2D pp3) {
        p1 = pp1;
        p2 = pp2;
        p3 = pp3;
    }

    public double getArea() {
        // Half the magnitude of the cross value of the two edges leaving p1. For (0,0), (4,0),
        // (0,3): cross 12, area 6.
        return Math.abs(0.5 * p2.minusCopy(p1).crossValue(p3.minusCopy(p1)));
    }

    public boolean within(Vec2D point) {
        // Each pt is a vertex minus the query point; the point is inside when the cross values
        // against all three edges agree in sign, whichever way the triangle winds.
        Vec2D pt1 = new Vec2D(p1.x - point.x, p1.y - point.y);
        Vec2D pt2 = new Vec2D(p2.x - point.x, p2.y - point.y);
        Vec2D pt3 = new Vec2D(p3.x - point.x, p3.y - point.y);
        double cross1 = p2.minusCopy(p1).crossValue(pt1);
        double cross2 = p3.minusCopy(p2).crossValue(pt2);
        if (!sameSign(cross1, cross2)) return false;
        double cross3 = p1.minusCopy(p3).crossValue(pt3);
        if (!sameSign(cross1, cross3)) return false;
        return true;
    }

    private boolean sameSign(double c1, double c2) {
        // Zero matches either sign, so points exactly on an edge or its extension count as inside.
        if ((c1 >= 0 && c2 >= 0) || (c1 <= 0 && c2 <= 0)) return true;
        else
            return false;
    }

    public Vec2D[] getPointsArr() {
        return new Vec2D[]{p1, p2, p3};
    }

    public boolean contains(Vec2D p) {
        // Compares references, not coordinates: an equal but separate Vec2D is not found.
        if (p == p1 || p == p2 || p == p3) return true;
        return false;
    }

    public CleanCircle getCircumCircle() {
        return CleanCircle.getCircumCircle(p1, p2, p3);
    }

    public Vec2DPair getCommonEdge(CleanTriangle triangle) {
        Vec2DPair commonEdge = new Vec2DPair();
        // getCommonPoints never returns null; it fills its three slots from the front and leaves
        // the rest null.
        Vec2D[] vr = getCommonPoints(triangle);
        if (vr == null)
            return null;
        // At least two shared vertices are needed; if all three are shared, only the first two
        // become the edge.
        if (vr[0] != null)
            commonEdge.v1 = vr[0];
        else
            return null;
        if (vr[1] != null)
            commonEdge.v2 = vr[1];
        else
            return null;
        return commonEdge;
    }

    /**
     * Each of t's vertices is tested against this triangle's vertices by identity, and i counts
     * the matches found so far, so the matches are packed at the start of the array.
     */
    private Vec2D[] getCommonPoints(CleanTriangle t) {
        Vec2D[] ar = new Vec2D[3];
        int i = 0;
        if (t.p1 == p1) {
            ar[i] = p1;
            i++;
        } else if (t.p1 == p2) {
            ar[i] = p2;
            i++;
        } else if (t.p1 == p3) {
            ar[i] = p3;
            i++;
        }
        if (t.p2 == p1) {
            ar[i] = p1;
            i++;
        } else if (t.p2 == p2) {
            ar[i] = p2;
            i++;
        } else if (t.p2 == p3) {
            ar[i] = p3;
            i++;
        }
        if (t.p3 == p1) {
            ar[i] = p1;
            i++;
        } else if (t.p3 == p2) {
            ar[i] = p2;
            i++;
        } else if (t.p3 == p3) {
            ar[i] = p3;
            i++;
        }
        return ar;
    }

    public Vec2D getOtherPoint(Vec2DPair p) {
        // Returns the vertex outside the pair, or null when the pair does not hold exactly two of
        // this triangle's vertices.
        boolean b1 = p.contains(p1);
        boolean b2 = p.contains(p2);
        boolean b3 = p.contains(p3);
        if (b1 && b2)
            return p3;
        else if (b1 && b3)
            return p2;
        else if (b2 && b3)
            return p1;
        else
            return null;
    }

    public void makeCW() {
        // Sign of the turn from edge p1→p2 to edge p2→p3; zero (collinear) leaves the order
        // unchanged.
        double cross = p2.minusCopy(p1).crossValue(p3.minusCopy(p2));
        if (cross < 0) {
            //points are not CW; swap first 2 then
            Vec2D temp = p1;
            p1 = p2;
            p2 = temp;
        }
    }

    public ArrayList<Vec2DPair> getEdges() {
        ArrayList<Vec2DPair> edges = new ArrayList<>();
        // Edges run p1→p2→p3→p1, and each call builds new pair objects.
        edges.add(new Vec2DPair(p1, p2));
        edges.add(new Vec2DPair(p2, p3));
        edges.add(new Vec2DPair(p3, p1));
        return edges;
    }

    public boolean hasEdge(Vec2DPair edge) {
        for (Vec2DPair e : getEdges()) {
            if (e.equalsNoOrder(edge))
                return true;
        }
        return false;
    }

    public double getLargestDistanceToCentroid() {
        // Because this is the largest distance from Vec2D.center of the three points, a circle of
        // this radius around that point reaches every vertex.
        Vec2D center = Vec2D.center(p1, p2, p3);
        return Math.max(p1.distanceTo(center), Math.max(p2.distanceTo(center), p3.distanceTo(center)));
    }

    public Line[] getLines() {
        Line[] lines = new Line[3];
        lines[0] = new Line(p1, p2);
        lines[1] = new Line(p2, p3);
        lines[2] = new Line(p3, p1);
        return lines;
    }

    public Vec2D closestPoint(Vec2D point) {
        // Takes the nearest of the three per-edge closest points; the strict < keeps the earliest
        // edge on ties.
        Line[] lines = getLines();
        double min = Double.POSITIVE_INFINITY;
        Vec2D p = p1;
        for (Line line : lines) {
            Vec2D possBest = line.closestPoint(point);
            double temp = possBest.distanceTo(point);
            if (temp < min) {
                min = temp;
                p = possBest;
            }
        }
        return p;
    }

    public double distanceTo(double x, double y) {
        Vec2D point = new Vec2D(x, y);
        // Points inside (edges included, as within allows) are at distance 0; otherwise the
        // distance is to the nearest edge point.
        if (within(point)) return 0;
        else {
            Vec2D closestPoint = closestPoint(point);
            return closestPoint.distanceTo(point);
        }
    }

    public void update(MinMaxInfo mm) {
        mm.update(p1);
        mm.update(p2);
        mm.update(p3);
    }

    public MinMaxInfo getMinMaxInfo() {
        MinMaxInfo mm = new MinMaxInfo();
        update(mm);
        return mm;
    }

    /**
     * Edge crossings are tested first; the endpoint check then covers a segment lying wholly
     * inside the triangle, which crosses no edge.
     */
    public boolean intersects(Line line) {
        Line[] lines = getLines();
        for (Line l : lines) {
            if (l.intersects2D(line)) return true;
        }
        //check if either line point is within triangle.
        return within(line.p1) || within(line.p2);
    }

    public Vec2D getCentroid() {
        double x = (p1.x + p2.x + p3.x) / 3.0;
        double y = (p1.y + p2.y + p3.y) / 3.0;
        return new Vec2D(x, y);
    }

    /**
     * Tests run from cheap to costly: a bounding-box reject, then any vertex inside the rectangle,
     * then the rectangle's center inside the triangle (this covers a rectangle fully inside the
     * triangle), and finally edge–rectangle crossings.
     */
    public boolean intersectsRect(double xPos, double yPos, double w, double h) {
        //First check minmax's
        if (!getMinMaxInfo().intersectsRect(xPos, yPos, w, h)) return false;
        //Now check if any points within rectangle. If so then return true.
        Rectangle2D.Double rect = new Rectangle2D.Double(xPos, yPos, w, h);
        if (rect.contains(p1.x, p1.y) || rect.contains(p2.x, p2.y) || rect.contains(p3.x, p3.y))
            return true;
        //Check if the rectangle's center lies within the triangle
        if (within(new Vec2D(xPos + w * .5, yPos + h * .5)))
            return true;
        //Check if sides intersect other sides
        Line[] sides = getLines();
        // Catches partial overlaps where no vertex lies in the rectangle and the rectangle's
        // center lies outside the triangle.
        for (Line line : sides) {
            if (rect.intersectsLine(line.p1.x, line.p1.y, line.p2.x, line.p2.y))
                return true;
        }
        return false;
    }
}
