/*
 * A GameEvent calls this when it triggers, passing an optional hint that may be null.
 */
package com.talmerix.gameengine.execution;

import com.talmerix.objectreader.ReadableObject;

public interface EventTriggerListener{
	public void eventTriggered(GameEvent ev, ReadableObject hint);
}
