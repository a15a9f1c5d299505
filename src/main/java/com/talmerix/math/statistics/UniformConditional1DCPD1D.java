/*
 * A uniform distribution whose bounds are maps of the condition c. Its maps are read from tagged
 * XML children through XMLUtils and written back in simplified form.
 */
package com.talmerix.math.statistics;

import com.talmerix.nodesystem.nodes.function1dto1d.MapDouble1DTo1D;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.RandomUtils;
import com.talmerix.utils.XMLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.w3c.dom.Element;

public class UniformConditional1DCPD1D extends DefaultConditional1DCPD1D
{
	/**
	 * Raw XML child elements, which init passes to XMLUtils to set upper and lower.
	 */
	public ArrayList<Element> elementChildren = new ArrayList<Element>();
	
	public MapDouble1DTo1D upper, lower;
	
	public UniformConditional1DCPD1D()
	{}
	
	/**
	 * The argument order is upper first, then lower, unlike the sampling step.
	 */
	public UniformConditional1DCPD1D(MapDouble1DTo1D upper, MapDouble1DTo1D lower)
	{
		this.upper = upper;
		this.lower = lower;
	}
	
	@Override
	public boolean instantiateChildren()
	{
		return false;
	}

	@Override
	public double sampleConditional1DDistribution1D(double c, Random rand)
	{
		// A missing lower map gives 0.0 and a missing upper map gives 1.0. For example, with lower
		// null and upper mapping c to 2c, c=3 samples between 0 and 6.
		double l = 0.0;
		if(lower != null)
			l = lower.getMapDouble1DTo1D(c);
		double u = 1.0;
		if(upper != null)
		{
			u = upper.getMapDouble1DTo1D(c);
		}
		return RandomUtils.getRandomBetween(l, u, rand);
	}
	
	@Override
	public void init(HashMap<String, ReadableObject> properties, ObjectReader objectReader) throws Exception
	{
		XMLUtils.getAndSetTaggedInstance(this, elementChildren, objectReader, properties);
	}
	
	@Override
	protected String getChildrenXML()
	{
		StringBuilder sb = new StringBuilder();
		try
		{
			// Null maps are omitted; the others are written in their simplified form under tags
			// named upper and lower.
			XMLUtils.getTaggedContentIfNotNull(sb, "upper", upper != null ? upper.getSimplifiedMapDouble1DTo1D() : null);
			XMLUtils.getTaggedContentIfNotNull(sb, "lower", lower != null ? lower.getSimplifiedMapDouble1DTo1D() : null);
		}catch(Exception e)
		{
			// An exception is only printed, and the XML appended before it is still returned.
			e.printStackTrace();
		}
		return sb.toString();
	}
	
	@Override
	protected boolean toXMLHasChildren()
	{
		return true;
	}

}
