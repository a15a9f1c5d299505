/*
 * Axis-aligned box kept as min and max per axis, grown point by point through update, which also
 * counts its calls in updateCounter. That counter serves as a filled flag: getCenter needs at
 * least one update, getZoom and getRandomVector need two, and the four-value constructors set it
 * to 5. From the box it derives grid cells, quadrants, integer bounds, a bounding circle and
 * rectangles, and it tests points, segments, triangles and circles against it. getUL and getLR
 * treat larger y as up, while getUpperLeft and the other three corner getters treat smaller y as
 * up.
 */
package com.talmerix.math.bounds;

import com.talmerix.math.geometry.CleanCircle;
import com.talmerix.math.geometry.CleanTriangle;
import com.talmerix.math.geometry.Line;
import com.talmerix.math.geometry.Vec2D;
import com.talmerix.utils.MathUtils;
import com.talmerix.utils.RandomUtils;

import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.Random;

public class MinMaxInfo
{
	/**
	 * Start at opposite infinities so the first update sets both min and max to that point.
	 */
	double minX = Double.POSITIVE_INFINITY;
	double minY = Double.POSITIVE_INFINITY;
	double maxX = Double.NEGATIVE_INFINITY;
	double maxY = Double.NEGATIVE_INFINITY;
	/**
	 * set and the setters leave this unchanged, so a box filled only through them still counts as
	 * empty to update(MinMaxInfo).
	 */
	public int updateCounter = 0;
	
	public MinMaxInfo()
	{
	}

	public MinMaxInfo( double a, double b, double c, double d)
	{
		minX = a;
		minY = b;
		maxX = c;
		maxY = d;
		updateCounter = 5;
	}
	
	public MinMaxInfo(Rectangle2D.Double i)
	{
		this (i.x,i.y,i.x+i.width, i.y+i.height);
	}

	public MinMaxInfo(Rectangle2D i)
	{
		this (i.getX(),i.getY(),i.getX()+i.getWidth(), i.getY()+i.getHeight());
	}
	
	/**
	 * Sums the squared overshoot on each axis. Example: box [0,2]x[0,2] and point (5,6) overshoot
	 * by 3 and 4, giving 5.
	 */
	public double shortestDistanceTo( Vec2D point )
	{
		if (within(point.x,point.y))
			return 0.0;
		double distance = 0;
		if (point.x < minX)
		{
			double temp = minX-point.x;
			distance += temp*temp;
		}
		if (point.x > maxX)
		{
			double temp = maxX-point.x;
			distance += temp*temp;
		}
		if (point.y < minY)
		{
			double temp = minY-point.y;
			distance += temp*temp;
		}
		if (point.y > maxY)
		{
			double temp = maxY-point.y;
			distance += temp*temp;
		}

		return Math.sqrt(distance);
	}
	
	/**
	 * Distance to the farthest of the four corners, an upper bound for anything inside the box.
	 */
	public double longestPossibleDistanceToObjectWithin( Vec2D point )
	{
		return Math.sqrt(MathUtils.max(point.distanceToSq(minX, minY),point.distanceToSq(maxX, minY),point.distanceToSq(maxX, maxY),point.distanceToSq(minX, maxY)));
	}

	/**
	 * Cell ret[i][j] is column i, row j. Example: a 10x10 box from the origin with gridSplit(2,5)
	 * has cells 5 by 2, and ret[1][3] spans (5,6) to (10,8).
	 */
	public MinMaxInfo[][] gridSplit( int x, int y )
	{
		MinMaxInfo[][] ret = new MinMaxInfo[x][y];
		double xwidth = getWidth();
		double ywidth = getHeight();
		double xs = xwidth / x;
		double ys = ywidth / y;

		for (int i = 0; i < x; i++)
		{
			for (int j = 0; j < y; j++)
			{
				double minX = this.minX+i*xs;
				double minY = this.minY+j*ys;
				MinMaxInfo toAddToGrid = new MinMaxInfo( minX, minY, minX + xs, minY + ys);
				ret[i][j] = toAddToGrid;
			}
		}

		return ret;
	}

