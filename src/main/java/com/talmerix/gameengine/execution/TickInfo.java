/*
 * Per-tick state: a tick counter, the wall-clock time of the latest tick and a behavior system
 * reference.
 */
package com.talmerix.gameengine.execution;

public class TickInfo {

	public long millis;
	public long tickCount;

	public BehaviorSystem behaviorSystem;

	public void tick() {
		tickCount++;
		millis = System.currentTimeMillis();
	}
}
