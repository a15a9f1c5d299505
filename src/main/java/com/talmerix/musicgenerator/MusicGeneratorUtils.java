/*
 * Static helpers that drive a MusicGeneratorImpl measure by measure and pass the collected
 * measures and scores to MusicGeneratorPlayer for audio or MIDI output, rethrowing write failures
 * as RuntimeException.
 */
package com.talmerix.musicgenerator;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.sound.midi.Soundbank;

public class MusicGeneratorUtils {
	
	public static void createSoundFromMeasures(File file, Soundbank sb, ArrayList<MeasureInfo> mis, ArrayList<MusicalScore> ms) {
		try {
			MusicGeneratorPlayer.writeToFile(file, ms, mis, sb);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void createMidiFileFromMeasures(File file, ArrayList<MeasureInfo> mis, ArrayList<MusicalScore> ms) {
		try {
			MusicGeneratorPlayer.writeToMidiFile(file, ms, mis);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Appends one MeasureInfo and one MusicalScore per measure, so mis and ms grow in step; with 3
	 * property maps and numMeasures 5, measures 3 and 4 get no new properties.
	 */
	public static void generateMeasures(MusicGeneratorImpl mg, ArrayList<LinkedHashMap<String, Object>> props, ArrayList<MeasureInfo> mis, ArrayList<MusicalScore> ms, int numMeasures) {
		
		ScriptEngine js = new ScriptEngineManager().getEngineByName("js");
		
		for (int i = 0; i < numMeasures; i++) {
			if (i < props.size()) {
				LinkedHashMap<String, Object> props2 = props.get(i);
				for (String key : props2.keySet()) {
					// The id and inherits keys are never passed to the generator.
					if (!key.equals("id") && !key.equals("inherits")) {
						mg.setGeneratorProperty(key, props2.get(key), js);
					}
				}
			}
			
			MusicalScore score = mg.generateMeasure();
			mis.add(mg.getMeasureInfo());
			ms.add(score);
			// Advances the generator only after the measure and its info are recorded.
			mg.stepGenerator();
		}
		
	}
}
