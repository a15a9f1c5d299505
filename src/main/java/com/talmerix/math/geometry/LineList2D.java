/*
 * Stores a 2D line drawing as a shared table of points plus lines that refer to those points by
 * index, so moving one point moves every line that uses it. The transform methods (translate,
 * scale, fitWithinRect, the center moves) change the point arrays in place, and the getters hand
 * out the live lists. Output is built from the same two lists: an Area from closed loops taken in
 * line order, a GeneralPath from a walk over point neighbours, Line objects, or XML that
 * getFromXML reads back.
 */
package com.talmerix.math.geometry;

import com.talmerix.math.bounds.MinMaxInfo;
import com.talmerix.multimap.ArrayListMultiMap;
import com.talmerix.primitive.Pair;
import com.talmerix.utils.XMLUtils;

import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;

import org.w3c.dom.Element;

public class LineList2D
{
	/**
	 * Each entry is {x, y}. addPoint stores the caller's array itself, so later writes to that
	 * array show up here.
	 */
	ArrayList<double[]> points = new ArrayList<double[]>();
	/**
	 * Each entry is {first point index, second point index}. addLine does not check the indices;
	 * an index out of range throws only when a method later looks it up in points.
	 */
	ArrayList<int[]> lines = new ArrayList<int[]>();

	/**
	 * Returns the live list, not a copy, so changes made through it change this object.
	 */
	public ArrayList<int[]> getLines()
	{
		return lines;
	}

	public ArrayList<double[]> getPoints()
	{
		return points;
	}

	/**
	 * Clones every point and line array, so transforming the copy leaves this list unchanged.
	 */
	public LineList2D copy()
	{
		LineList2D p = new LineList2D();
		for (double[] v: points)
		{
			p.points.add(v.clone());
		}
		for (int[] v: lines)
		{
			p.lines.add(v.clone());
		}
		return p;
	}

	/**
	 * Treats the lines, in list order, as a run of loops: the first line of a loop gives its start
	 * and first edge, and each later line adds only its end point. When an end falls within 0.0001
	 * of the start, the loop is closed and merged into the area. Example: lines (0,1),(1,2),(2,0)
	 * trace p0, p1, p2 and close at p0. Lines after the last closed loop add nothing.
	 */
	public Area getAsArea()
	{
		Area a = new Area();

		GeneralPath gp = new GeneralPath();

		Vec2D start = null;

		for (int i = 0; i < lines.size(); i ++)
		{
			int[] line = lines.get(i);
			double[] p1 = points.get(line[0]);
			double[] p2 = points.get(line[1]);

			if (start == null)
			{
				start = new Vec2D(p1);

				// A fresh path for each loop, so points from an earlier loop do not leak into the
				// next one.
				gp = new GeneralPath();
				gp.moveTo(p1[0], p1[1]);
				gp.lineTo(p2[0], p2[1]);
			}
			else
			{
				Vec2D v2 = new Vec2D(p2);
				if (v2.distanceTo(start) < 0.0001)
				{
					gp.closePath();
					Area a2 = new Area(gp);
					a.add(a2);

					start = null;
				}
				else
				{
					gp.lineTo(p2[0], p2[1]);
				}
			}
		}

		return a;
	}

	public double getTotalLength()
	{
		double ret = 0;
		for (int i = 0; i < lines.size(); i ++)
		{
			int[] line = lines.get(i);
			double[] p1 = points.get(line[0]);
			double[] p2 = points.get(line[1]);
			ret += Vec2D.distanceBetween(p1[0], p1[1], p2[0], p2[1]);
		}

		return ret;
	}

	public ArrayList<Line> getAllLines()
	{
		ArrayList<Line> ret = new ArrayList<Line>();

		for (int i = 0; i < lines.size(); i ++)
		{
			int[] line = lines.get(i);

			double[] p1 = points.get(line[0]);
			double[] p2 = points.get(line[1]);

			ret.add(new Line(new Vec2D(p1), new Vec2D(p2)));
		}

		return ret;
	}

	/**
	 * Maps each point index to the indices of the lines that touch it. A line from a point to
	 * itself lists that point twice.
	 */
	public ArrayListMultiMap<Integer, Integer> getPointLineConnections()
	{
		ArrayListMultiMap<Integer, Integer> ret = new ArrayListMultiMap<Integer, Integer>();

		for (int i = 0; i < lines.size(); i ++)
		{
			int[] line = lines.get(i);

			int p1 = line[0];
			int p2 = line[1];
			ret.add(p1, i);
			ret.add(p2, i);
		}

		return ret;
	}

