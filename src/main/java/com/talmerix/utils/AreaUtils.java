/*
 * Turns the outline of an AWT Shape into polygon vertex lists, poly2tri constrained point sets and
 * edge Lines, walking a PathIterator flattened with the given flatness. In every method SEG_MOVETO
 * starts a subpath, SEG_LINETO extends it and SEG_CLOSE ends it, and several methods drop a vertex
 * lying within 1e-3 of the previous one as a repeat. getAllPolygonPointsSafe builds on
 * getAllPolygonPoints by adding a minimum-spacing pass. getConstrainedPointSetSafe then turns
 * those polygons into constraint edges and can mirror vertices and lines into a caller's
 * LineList2D. The closest-distance and closest-point queries reduce the shape to the Line list
 * from getLines and take a minimum over it.
 */
package com.talmerix.utils;

import com.talmerix.math.geometry.Line;
import com.talmerix.math.geometry.LineList2D;
import com.talmerix.math.geometry.Vec2D;

import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.Random;

import org.poly2tri.geometry.polygon.PolygonPoint;
import org.poly2tri.triangulation.TriangulationPoint;
import org.poly2tri.triangulation.sets.ConstrainedPointSet;

public class AreaUtils {
    


    /**
     * Calculate all points in a path by flattening it first, then remove
     * points that are too close to their predecessor.
     * 
     * Minimum distance between any two points is equal to 1e-5 times the shape's bounding rectangle's 
     * width. 
     * 
     */


    public static ArrayList<ArrayList<Vec2D>> getAllPolygonPointsSafe(Shape a, double flatness,
                                                                      LineList2D lineList,
                                                                      Random rand) { 

        // Starts from the per-subpath lists of getAllPolygonPoints, which the loop below edits in
        // place.
        ArrayList< ArrayList< Vec2D >> polygonList = getAllPolygonPoints(a, flatness);

        // check that points aren't too close
        double minDist = 1.0e-5 * a.getBounds().getWidth();
        // Passes repeat while the previous pass removed something. The check timesChecked > 5
        // stops the loop after at most six passes, even if points are still being removed.
        int numTimesToCheck = 5;
        int timesChecked = 0;
        boolean removed = true;
        while (removed) {
            removed = false;
            for (ArrayList<Vec2D> points : polygonList) {
                Vec2D p1 = null;
                ArrayList<Vec2D> pointsToRemove = new ArrayList<Vec2D>();
                // Runs one index past the end so that i % size wraps to the first vertex, testing
                // it against the last kept vertex across the closing edge. p1 advances only on
                // kept points, so a run of near points is measured against the same anchor.
                for (int i = 0; i < points.size() + 1; i++) {
                    Vec2D p = points.get(i % points.size());
                    if (p1 != null && p1.distanceTo(p) < minDist) {
                        pointsToRemove.add(p);
                        removed = true;
                    }
                    else {
                        p1 = p;
                    }
                }
                // Removal waits until the scan ends so the indices used in the loop stay valid
                // while iterating.
                points.removeAll(pointsToRemove);
            }
            timesChecked++;
            if (timesChecked > numTimesToCheck) {
                System.out.println("Areautils: breaking out from expensive but safe-keeping loop");
                break;
            }
        }

        

        return polygonList;
    }


    







    public static ConstrainedPointSet getConstrainedPointSetSafe(Shape a, double flatness,
                                                                 LineList2D lineList,
                                                                 Random rand) {

        // The vertices arrive already thinned by the spacing pass, so no distance checks are
        // repeated here.
        ArrayList<ArrayList<Vec2D>> polygonList = getAllPolygonPointsSafe(a, flatness, lineList, rand);
        ArrayList<TriangulationPoint> points = new ArrayList<TriangulationPoint>();
        ArrayList<Integer> indices = new ArrayList<Integer>();
        

        for (ArrayList<Vec2D> polygon : polygonList) {
            PolygonPoint prevPoint = null;
            // Indices into points run across all polygons, so each polygon's closing edge needs
            // the offset where that polygon began.
            int startIndex = points.size();
            Integer prevLineIndex = null;
            int startLineIndex = 0;
            for (int i = 0; i < polygon.size(); i++) { 
                Vec2D v = polygon.get(i);
                PolygonPoint p = new PolygonPoint(v.x, v.y);

                // update the points
                points.add(p);
                if (lineList != null) {
                    // addPoint returns the index later used to join lines. Consecutive vertices
                    // are linked, and on the last vertex the ring is closed back to the first, so
                    // a polygon of n ≥ 2 vertices gives n lines and a single vertex gives none.
                    int lineIndex = lineList.addPoint(v.x, v.y);
                    if (i == 0) { startLineIndex = lineIndex; }
                    if (prevLineIndex != null) {
                        lineList.addLine(prevLineIndex, lineIndex);
                        if (i == polygon.size() - 1) {
                            lineList.addLine(lineIndex, startLineIndex);
                        }                    
                    }
                    prevLineIndex = lineIndex;
                }

                if (prevPoint != null) { 
                    // Edges are stored as consecutive index pairs. For a triangle starting at
                    // index 0 this adds (0,1), then (1,2), then the closing pair (2,0).
                    indices.add(points.size() - 2);
                    indices.add(points.size() - 1);

                    if (i == polygon.size() - 1) { // close the polygon back to its start
                        indices.add(points.size() - 1);
                        indices.add(startIndex);
                    }
                }
                prevPoint = p;
            }
        }
        
        // The paired indices are copied into the flat int array that the ConstrainedPointSet
        // constructor takes alongside the point list.
        int[] constraintEdges = new int[indices.size()];
        for (int i = 0; i < indices.size(); i++) {
            constraintEdges[i] = indices.get(i);
        }

        return new ConstrainedPointSet(points, constraintEdges);
    }