	/**
	 * Order is low x low y, high x low y, low x high y, high x high y.
	 */
	public MinMaxInfo[] quadSplit()
	{
		MinMaxInfo[] ret = new MinMaxInfo[4];
		double xwidth = getWidth();
		double ywidth = getHeight();

		ret[0] = new MinMaxInfo(minX,minY,minX+.5*xwidth,minY+.5*ywidth);
		ret[1] = new MinMaxInfo(minX+.5*xwidth,minY,maxX,minY+.5*ywidth);
		ret[2] = new MinMaxInfo(minX,minY+.5*ywidth,minX+.5*xwidth,maxY);
		ret[3] = new MinMaxInfo(minX+.5*xwidth,minY+.5*ywidth,maxX,maxY);

		return ret;
	}
	
	public MinMaxInfoInt getMinMaxInfoInt()
	{
		int a, b, c, d;
		// Floor the mins and ceil the maxes so the integer box covers the real one: minX 1.5
		// becomes 1 and maxX 3.2 becomes 4.
		a = (int) Math.floor(minX);
		b = (int) Math.floor(minY);
		c = (int) Math.ceil(maxX);
		d = (int) Math.ceil(maxY);
		
		return new MinMaxInfoInt( a, b, c, d);
	}

	public MinMaxInfoInt getMinMaxInfoInt(int minX, int minY, int maxX, int maxY)
	{
		int a, b, c, d;
		// Same rounding, then cut down to the given limits.
		a = Math.max(minX,(int) Math.floor(this.minX));
		b = Math.max(minY,(int) Math.floor(this.minY));
		c = Math.min(maxX,(int) Math.ceil(this.maxX));
		d = Math.min(maxY,(int) Math.ceil(this.maxY));

		return new MinMaxInfoInt( a, b, c, d);
	}
	
	public void set( double minx, double miny, double maxx, double maxy )
	{
		minX = minx;
		minY = miny;
		maxX = maxx;
		maxY = maxy;
	}

	public String toString()
	{
		return "MMI: minX:"+minX+" minY:"+minY+" maxX:"+maxX+" maxY:"+maxY;
	}
	
	public BoundingSphere getBoundingSphere()
	{
		BoundingSphere ret = new BoundingSphere();
		Vec2D center = getCenter();
		double width = maxX-minX;
		double height = maxY-minY;
		// Half the diagonal, so the circle passes through all four corners: a 6 by 8 box gives
		// radius 5.
		ret.r = .5*Math.sqrt(width*width+height*height);
		if (center != null)
		{
			ret.x = center.x;
			ret.y = center.y;
		}
		
		return ret;
	}

	public MinMaxInfo update( Vec2D i )
	{
		return update(i.x, i.y);
	}

	public double getZoom( int screenWidth, int screenHeight )
	{
		if (updateCounter > 1)
		{
			double worldWidth = maxX - minX;
			double worldHeight = maxY - minY;
			// Scale that fits both sides on screen; the .0001 floor avoids dividing by zero for a
			// flat box. Example: world 200x100 on an 800x600 screen gives min(4, 6) = 4.
			return Math.min(screenWidth / Math.max(.0001,worldWidth), screenHeight / Math.max(.0001,worldHeight));
		}
		return 1;
	}

	public Vec2D getRandomVector( Random rand )
	{
		if (updateCounter >1)
		{
			return new Vec2D(RandomUtils.getRandomBetween(minX, maxX, rand), RandomUtils.getRandomBetween(minY, maxY, rand));
		}	
		return null;
	}


	public Vec2D getUL()
	{
		return new Vec2D(minX,maxY);
	}

	public Vec2D getLR()
	{
		return new Vec2D(maxX,minY);
	}

