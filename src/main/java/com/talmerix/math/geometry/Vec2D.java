/*
 * Provides a mutable 2D vector with public x and y. In-place methods (plus, minus, mult, rotate,
 * normalize, translate, scale, negate) change this vector and return it for chaining; the *Copy
 * and static methods return new vectors. Other helpers cover angles, distances, projection, screen
 * hit tests, AWT drawing, and parsing from strings or DOM attributes.
 */
package com.talmerix.math.geometry;

import com.talmerix.math.bounds.MinMaxInfo;
import com.talmerix.utils.MathUtils;
import com.talmerix.utils.ParseUtils;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Random;

import org.w3c.dom.Element;

public class Vec2D
{
	public double x;
	public double y;

	/**
	 * Shared, non-final instances: calling an in-place method on one changes it for every user, so
	 * use copy() first.
	 */
	public static Vec2D ZERO = new Vec2D(0, 0);
	public static Vec2D X = new Vec2D(1, 0);
	public static Vec2D Y = new Vec2D(0, 1);

	@Override
	public String toString()
	{
		return "[" + x + ", " + y + "]";
	}

	public Vec2D(Vec2D v)
	{
		set(v);
	}

	public Vec2D()
	{
		;
	}

	public Vec2D(double px, double py)
	{
		x = px;
		y = py;
	}

	/**
	 * Reads only the first two elements, and throws ArrayIndexOutOfBoundsException on fewer. Two
	 * plain doubles pick the (px, py) constructor instead.
	 */
	public Vec2D(double... p)
	{
		x = p[0];
		y = p[1];
	}

	public double[] getAsArray()
	{
		return new double[] {x, y};
	}

	/**
	 * Rotates about origo by angle radians, turning counterclockwise with y pointing up. The
	 * locals hold the offset from origo. Example: (2,1) about (1,1) by π/2 gives offset (1,0),
	 * then (1,2).
	 */
	public void rotate(Vec2D origo, double angle)
	{
		double p1 = origo.x;
		double p2 = origo.y;

		double x = this.x - p1;
		double y = this.y - p2;

		this.x = p1 + x * Math.cos(angle) - y * Math.sin(angle);
		this.y = p2 + x * Math.sin(angle) + y * Math.cos(angle);
	}

	public Vec2D copy()
	{
		return new Vec2D(x, y);
	}

	/**
	 * Gives p0's coordinates along the two axes via dot products; this equals a change of frame
	 * when the axes are unit length and at right angles.
	 */
	public static Vec2D getNewCoords(Vec2D p0, Vec2D localx, Vec2D localy)
	{
		double x = p0.dot(localx);
		double y = p0.dot(localy);

		return new Vec2D(x, y);
	}

	/**
	 * Turns the vector 90° counterclockwise, (x,y) to (-y,x). perpendicularCopy turns it the other
	 * way.
	 */
	public Vec2D crossWithZ()
	{
		return new Vec2D(-this.y, this.x);
	}

	/**
	 * Computes (this·what / |what|²)·what. Example: (3,4) onto (2,0) gives c = 6 and len² = 4, so
	 * (3,0). A zero-length what yields NaN.
	 */
	public Vec2D projectCopy(Vec2D what)
	{
		double c = dot(what);
		double len = what.length();
		return what.multCopy(c/(len*len));
	}


	public double dot(Vec2D what)
	{
		return x*what.x + y*what.y;
	}

	public static Vec2D center(Vec2D p1, Vec2D p2)
	{
		return new Vec2D(0.5*(p1.x + p2.x), 0.5*(p1.y + p2.y));
	}

	/**
	 * Returns the mean, or (0,0) for an empty list. Only ret is changed, never the list's vectors.
	 */
	public static Vec2D center(ArrayList<Vec2D> l)
	{
		Vec2D ret = new Vec2D();

		if (l.size() > 0)
		{
			for (Vec2D p: l)
			{
				ret.plus(p);
			}

			ret.mult(1.0/l.size());
			return ret;
		}
		else
		{
			return ret;
		}
	}

	public static Vec2D center(Vec2D p1, Vec2D p2, Vec2D p3)
	{
		return new Vec2D((p1.x + p2.x + p3.x)/3, (p1.y + p2.y + p3.y)/3);
	}

	public Vec2D rotateCopy(double angle)
	{
		Vec2D ret = copy();
		ret.rotate(angle);
		return ret;
	}