    /**
     * Calculate all points in a path by flattening it first and build a
     * constrained point set from them.
     * 
     */


    public static ConstrainedPointSet getConstrainedPointSet(Shape a, double flatness, 
                                                             LineList2D lineList,
                                                             Random rand) {

        ArrayList<TriangulationPoint> pl = new ArrayList<TriangulationPoint>();
        ArrayList<Integer> indices = new ArrayList<Integer>();
        
        // add the points to the list of points & add the edges 
        if (a != null) { 
            // Unlike the Safe variant, this walks the flattened path once, building points and
            // edges together with no spacing pass.
            PathIterator i = a.getPathIterator(null, flatness);  
            double[] values = new double[2];
            PolygonPoint prevPoint = null;
            Integer prevLineIndex = null;
            Integer startLineIndex = null;
            Vec2D p1 = null;
            int startIndex = -1;
            while (!i.isDone()) {
                // SEG_CLOSE writes no coordinates, so for it values, and therefore v, still hold
                // the previous vertex.
                int t = i.currentSegment(values);
                Vec2D v = new Vec2D(values);
                boolean repeatedPoint = false;
                // A vertex within 1e-3 of the previous segment's coordinates counts as a repeat,
                // and only the SEG_LINETO case acts on it.
                if (p1 != null && v.distanceTo(p1) < 1.0e-3) { repeatedPoint = true; }
                switch(t) { 
                case PathIterator.SEG_MOVETO :
                    PolygonPoint p = new PolygonPoint(v.x, v.y);
                    // The start of the current subpath in pl, used by SEG_CLOSE to close the ring.
                    startIndex = pl.size();
                    pl.add(p);
                    if (lineList != null) {
                        prevLineIndex = lineList.addPoint(v.x, v.y);
                        startLineIndex = prevLineIndex;
                    }
                    prevPoint = p;
                    break;
                case PathIterator.SEG_LINETO :
                    if (!repeatedPoint) { 
                        p = new PolygonPoint(v.x, v.y);
                        pl.add( p );
                        if (prevPoint != null) {
                            TriangulationPoint prevP =  pl.get(pl.size() - 2);
                            TriangulationPoint currP = pl.get(pl.size() - 1);
                            // A constraint edge is added only when its ends are more than 1e-5
                            // apart, so zero-length edges are not handed to the triangulation.
                            if (Math.hypot(currP.getX() - prevP.getX(), currP.getY() - prevP.getY()) > 1.0e-5 ) {
                                indices.add( pl.size() - 2 );
                                indices.add( pl.size() - 1 );
                            }
                        }
                
                        // and do it in the lineList too if it exists
                        if (lineList != null) {
                            // The line list receives this line whatever the 1e-5 check above
                            // decided for the constraint edge.
                            int lineIndex = lineList.addPoint(v.x, v.y);
                            lineList.addLine(prevLineIndex, lineIndex);
                            prevLineIndex = lineIndex;
                        }
                        prevPoint = p;
                    }
                    break;
                case PathIterator.SEG_CLOSE :
                    if (startIndex != -1) { // valid path closure ?
                        TriangulationPoint lastP = pl.get(pl.size() - 1);
                        // The closing edge runs from the last added vertex back to the subpath
                        // start. When the two already coincide within 1e-5, no edge is added and a
                        // message is printed instead.
                        if (Math.hypot(pl.get( startIndex ).getX() - lastP.getX(), pl.get( startIndex ).getY() - lastP.getY()) > 1.0e-5) {
                            indices.add(pl.size() - 1);
                            indices.add(startIndex);

                            if (lineList != null) { 
                                lineList.addLine(prevLineIndex, startLineIndex);
                            }
                        }
                        else { 
                            System.out.println("AreaUtils: problem when closing seg. ");
                        }
                    }
                    p1 = null;
                    prevPoint = null;
                    break;
                default:
                    System.out.println(" getAllPolygonPoints(): " + t);
                }
                // Stores this segment's coordinates so the next segment's repeat test compares
                // against them.
                p1 = v; // used to check if there are repeats.
                i.next();
            }
        }
        
        int[] constraintEdges = new int[indices.size()];
        for (int i = 0; i < indices.size(); i++) {
            constraintEdges[i] = indices.get(i);
        }

        return new ConstrainedPointSet(pl, constraintEdges);
    }