	public Vec2D getCenter()
	{
		if (updateCounter > 0)
			return new Vec2D((minX+maxX)/2.0, (minY+maxY)/2.0);
		else 
			return new Vec2D();
	}

	public MinMaxInfo update( double i, double j )
	{
		// Counts every call, even when the point is already inside.
		updateCounter++;
		// Separate ifs rather than else-if: while the bounds are infinite, the first point must
		// set both min and max.
		if (i < minX)
			minX = i;
		if (i > maxX)
			maxX = i;
		if (j < minY)
			minY = j;
		if (j > maxY)
			maxY = j;
		return this;
	}

	public double getMinX()
	{
		return minX;
	}

	public void setMinX( double minX )
	{
		this.minX = minX;
	}

	public double getMinY()
	{
		return minY;
	}

	public void setMinY( double minY )
	{
		this.minY = minY;
	}

	public double getMaxX()
	{
		return maxX;
	}

	public void setMaxX( double maxX )
	{
		this.maxX = maxX;
	}

	public double getMaxY()
	{
		return maxY;
	}

	public void setMaxY( double maxY )
	{
		this.maxY = maxY;
	}

	public double getWidth()
	{
		return maxX-minX;
	}

	public double getHeight()
	{
		return maxY-minY;
	}

	public boolean within( double x, double y )
	{
		if (x >= minX && x <= maxX)
		{
			if (y >= minY && y <= maxY)
			{
				return true;
			}
		}
		return false;
	}

	public boolean within( Vec2D v )
	{
		if (v.x >= minX && v.x <= maxX)
		{
			if (v.y >= minY && v.y <= maxY)
			{
				return true;
			}
		}
		return false;
	}


	/**
	 * Grows only the shorter side, moving its max edge: a 10 by 4 box gets maxY raised by 6.
	 */
	public void makeSquare()
	{
		double width = getWidth();
		double height = getHeight();
		double diff = Math.abs(width-height);
		if (width > height)
		{
			maxY+=diff;
		}
		else
		{
			maxX+=diff;
		}
	}
	
	/**
	 * uses the given mmm to update the borders of this mmm
	 * @param mmm input min max info object
	 */
	public MinMaxInfo update( MinMaxInfo mmm )
	{
		// Merges by feeding two opposite corners, which raises updateCounter by 2; an input never
		// updated still has infinite placeholder bounds and is skipped.
		if (mmm.updateCounter > 0)
		{
			update(mmm.getMinX(),mmm.getMinY());
			update(mmm.getMaxX(),mmm.getMaxY());
		}
		return this;
	}
	
	/**
	 * uses the given mmm to update the borders of this mmm
	 * @param mmm input min max info object
	 * @param updateCounterMinCap minimum update count the input must have to be used
	 */
	public MinMaxInfo update( MinMaxInfo mmm, int updateCounterMinCap )
	{
		if (mmm.updateCounter >= updateCounterMinCap)
		{
			update(mmm.getMinX(),mmm.getMinY());
			update(mmm.getMaxX(),mmm.getMaxY());
		}
		return this;
	}
	
	public int getGridCellX( int xcount, double xpoint )
	{
		// Maps a coordinate to a column by its fraction of the width. Example: minX 0, width 10,
		// xcount 4 and xpoint 7.5 give (int) 3.0 = 3; the int cast truncates toward zero, so
		// xpoint -1 gives 0 before the clamp.
		return MathUtils.clampIntToInt((int) ((xpoint - minX) / getWidth() * xcount),0,xcount-1);
	}

	public int getGridCellY( int ycount, double ypoint )
	{
		return MathUtils.clampIntToInt((int) ((ypoint - minY) / getHeight() * ycount),0,ycount-1);
	}

	public Vec2D getUpperLeft()
	{
		return new Vec2D(minX,minY);
	}

	public Vec2D getUpperRight()
	{
		return new Vec2D(maxX,minY);
	}

	public Vec2D getLowerRight()
	{
		return new Vec2D(maxX,maxY);
	}

