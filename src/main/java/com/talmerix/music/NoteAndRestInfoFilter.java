/*
 * Abstract predicate, configurable from properties, that decides whether the entry at a given
 * index of a list is accepted.
 */
package com.talmerix.music;

import com.talmerix.objectreader.common.ReadableObjectWithProperties;

public abstract class NoteAndRestInfoFilter extends ReadableObjectWithProperties {
	

	public abstract boolean accept(int index, NRIList list);
}