    /** 
     * Same as above but return the polygon list not the full constrained 
     * pointset.
     */

    public static ArrayList<ArrayList<Vec2D>> getAllPolygonPoints(Shape a, double flatness) {
        ArrayList<ArrayList<Vec2D>> polygonList = new  ArrayList<ArrayList<Vec2D>>();
        // Vertices collect in points until SEG_CLOSE moves the list into polygonList. A final
        // subpath that has no SEG_CLOSE is never added.
        ArrayList<Vec2D> points = new ArrayList<Vec2D>();
        
        if (a != null) { 
            PathIterator i = a.getPathIterator(null, flatness);  

            double[] values = new double[2];
            Vec2D p1 = null;
            while (!i.isDone()) {
                int t = i.currentSegment(values);
                Vec2D v = new Vec2D(values);
                boolean repeatedPoint = false;
                if (p1 != null && v.distanceTo(p1) < 1.0e-3) { repeatedPoint = true; }

                switch(t) { 
                case PathIterator.SEG_MOVETO :
                    // A SEG_MOVETO point is always kept and is not subject to the repeat test.
                    points.add( v );
                    break;
                case PathIterator.SEG_LINETO :
                    if (!repeatedPoint) { 
                        points.add( v );
                    }
                    break;
                case PathIterator.SEG_CLOSE :
                    // Because SEG_CLOSE leaves values at the last vertex, v here normally equals
                    // p1 and is skipped. Each polygon therefore lists its start vertex once,
                    // without a closing duplicate.
                    if (!repeatedPoint) {
                        points.add( v );
                    }
                    polygonList.add( points );
                    points = new ArrayList<Vec2D>();
                    p1 = null;
                    break;
                default:
                    System.out.println(" getAllPolygonPoints(): " + t);
                }
                p1 = v;
                i.next();
            }
        }
        return polygonList;
    }


    /**
     * Calculate the polygon points for an area, if the area's shape is simple,
     * ie, it contains only a single Shape. 
     *
     */

    public static ArrayList<Vec2D> getSimplePolygonPoints(Shape a, double flatness) {

        ArrayList<Vec2D> points = new ArrayList<Vec2D>();
        
    
        if (a != null) {
            PathIterator i = a.getPathIterator(null, flatness);  
            Vec2D p1 = null;
            double[] values = new double[2];
            while (!i.isDone()) {
                int t = i.currentSegment(values);
                Vec2D v = new Vec2D(values);
                boolean repeatedPoint = false;
                if (p1 != null && v.distanceTo(p1) < 1.0e-3) { repeatedPoint = true; }
                switch(t) { 
                case PathIterator.SEG_MOVETO :
                    points.add( v );
                    break;
                case PathIterator.SEG_LINETO :
                    if (!repeatedPoint) { 
                        points.add( v );
                    }
                    break;
                case PathIterator.SEG_CLOSE :
                    if (!repeatedPoint) {
                        points.add(v);
                    } 
                    // Only the first closed subpath is returned. If the path never closes, every
                    // kept point of the whole path is returned.
                    return points; // get out of the loop
                default:
                    break;
                }
                p1 = v;
                i.next();
            }
        }

        return points;
    }


    /**
     * Return false if the number of points exceeds maxPoints, else true.
     */

