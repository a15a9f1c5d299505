/*
 * Holds per-class display settings, read through the object reader framework, that decide which
 * properties of an object are drawn and in which colors. init parses the comma-separated visible
 * and hidden name lists into sets and keeps the reader. showProperty consults those sets and, when
 * default properties are not shown, compares a value with the same property on a default instance
 * of the class, which is created on first need through the reader. The color getters turn
 * four-element RGBA arrays into AWT colors.
 */
package com.talmerix.rml.editor;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ObjectReaderImp;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.CompareUtils;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.utils.ParseUtils;

import java.awt.Color;
import java.util.HashMap;
import java.util.LinkedHashSet;

public class GraphicalReadableObjectPaintInfo extends DefaultXMLWritableReadableObject
{
	public String className;
	/**
	 * When true, every property not named in the hidden list is shown; when false, unlisted
	 * properties are shown only if their value differs from the default.
	 */
	public boolean showDefaultProperties = true;
	public String visibleProperties;
	public String hiddenProperties;
	public boolean showEllipsis = true;
	public int[] backgroundRgba = new int[] {230, 230, 230, 255};
	public int[] borderRgba = new int[] {0, 0, 0, 255};
	public int[] listBackgroundRgba = new int[] {200, 200, 200, 255};
	public int[] listBorderRgba = new int[] {0, 0, 0, 255};
	
	/**
	 * These sets are filled from the two string fields in init, and stay empty until then.
	 */
	LinkedHashSet<String> visiblePropertiesSet  = new LinkedHashSet<String>();
	LinkedHashSet<String> hiddenPropertiesSet  = new LinkedHashSet<String>();
	ReadableObject defaultObject;
	ObjectReaderImp reader;
	
	/**
	 * This relies on the reader set in init. If creation fails, the trace is printed and the field
	 * stays null, so the next call tries again.
	 */
	private void createDefaultObjectIfNecessary()
	{
		if(defaultObject == null)
		{
			try
			{
			  defaultObject = reader.getSimpleInstance(className);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void init(HashMap<String, ReadableObject> loadedObjects, ObjectReader reader) throws Exception
	{
		this.reader = (ObjectReaderImp)reader;
		 
		if(visibleProperties != null && !visibleProperties.isEmpty())
		{
			// Names are trimmed, so "a, b" yields the entries "a" and "b".
			for(String name : ParseUtils.parseStringVector(visibleProperties, ","))
				visiblePropertiesSet.add(name.trim());
		}
		
		if(hiddenProperties != null && !hiddenProperties.isEmpty())
		{
			for(String name : ParseUtils.parseStringVector(hiddenProperties, ","))
				hiddenPropertiesSet.add(name.trim());
		}
	}
	
	/**
	 * The visible list is checked before the hidden list, so a name in both is shown. For example,
	 * with showDefaultProperties false, a property whose default value is 0 is hidden when its
	 * value is 0 and shown when its value is 3.
	 */
	public boolean showProperty(String propertyName, Object value)
	{
		if(showDefaultProperties)
		{
			if(visiblePropertiesSet.contains(propertyName))
				return true;
			else if(hiddenPropertiesSet.contains(propertyName))
				return false;
			return true;
		}
		
		if(visiblePropertiesSet.contains(propertyName))
			return true;
		else if(hiddenPropertiesSet.contains(propertyName))
			return false;
		
		createDefaultObjectIfNecessary();
		
		// If no default instance or property association is available, every unlisted property is
		// shown.
		if(defaultObject ==  null)
			return true;
		
		PropertyFieldAssociation pfa = defaultObject.getPropertyFieldAssociation();
		
		if(pfa == null)
			return true;
		
		Object defaultValue =	pfa.getProperty(defaultObject, propertyName);
		
		return !CompareUtils.deepEquals(defaultValue, value);
	}
	
	public Color getBorderColor()
	{
		// Each array must have at least four entries in the 0 to 255 range, or the Color
		// constructor throws.
		return new Color(borderRgba[0], borderRgba[1], borderRgba[2], borderRgba[3]);
	}
	
	public Color getBackgroundColor()
	{
		return new Color(backgroundRgba[0], backgroundRgba[1], backgroundRgba[2], backgroundRgba[3]);
	}
	
	public Color getListBorderColor()
	{
		return new Color(listBorderRgba[0], listBorderRgba[1], listBorderRgba[2], listBorderRgba[3]);
	}
	
	public Color getListBackgroundColor()
	{
		return new Color(listBackgroundRgba[0], listBackgroundRgba[1], listBackgroundRgba[2], listBackgroundRgba[3]);
	}
}
