/*
 * Holds six note-length slots and a pattern of slot numbers, which getNoteLengths turns into a
 * list of lengths. A static table, returned by getPropertyFieldAssociation, links the property
 * names "Unit Pattern" and "Unit 0" to "Unit 5" to the matching fields.
 */
package com.talmerix.musicgenerator;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;

import java.util.ArrayList;

public class NoteLengthList extends DefaultXMLWritableReadableObject
{
	/**
	 * One entry 0 by default, giving a single WHOLE length.
	 */
	public int unitPattern[] = new int[1];
	public NoteLength unit0 = NoteLength.WHOLE;
	public NoteLength unit1 = NoteLength.HALF;
	public NoteLength unit2 = NoteLength.QUARTER;
	public NoteLength unit3 = NoteLength.SIXTEENTH;
	public NoteLength unit4 = NoteLength.THIRTYSECOND;
	public NoteLength unit5 = NoteLength.SIXTYFOURTH;
	NoteLength unitArr[];
	static int MAX_UNITS = 6;
	static PropertyFieldAssociation pfa =  new PropertyFieldAssociation();
	static
	{
		pfa.addAssociation("Unit Pattern","unitPattern");
		for (int index=0; index <  MAX_UNITS;++index)
		{
			pfa.addAssociation("Unit " + index,"unit" + index);
		}
	}
	
	public PropertyFieldAssociation getPropertyFieldAssociation()
	{
		return pfa;
	}
	
	public void setProperty(String name, Object value)
	{
		super.setProperty(name,value);
	}
	
	public ArrayList<NoteLength> getNoteLengths()
	{
		// Rebuilt from the fields on each call, so changed slots take effect.
		unitArr = new NoteLength[MAX_UNITS];
		unitArr[0] = unit0;
		unitArr[1] = unit1;
		unitArr[2] = unit2;
		unitArr[3] = unit3;
		unitArr[4] = unit4;
		unitArr[5] = unit5;
		ArrayList l = new ArrayList();
		for (int index=0; index < unitPattern.length; ++index)
		{
			// Entries wrap modulo six: pattern {1,7,2} gives HALF, HALF, QUARTER. A negative entry
			// leaves a negative index and throws ArrayIndexOutOfBoundsException.
			l.add(unitArr[unitPattern[index] % unitArr.length]);
		}
		return l;
	}
	
	
}
