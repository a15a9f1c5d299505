/*
 * Copies a vector's coordinates into an XML-writable object. getExtraAttributeString supplies the
 * x and y attributes, and toVec2D builds a fresh Vec2D that later vector changes do not touch.
 */
package com.talmerix.math.geometry;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.utils.XMLUtils;

public class Vec2DReadableObject extends DefaultXMLWritableReadableObject
{
	public double x;
	public double y;

	public Vec2DReadableObject(Vec2D v)
	{
		x = v.x;
		y = v.y;
	}

	public Vec2DReadableObject()
	{
		;
	}

	public Vec2D toVec2D()
	{
		return new Vec2D(x, y);
	}

	@Override
	protected String getExtraAttributeString()
	{
		return XMLUtils.getDoubleAttributeString(x,
			"x") + XMLUtils.getDoubleAttributeString(y, "y");
	}

}