	/**
	 * Walks from point 0 to its first unvisited neighbour, again and again, until the current
	 * point has none left. closePath then joins the last point back to point 0. Example: a square
	 * with lines (0,1),(1,2),(2,3),(3,0) visits 0, 1, 2, 3 and stops, because 2 and 0 are already
	 * visited. Only this one chain is traced; other branches are skipped.
	 */
	public GeneralPath getAsPath()
	{
		if (points.size() == 0)
		{
			return null;
		}

		ArrayListMultiMap<Integer, Integer> pointLineConnections = getPointLineConnections();

		GeneralPath ret = null;
		HashSet<Integer> walked = new HashSet<Integer>();
		int i = 0;
		while (!walked.contains(i))
		{
			walked.add(i);
			double[] p = points.get(i);

			if (ret == null)
			{
				ret = new GeneralPath();
				ret.moveTo(p[0], p[1]);
			}
			else
			{
				ret.lineTo(p[0], p[1]);
			}

			ArrayList<Integer> lineids = pointLineConnections.get(i);

			for (Integer q: lineids)
			{
				int[] l = lines.get(q);
				int other = (l[0] == i) ? l[1] : l[0];
				if (!walked.contains(other))
				{
					i = other;
					break;
				}
			}
		}

		ret.closePath();

		return ret;
	}

	/**
	 * Moves the plain average of the points (see getCenter) onto newpos. This point can differ
	 * from the bounding-box center that translateToNewCenterPositionUsingMMI uses.
	 */
	public void translateToNewCenterPosition(Vec2D newpos)
	{
		Vec2D c = getCenter();
		Vec2D trans = newpos.minusCopy(c);

		for (double[] p: points)
		{
			p[0] += trans.x;
			p[1] += trans.y;
		}
	}

	/**
	 * Centers the bounding box on the rectangle's center, then scales both axes about that center
	 * by the smaller ratio so the shape fits both ways. Example: a 10x5 box in a 100x100 rect
	 * gives sx 10 and sy 20, so the scale is 10 and the result is 100x50. The box is measured
	 * once, before the translate, because a translate does not change its width or height.
	 */
	public void fitWithinRect(double x, double y, double width, double height)
	{
		Vec2D origo = new Vec2D(x + width*0.5, y + height*0.5);

		MinMaxInfo mmi = getMinMaxInfo();
		Vec2D c = mmi.getCenter();
		translate(origo.x - c.x, origo.y - c.y);

		double sx = width/mmi.getWidth();
		double sy = height/mmi.getHeight();

		double minscale = Math.min(sx, sy);

		scale(origo, minscale, minscale);
	}

	public void translateToNewCenterPositionUsingMMI(Vec2D newpos)
	{
		MinMaxInfo mmi = getMinMaxInfo();
		Vec2D c = mmi.getCenter();

		// If no center is available, the points are left as they are.
		if (c == null)
		{
			return;
		}

		Vec2D trans = newpos.minusCopy(c);

		for (double[] p: points)
		{
			p[0] += trans.x;
			p[1] += trans.y;
		}
	}


	/**
	 * Returns (0,0) for an empty list; otherwise the mean of the coordinates.
	 */
	public Vec2D getCenter()
	{
		if (points.size() == 0)
		{
			return new Vec2D();
		}

		double xs = 0;
		double ys = 0;
		for (double[] v: points)
		{
			xs += v[0];
			ys += v[1];
		}

		return new Vec2D(xs/points.size(), ys/points.size());

	}

	public int addPoint(double x, double y)
	{
		return addPoint(new double[] {x, y});
	}

	/**
	 * The returned index is what addLine expects as p0 or p1.
	 */
	public int addPoint(double[] p)
	{
		points.add(p);
		return points.size() - 1;
	}

	public int addLine(int p0, int p1)
	{
		lines.add(new int[] {p0, p1});
		return lines.size() - 1;
	}

	/**
	 * Point and line ids are their list positions, and p1/p2 refer to point ids. Coordinates are
	 * written with Java's default double-to-text form.
	 */
	public void toXML(StringBuilder ret)
	{
		ret.append("<linelist "
					+ XMLUtils.getIntAttributeString(points.size(), "point_count")
					+ XMLUtils.getIntAttributeString(lines.size(), "line_count")
					+ " >\n");

		for (int i = 0; i < points.size(); i ++)
		{
			double[] p = points.get(i);

			ret.append("  <point id=\"" + i +
					"\" x=\"" + p[0] +
					"\" y=\"" + p[1] +
					"\" />\n"
						);
		}

		for (int i = 0; i < lines.size(); i ++)
		{
			int[] l = lines.get(i);
			ret.append("  <line id=\"" + i +
					"\" p1=\"" + l[0] +
					"\" p2=\"" + l[1] +
					"\" />\n"
						);

		}

		ret.append("</linelist>\n");
	}