	public Vec2D getLowerLeft()
	{
		return new Vec2D(minX,maxY);
	}

	public void update( Rectangle2D.Double r )
	{
		update(r.x,r.y);
		update(r.x+r.width,r.y+r.height);
	}

	public void update( Rectangle2D r )
	{
		update(r.getX(),r.getY());
		update(r.getX()+r.getWidth(),r.getY()+r.getHeight());
	}


	public Rectangle2D.Double toRectangle2D()
	{
		return new Rectangle2D.Double(minX,minY,getWidth(),getHeight());
	}

	/**
	 * Goes through update, so each side moves out by border and the counter rises by 2; a negative
	 * border leaves the box as it was, since update only grows it.
	 */
	public MinMaxInfo expandBorders( double border )
	{
		update(minX-border,minY-border);
		update(maxX+border,maxY+border);
		return this;
	}
	
	public boolean intersects( CleanTriangle t )
	{
		for (Line i : t.getLines())
			if (intersects(i))
				return true;
		
		// Catches the cases where no edge crosses because one shape lies wholly inside the other.
		if (t.within(getCenter()) || within(t.getCentroid()))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean intersects( Line i )
	{
		double x1, x2, y1, y2;
		x1 = i.p1.x;
		y1 = i.p1.y;
		x2 = i.p2.x;
		y2 = i.p2.y;
		
		if (within(x1,y1) || within(x2,y2))
			return true;
		
		// Cheap rejection on the segment's own bounding box before the four edge tests.
		double minX1 = x1 < x2 ? x1 : x2;
		double maxX1 = Math.max(x1, x2);
		double minY1 = y1 < y2 ? y1 : y2;
		double maxY1 = Math.max(y1, y2);
		if (maxX1 < minX || minX1 > maxX)
			return false;
		if (maxY1 < minY || minY1 > maxY)
			return false;
		if (Line2D.linesIntersect(x1, y1, x2, y2, minX, minY, maxX, minY))
			return true;
		if (Line2D.linesIntersect(x1, y1, x2, y2, maxX, minY, maxX, maxY))
			return true;
		if (Line2D.linesIntersect(x1, y1, x2, y2, minX, maxY, maxX, maxY))
			return true;
		if (Line2D.linesIntersect(x1, y1, x2, y2, minX, minY, minX, maxY))
			return true;
	   
		return false;
	}

	public boolean intersects( CleanCircle circle )
	{
		Vec2D circleDistance = new Vec2D();
		double width = getWidth();
		double height = getHeight();
		// Absolute offsets of the circle centre from the box centre fold every case into one
		// quadrant.
		circleDistance.x = Math.abs(circle.center.x - minX - width/2.0);
	    circleDistance.y = Math.abs(circle.center.y - minY - height/2.0);

	    if (circleDistance.x > (width/2.0 + circle.radius)) { return false; }
	    if (circleDistance.y > (height/2.0 + circle.radius)) { return false; }

	    // After the two rejections above, an offset within the half extent on either axis means
	    // the circle reaches a side.
	    if (circleDistance.x <= (width/2.0)) { return true; }
	    if (circleDistance.y <= (height/2.0)) { return true; }

	    // Otherwise only a corner can touch. Example: box [0,2]x[0,2] and circle at (4,4) with
	    // radius 3 give offsets (3,3), corner distance squared 8, and 8 <= 9 is true.
	    double cornerDistance_sq = (circleDistance.x - width/2.0)*(circleDistance.x - width/2.0) +
	                         (circleDistance.y - height/2.0)*(circleDistance.y - height/2.0);

	    return (cornerDistance_sq <= (circle.radius * circle.radius));
	}
	
	public Rectangle2D.Double getRectangle2D()
	{
		return new Rectangle2D.Double(minX,minY,getWidth(),getHeight());
	}

	public boolean intersectsRect( double x, double y, double width, double height )
	{
		return getRectangle2D().intersects(x,y,width,height);
	}
}
