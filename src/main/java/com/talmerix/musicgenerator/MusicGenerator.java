/*
 * A measure source: for each measure the player calls generateMeasure, then getMeasureInfo, then
 * stepGenerator when auto-stepping.
 */
package com.talmerix.musicgenerator;

import javax.script.ScriptEngine;

public interface MusicGenerator {
	public void setGeneratorProperty(String property, Object value, ScriptEngine engine);
	public Object getGeneratorProperty(String property);
	public MusicalScore generateMeasure();
	public void stepGenerator();
	public MeasureInfo getMeasureInfo();

}