    static boolean getSimplePolygonPointsUntilMax(ArrayList<Vec2D> points, Area a, 
                                           double flatness, int maxPoints) {
        PathIterator i = a.getPathIterator(null, flatness);
        double[] values = new double[2];
        boolean done = false;
        while (!i.isDone()) {
            int t = i.currentSegment(values);
            switch(t) { 
            case PathIterator.SEG_MOVETO :
            case PathIterator.SEG_LINETO :
                points.add( new Vec2D(values) );
                break;
            // No repeat filtering is done here, so SEG_CLOSE appends a second copy of the last
            // vertex, because values is not rewritten for it.
            case PathIterator.SEG_CLOSE :
                points.add(new Vec2D(values));
                done = true;
                break;
            default:
                break;
            }
            // Checked after every segment, so on failure points holds exactly maxPoints + 1
            // entries. With maxPoints 100, it stops when the 101st point is added.
            if (points.size() > maxPoints) {
                
                return false;
            }
            // Stops after the first SEG_CLOSE, so only the first subpath is counted.
            if (done) { break; }
            i.next();
        }
        return true;
    }


    /**
     * Return the single polygon points of an area, trying to keep the number
     * of points returned within the range [minp, maxp] by adjusting the flatness.
     */

    public static ArrayList<Vec2D> getSimplePolygonPoints(Area a, int minp, int maxp, double flatness) {
        ArrayList<Vec2D> list = new ArrayList<Vec2D>();
        if (a != null) { 
            double currentFlatness = flatness;

            int maxNumRetries = 10;
            // Up to ten attempts are made. Too many points doubles the flatness for a coarser
            // outline, and too few halves it for a finer one. Example: flatness 0.5 with maxp 100
            // and an outline needing 150 points fails, then retries at 1.0.
            for (int numRetries = 0; numRetries < maxNumRetries; numRetries++) {
                ArrayList<Vec2D> possibleList = new ArrayList<Vec2D>();
                boolean didNotReachMaxPoints = getSimplePolygonPointsUntilMax(possibleList, a, currentFlatness, maxp) ;
                if (!didNotReachMaxPoints) { 
                    
                    currentFlatness *= 2.0; // too many points, reduce quality
                }
                else {
                    if (possibleList.size() < minp) { // not enough points, increase quality
                        currentFlatness *= 0.5;
                    }
                    else {
                        
                        return possibleList; // good, work
                    }
                }
                // If no attempt lands within [minp, maxp], the tenth attempt's list is returned.
                // It may hold maxp + 1 points or fewer than minp.
                list = possibleList;
            } 
        }
        return list;
    }




    



    /**
     * Calculate the closest distance from a point to an area. 
     *
     */

    public static double closestDistanceToShape(Shape a, Vec2D v, double flatness) {
        // A null shape or one without segments yields no lines, so positive infinity is returned.
        double closestDist = Double.POSITIVE_INFINITY;
        ArrayList<Line> lines = getLines(a, flatness);
        for (Line l : lines) { 
            double dist = l.distanceTo(v.x, v.y);
            if (dist < closestDist) {
                closestDist = dist;
            }
        }
        return closestDist;
    }



    /**
     * Calculate the point on an area that is closest to a point.
     *
     */

    public static Vec2D closestPointToShape(Shape a, Vec2D v, double flatness) {
        double closestDist = Double.POSITIVE_INFINITY;
        Vec2D closestPoint = null;
        // Returns null when the shape yields no lines. On equal distances the earlier line wins
        // because the comparison is strict.
        ArrayList<Line> lines = getLines(a, flatness);
        for (Line l : lines) { 
            Vec2D point = l.closestPoint(v);
            double dist = point.distanceTo(v);
            if (dist < closestDist) {
                closestDist = dist;
                closestPoint = point;
            }
        }
        return closestPoint;
    }


    /**
     * Return a list of lines that represent the edges of the shapes' outline.
     * 
     */

    public static ArrayList<Line> getLines(Shape a, double flatness) {
        ArrayList<Line> lines = new ArrayList<Line>();
        if (a != null) {
            PathIterator i = a.getPathIterator(null, flatness);
            double[] coords = new double[2];
            Vec2D first = null;
            Vec2D p = null;
            while (!i.isDone()) {
                // A flattened iterator yields only SEG_MOVETO, SEG_LINETO and SEG_CLOSE, so no
                // other cases are handled.
                switch( i.currentSegment(coords) ) {
                case PathIterator.SEG_MOVETO :
                    first = new Vec2D(coords);
                    p = first;
                    break;
                case PathIterator.SEG_CLOSE :
                    // coords still holds the last vertex, since SEG_CLOSE writes none. The closing
                    // Line therefore runs from that vertex back to the subpath's first point.
                    Vec2D p2 = new Vec2D(coords);
                    lines.add(new Line(p2, first));
                    p = p2;
                    break;
                case PathIterator.SEG_LINETO :
                    Vec2D p1 =  new Vec2D(coords);
                    lines.add(new Line(p, p1));
                    p = p1;
                    break;

                }
                i.next();
            }
        }
        return lines;
    }



}