	/**
	 * Points are added in document order and their id attributes are ignored. Line p1/p2 values
	 * therefore point to the right points only when points appear in id order, as toXML writes
	 * them.
	 */
	public static LineList2D getFromXML(InputStream s) throws Exception
	{
		LineList2D ret = new LineList2D();

		Element e = XMLUtils.parseAndGetElement(s);
		int point_count = XMLUtils.getIntAttribute("point_count", e);
		int line_count = XMLUtils.getIntAttribute("line_count", e);

		ArrayList<Element> points = XMLUtils.getElementsByTagName(e, "point");
		ArrayList<Element> lines = XMLUtils.getElementsByTagName(e, "line");

		for (Element p : points)
		{
			double x = XMLUtils.getDoubleAttribute("x", p);
			double y = XMLUtils.getDoubleAttribute("y", p);
			ret.addPoint(x, y);
		}

		for (Element l : lines)
		{
			int p1 = XMLUtils.getIntAttribute("p1", l);
			int p2 = XMLUtils.getIntAttribute("p2", l);
			ret.addLine(p1, p2);
		}

		return ret;
	}

	/**
	 * Compares each unordered pair once (j > i) by distance below 1e-6. With pairs null it returns
	 * at the first match; otherwise it adds every matching (i, j) and returns whether any was
	 * found.
	 */
	public boolean containsAnyEqualPoints(ArrayList<Pair<Integer>> pairs)
	{
		boolean ret = false;
		for (int i= 0; i < points.size(); i ++)
		{
			double[] a = points.get(i);
			for (int j= i+1; j < points.size(); j ++)
			{
				double[] b = points.get(j);
				double xd = a[0] - b[0];
				double yd = a[1] - b[1];
				double d = Math.sqrt(xd*xd + yd*yd);
				if (d < 0.000001)
				{
					ret = true;
					if (pairs == null)
					{
						return true;
					}
					else
					{
						Pair<Integer> pair = new Pair<Integer>(i, j);
						pairs.add(pair);
					}
				}
			}
		}

		return ret;
	}

	public MinMaxInfo getMinMaxInfo()
	{
		MinMaxInfo ret = new MinMaxInfo();

		for (double[] p : points)
		{
			ret.update(p[0], p[1]);
		}

		return ret;
	}

	/**
	 * Acts only when the box has at least two updates and a positive width and height; otherwise
	 * nothing changes. It moves the min corner to the origin, scales about the origin, then shifts
	 * onto the rectangle corner. Example: box x 2..6, y 1..3 into rect (10,20,8,8) with the aspect
	 * kept: m = min(2,4) = 2, giving x 10..18 and y 20..24.
	 */
	public void fitWithinRect(Rectangle2D.Double og_rect, boolean keeptAspectRatio)
	{
		MinMaxInfo mmi = getMinMaxInfo();
		if (mmi.updateCounter > 1)
		{
			double w1 = mmi.getWidth();
			double h1 = mmi.getHeight();
			if (w1 > 0 && h1 > 0)
			{
				double sx = og_rect.width/w1;
				double sy = og_rect.height/h1;

				translate(-mmi.getMinX(), -mmi.getMinY());
				if (keeptAspectRatio)
				{
					double m = Math.min(sx, sy);
					scale(m, m);
				}
				else
				{
					scale(sx, sy);
				}
				translate(og_rect.x, og_rect.y);
			}
		}
	}

	/**
	 * Scales about origo, so origo itself stays in place.
	 */
	public void scale(Vec2D origo, double xs, double ys)
	{
		for (double[] p : points)
		{
			double px = p[0] - origo.x;
			double py = p[1] - origo.y;

			p[0] = origo.x + px*xs;
			p[1] = origo.y + py*ys;
		}
	}

	/**
	 * Scales about (0,0), so any point away from the origin also moves.
	 */
	public void scale(double xs, double ys)
	{
		for (double[] p : points)
		{
			p[0] *= xs;
			p[1] *= ys;
		}
	}

	public void translate(double x, double y)
	{
		for (double[] p : points)
		{
			p[0] += x;
			p[1] += y;
		}
	}

	/**
	 * Builds new Vec2D objects; editing them does not change the stored points.
	 */
	public ArrayList<Vec2D> getVec2DPoints()
	{
		ArrayList<Vec2D> ret = new ArrayList<Vec2D>();

		for (double[] p: points)
		{
			Vec2D v = new Vec2D(p[0], p[1]);
			ret.add(v);
		}

		return ret;
	}
}
