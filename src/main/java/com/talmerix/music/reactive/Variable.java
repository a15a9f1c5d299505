/*
 * Base type for song variables: each subclass exposes a current value, lets that value be set, and
 * can reset it to its starting value.
 */
package com.talmerix.music.reactive;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;

public abstract class Variable extends DefaultXMLWritableReadableObject {
	public abstract Object getValue();
	public abstract void reset();
    public abstract void setValue(Object o);
}
