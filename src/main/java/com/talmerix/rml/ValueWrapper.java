/*
 * Wraps a plain Java value as a ReadableObject. Subclasses hold one value behind getValue and
 * setValue, and the static factory picks a wrapper by the argument's runtime type.
 */
package com.talmerix.rml;

import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;

public abstract class ValueWrapper extends DefaultXMLWritableReadableObject{

	public abstract Object getValue();
	public abstract void setValue(Object o) throws IllegalArgumentException;
	
	public static ReadableObject getValueWrapperForObject(Object o){
		if (o instanceof ReadableObject)
			return (ReadableObject)o;
		if (o instanceof Integer)
			return new IntegerValue((Integer)o);
		if (o instanceof Double)
			return new DoubleValue((Double)o);
		if (o instanceof Boolean)
			return new BooleanValue((Boolean)o);
		if (o instanceof int[])
			return new IntegerArrayValue((int[])o);
		if (o instanceof double[])
			return new DoubleArrayValue((double[])o);
		// A null argument fails every instanceof test and throws NullPointerException here. A
		// non-enum type with no case above is printed and gives null.
		Class c = o.getClass();
		if (c.isEnum())
			return new EnumValue(o);
		System.out.println(ValueWrapper.class + " unable to create value wrapper for "+ o +" with class "+ c.getName());
		return null;
	}

}