	/**
	 * The temporaries keep the old x for the y formula; writing this.x first would skew the
	 * result.
	 */
	public Vec2D rotate(double angle)
	{
		double x = this.x * Math.cos(angle) - this.y*Math.sin(angle);
		double y= this.x * Math.sin(angle) + this.y*Math.cos(angle);

		this.x = x;
		this.y = y;
		return this;
	}

	public Vec2D multCopy(double v)
	{
		return new Vec2D(x*v, y*v);
	}

	public Vec2D mult(double v)
	{
		x *= v;
		y *= v;
		return this;
	}

	public Vec2D minusCopy(Vec2D b)
	{
		return new Vec2D(x-b.x, y-b.y);
	}

	public Vec2D plusCopy(Vec2D b)
	{
		return new Vec2D(x+b.x, y+b.y);
	}

	public Vec2D plus(double px, double py)
	{
		x += px;
		y += py;
		return this;
	}

	public Vec2D plusCopy(double x, double y)
	{
		return copy().plus(x, y);
	}

	public Vec2D perpendicularCopy()
	{
		return new Vec2D(this.y, -this.x);
	}

	/**
	 * A raw difference of atan2 values, so it lies in (-2π, 2π) and is not wrapped; rotateTowards
	 * wraps it.
	 */
	public double angle(Vec2D v)
	{
		return Math.atan2(v.y, v.x) - Math.atan2(y, x);
	}

	public static double angle(double x1, double y1, double x2, double y2)
	{
		return Math.atan2(y2, x2) - Math.atan2(y1, x1);
	}

	public static double angle(double x, double y)
	{
		return Math.atan2(y, x);
	}

	public double angle()
	{
		return Math.atan2(y, x);
	}

	public double length()
	{
		return Math.sqrt(x*x + y*y);
	}

	public double sqLength()
	{
		return x*x + y*y;
	}

	public double getLength()
	{
		return Math.sqrt(x*x + y*y);
	}

	public double crossValue(Vec2D what)
	{
		return x*what.y - y*what.x;
	}

	/**
	 * A zero vector gives NaN components, because the code divides 0 by 0.
	 */
	public Vec2D normalizeCopy()
	{
		double len = Math.sqrt(x*x+y*y);
		return new Vec2D(x/len, y/len);
	}

	public Vec2D normalize()
	{
		double len = Math.sqrt(x*x+y*y);
		x/=len;
		y/=len;
		return this;
	}

	public static double distanceBetween(double x, double y, double xt, double yt)
	{
		double xd = x - xt;
		double yd = y - yt;

		double d = Math.sqrt(
			xd*xd + yd*yd
		);

		return d;
	}

	public double distanceTo(Vec2D t)
	{
		double xd = x -  t.x;
		double yd = y -  t.y;

		double d = Math.sqrt(
			xd*xd + yd*yd
		);

		return d;
	}

	public double distanceToSq(double px, double py)
	{
		double xd = x -  px;
		double yd = y -  py;
		return xd*xd + yd*yd;
	}

