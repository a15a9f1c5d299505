/*
 * A two-dimensional distribution built from two one-dimensional ones, one for each coordinate,
 * each sampled independently. It is read from XML through XMLUtils tagged children and written
 * back as distr1 and distr2 tags. Conditional sampling ignores c through DefaultCPD2D.
 */
package com.talmerix.math.statistics;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.XMLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.w3c.dom.Element;

public class SeparableCPD2D extends DefaultCPD2D
{
	/**
	 * Raw XML child elements, passed along with the reader to XMLUtils in init to set distr1 and
	 * distr2.
	 */
	public ArrayList<Element> elementChildren = new ArrayList<Element>();
	
	public CPD1D distr1, distr2;
	
	@Override
	public void init(HashMap<String, ReadableObject> properties, ObjectReader objectReader) throws Exception
	{
		XMLUtils.getAndSetTaggedInstance(this, elementChildren, objectReader, properties);
	}
	
	@Override
	public boolean instantiateChildren()
	{
		return false;
	}
	
	@Override
	protected String getChildrenXML()
	{
		// Each non-null distribution is written under a tag named after its field. On an
		// exception, the trace is printed and whatever was appended so far is returned.
		StringBuilder sb = new StringBuilder();
		try
		{
			XMLUtils.getTaggedContentIfNotNull(sb, "distr1", distr1);
			XMLUtils.getTaggedContentIfNotNull(sb, "distr2", distr2);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return sb.toString();
	}
	
	@Override
	protected boolean toXMLHasChildren()
	{
		return true;
	}
	
	public SeparableCPD2D()
	{}
	
	public SeparableCPD2D(CPD1D distr1, CPD1D distr2)
	{
		this.distr1 = distr1;
		this.distr2 = distr2;
	}

	@Override
	public void sampleDistribution2D(Random rand, double[] rv)
	{
		// A null distribution leaves its slot in rv unchanged, and rv needs at least two entries.
		if(distr1 != null)
			rv[0] = distr1.sampleDistribution1D(rand);
		if(distr2 != null)
			rv[1] = distr2.sampleDistribution1D(rand);
	}
	
}
