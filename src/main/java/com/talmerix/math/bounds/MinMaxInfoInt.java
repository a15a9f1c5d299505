/*
 * Integer box; width and height are max minus min with no check that the corners are ordered.
 * Example: (2, 3, 5, 9) gives width 3 and height 6, while swapped corners give negative sizes.
 */
package com.talmerix.math.bounds;

/**
 * Integer axis-aligned box, the int counterpart of MinMaxInfo.
 */
public class MinMaxInfoInt
{
	int minX;
	int minY;
	int maxX;
	int maxY;

	public MinMaxInfoInt( int minX, int minY, int maxX, int maxY )
	{
		this.minX = minX;
		this.minY = minY;
		this.maxX = maxX;
		this.maxY = maxY;
	}

	public int getMinX()
	{
		return minX;
	}

	public int getMinY()
	{
		return minY;
	}

	public int getMaxX()
	{
		return maxX;
	}

	public int getMaxY()
	{
		return maxY;
	}

	public int getWidth()
	{
		return maxX-minX;
	}

	public int getHeight()
	{
		return maxY-minY;
	}

	public String toString()
	{
		return "MMII: minX:"+minX+" minY:"+minY+" maxX:"+maxX+" maxY:"+maxY;
	}
}
