/*
 * Contract for anything advanced once per tick, which may throw.
 */
package com.talmerix.gameengine.execution;

public interface Tickable {
	public void tick(TickInfo tickInfo) throws Exception;
}
