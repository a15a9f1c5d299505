/*
 * Base for an action applied to a property map per step.
 */
package com.talmerix.musicgenerator;

import java.util.Map;

public abstract class StepAutoUpdateInfo {
	public abstract void step(Map<String,Object> map);
	
}