	/**
	 * Maps this to pixels (scale, then subtract the translation, then truncate by the int cast).
	 * It is a hit when the pixel lies within maxd on both axes, a square test.
	 */
	public boolean within(int px, int py, int maxd, double xscale, double yscale, double xtrans, double ytrans)
	{
		int x = (int) (xscale*this.x - xtrans);
		int y = (int) (yscale*this.y - ytrans);

		if (Math.abs(x - px) <= maxd && Math.abs(y - py) <= maxd)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public Vec2D translate(double x, double y)
	{
		this.x += x;
		this.y += y;
		return this;
	}

	public Vec2D scale(double xs, double ys, double xc, double yc)
	{
		double x = this.x - xc;
		double y = this.y - yc;

		this.x = xc + x*xs;
		this.y = yc + y*ys;

		return this;
	}

	public Vec2D scale(double xs, double ys)
	{
		return scale(xs, ys, 0, 0);
	}

	public void paintAsPoint(Graphics g, double xtrans, double ytrans)
	{
		g.drawOval((int) (x - xtrans), (int) (y - ytrans), 1, 1);
	}

	public void paintAsCross(Graphics g, double xtrans, double ytrans)
	{
		g.drawLine((int) (x - xtrans)-5, (int) (y - ytrans)-5, (int) (x - xtrans)+5, (int) (y - ytrans)+5);
		g.drawLine((int) (x - xtrans)-5, (int) (y - ytrans)+5, (int) (x - xtrans)+5, (int) (y - ytrans)-5);
	}

	/**
	 * Offsets by r so the 6x6 oval is centered on the point.
	 */
	public void paintAsCircle(Graphics g, double xtrans, double ytrans)
	{
		int r = 3;
		g.drawOval((int) (x - r - xtrans), (int) (y - r - ytrans), r*2, r*2);
	}

	public Vec2D plus(Vec2D p)
	{
		x += p.x;
		y += p.y;
		return this;
	}

	public double distanceTo(double x, double y)
	{
		return distanceTo(new Vec2D(x, y));
	}

	public Vec2D negateCopy()
	{
		return copy().negate();
	}

	public Vec2D negate()
	{
		x = -x;
		y = -y;
		return this;
	}

	public void set(Vec2D p)
	{
		x = p.x;
		y = p.y;
	}

	public void set(double px, double py)
	{
		x = px;
		y = py;
	}

	public Vec2D minus(Vec2D p)
	{
		x-= p.x;
		y-= p.y;
		return this;
	}

	/**
	 * Inclusive square test with half-size margin, with no scaling, unlike within.
	 */
	public boolean withinScreen(int x, int y, double margin)
	{
		if (this.x - margin <= x && this.x+margin >=x && this.y-margin <= y && this.y+margin >=y)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Clamping keeps acos inside [-1,1] despite rounding. The sign is negative when b is
	 * counterclockwise of a. Example: a=(1,0), b=(0,1) gives dot 0 and angle π/2; the cross is 1,
	 * so the result is -π/2.
	 */
	public static double diffAngle(Vec2D va, Vec2D b)
	{
		Vec2D a = va.normalizeCopy();
		b = b.normalizeCopy();
		double c = Math.max(-1.0, Math.min(1.0, a.dot(b)));
		double v = a.crossValue(b);
		double angle =  Math.acos(c);
		if (v > 0)
		{
			angle*=-1;
		}

		return angle;
	}

	/**
	 * returns 'true' if something funny (NaN/Inf.) appears in x or y
	 * */
	public boolean isSomethingFunny()
	{
		if (Double.isInfinite(x) || Double.isNaN(x) || Double.isInfinite(y) || Double.isNaN(y))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public void update(MinMaxInfo info)
	{
		info.update(x, y);
	}

	public Vec3D toVec3D()
	{
		return new Vec3D(this);
	}

	/**
	 * Missing components stay 0. A non-numeric part makes parseDouble throw NumberFormatException.
	 */
	public static Vec2D createFromString(String value)
	{
		ArrayList<String> sp = ParseUtils.parseStringVector(value);
		Vec2D ret = new Vec2D();
		if (sp.size() > 0)
		{
			ret.x = Double.parseDouble(sp.get(0));
		}
		if (sp.size() > 1)
		{
			ret.y = Double.parseDouble(sp.get(1));
		}
		return ret;
	}

	/**
	 * Adds a uniform offset in [-xs, xs) to x and in [-ys, ys) to y.
	 */
	public void randomize(double xs, double ys, Random r)
	{
		x = x + xs*2*(r.nextDouble() - 0.5);
		y = y + ys*2*(r.nextDouble() - 0.5);
	}

	/**
	 * Both attributes must hold numbers, or Double.parseDouble throws NumberFormatException.
	 */
	public static Vec2D getFromElement(Element e)
	{
		String x = e.getAttribute("x");
		String y = e.getAttribute("y");

		double px = Double.parseDouble(x);
		double py = Double.parseDouble(y);

		return new Vec2D(px, py);
	}

	/**
	 * @param maxdiff maximum angle difference (positive) allowed between this and that
	 * */
	public Vec2D rotateTowards(Vec2D that, double maxdiff)
	{
		// Wraps the angle once into [-π, π], clamps it to ±maxdiff, then rotates in place.
		// Example: this=(1,0), that=(0,1), maxdiff 0.1 gives a = π/2, clamped to 0.1.
		double a = this.angle(that);
		if (a > Math.PI)
		{
			a -= 2*Math.PI;
		}
		else if (a < -Math.PI)
		{
			a += 2*Math.PI;
		}
		if (a > maxdiff)
		{
			a = maxdiff;
		}
		else if (a < -maxdiff)
		{
			a = -maxdiff;
		}

		rotate(a);
		return this;
	}

	public void clamp(double min_x, double max_x, double min_y, double max_y)
	{
		x = MathUtils.clamp(x, min_x, max_x);
		y = MathUtils.clamp(y, min_y, max_y);
	}

}
