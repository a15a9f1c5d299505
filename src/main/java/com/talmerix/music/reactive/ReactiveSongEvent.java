/*
 * Abstract condition that reactions poll through isActive; reset is an empty hook subclasses may
 * override.
 */
package com.talmerix.music.reactive;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;

public abstract class ReactiveSongEvent extends DefaultXMLWritableReadableObject {

	public abstract boolean isActive(ReactiveSongPlayerContext context);

	public void reset() {
	}

}
