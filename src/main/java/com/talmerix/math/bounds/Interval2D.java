package com.talmerix.math.bounds;

/**
 * A one-dimensional interval [lower, upper) on a line, e.g. a tick range. A negative length means
 * the interval is empty.
 */
public class Interval2D
{
	public double lower;
	public double upper;

	public Interval2D( double lower, double upper )
	{
		this.lower = lower;
		this.upper = upper;
	}

	/**
	 * Half-open: lower is inside, upper is not, so adjacent intervals never both contain a point.
	 */
	public boolean contains( double x )
	{
		return x >= lower && x < upper;
	}

	public double getLength()
	{
		return upper - lower;
	}

	/**
	 * [max of the lowers, min of the uppers]; its length is negative when the two do not meet.
	 */
	public Interval2D intersectCopy( Interval2D other )
	{
		return new Interval2D(Math.max(lower, other.lower), Math.min(upper, other.upper));
	}

	/**
	 * True when the two share more than a boundary point.
	 */
	public boolean intersects( Interval2D other )
	{
		return lower < other.upper && other.lower < upper;
	}

	/**
	 * True when other lies wholly inside this interval.
	 */
	public boolean within( Interval2D other )
	{
		return other.lower >= lower && other.upper <= upper;
	}

	public Interval2D getIntervalBefore( double x )
	{
		return new Interval2D(lower, x);
	}

	public Interval2D getIntervalAfter( double x )
	{
		return new Interval2D(x, upper);
	}

	public String toString()
	{
		return "[" + lower + ", " + upper + ")";
	}
}
