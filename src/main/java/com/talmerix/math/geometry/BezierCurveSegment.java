/*
 * Evaluates a cubic Bézier curve at a parameter t, given its four points either as loose
 * coordinates or as a CubicCurve2D.Double. It also estimates a unit normal by taking the
 * difference between two nearby evaluations of the curve and turning that step with crossWithZ.
 */
package com.talmerix.math.geometry;

import java.awt.geom.CubicCurve2D;

public class BezierCurveSegment {
    public static Vec2D getPosition(double t, double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4) {
        double tSq = t * t;
        double tCb = tSq * t;
        double k = 1.0 - t;
        double kS = k * k;
        double kC = kS * k;

        // The weights are k³, 3k²t, 3kt² and t³ with k = 1 − t, and they sum to 1. So t = 0 gives
        // the first point and t = 1 the last; t = 0.5 gives weights 0.125, 0.375, 0.375, 0.125.
        double xPos = kC * x1 + 3.0 * kS * t * x2 + 3.0 * k * tSq * x3 + tCb * x4;
        double yPos = kC * y1 + 3.0 * kS * t * y2 + 3.0 * k * tSq * y3 + tCb * y4;

        return new Vec2D(xPos, yPos);
    }

    public static Vec2D getNormal(double t, CubicCurve2D.Double curve) {
        Vec2D p0 = getPosition(t, curve);
        // A forward step of 0.01 approximates the tangent direction; near t = 1 this samples the
        // polynomial just past the end point.
        Vec2D p1 = getPosition(t + 0.01, curve);
        Vec2D direction = p1.minus(p0);
        return direction.crossWithZ().normalize();
    }

    public static Vec2D getPosition(double t, CubicCurve2D.Double curve) {
        double tSq = t * t;
        double tCb = tSq * t;
        double k = 1.0 - t;
        double kS = k * k;
        double kC = kS * k;

        // Same Bernstein weights: x1/y1 is the start, ctrlx1/ctrly1 and ctrlx2/ctrly2 are the
        // control points, and x2/y2 is the end.
        double xPos = kC * curve.x1 + 3.0 * kS * t * curve.ctrlx1 + 3.0 * k * tSq * curve.ctrlx2 + tCb * curve.x2;
        double yPos = kC * curve.y1 + 3.0 * kS * t * curve.ctrly1 + 3.0 * k * tSq * curve.ctrly2 + tCb * curve.y2;

        return new Vec2D(xPos, yPos);
    }


}
