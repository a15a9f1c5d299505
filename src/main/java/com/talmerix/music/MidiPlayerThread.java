/*
 * Pulls measures one at a time from a score generator and sends them as MIDI messages to a
 * software synthesizer, either rendered offline to a WAVE file by writeToFile or played live
 * without end by run. Both paths shift each measure by the ticks already sent, then send its
 * instrument changes, control changes and notes in that order. The tick duration comes from each
 * measure, and one notes map is kept across measures. The static soundbank is shared by every
 * instance.
 */
package com.talmerix.music;

import com.sun.media.sound.AudioSynthesizer;
import com.sun.media.sound.SoftSynthesizer;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.Receiver;
import javax.sound.midi.Soundbank;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

public class MidiPlayerThread extends Thread {
	
	/**
	 * Set by setSoundbank but only loaded when run starts, so a change applies to the next run.
	 */
	static Soundbank soundbank;
	/**
	 * The soundbank the latest run loaded; the next run unloads it before loading the current one.
	 */
	static Soundbank oldSoundbank;

	DynamicMusicScoreGeneratorInterface score;

	public MidiPlayerThread(DynamicMusicScoreGeneratorInterface score) {
		this.score = score;
	}
	
	/**
	 * run reads this field again on every pass of its loop.
	 */
	public void setScore(DynamicMusicScoreGeneratorInterface score) {
		this.score = score;
	}
	
	public static void setSoundbank(Soundbank sb) {
		soundbank = sb;
	}
	
	/**
	 * Derives the microseconds per tick and the measure length in seconds from
	 * each measure's own startTicksPerSecond.
	 */
	public void writeToFile(File f, int numberOfMeasures) throws Exception {
		// Render the given number of measures to a WAVE file.
		AudioFormat af = new AudioFormat(44100, 16, 2, true, false);
		AudioSynthesizer synth = (AudioSynthesizer) MidiSystem.getSynthesizer();
		try {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("resampleType", "sinc");
			params.put("maxPolyphony", "1024");
			AudioInputStream outStream = synth.openStream(af, params);
			Receiver recv = synth.getReceiver();
			int tickPos = 0; // increases by number of ticks since this may be a continuing score generator
			double timePos = 0; // increases by the number of seconds since this may be a continuing stream
			long sampleTimePos = synth.getMicrosecondPosition();
			long microsecondsPerTick = 500000L / 16L;
		
			LinkedHashMap<Integer, NoteOnOffInfo> notes = new LinkedHashMap<Integer, NoteOnOffInfo>();
			for (int i=0;i<numberOfMeasures;i++) {
				MusicalScore nextScoreMeasure = score.getNextMeasure();
				int measureTicks = nextScoreMeasure.msInfo.measure_length;
				// With startTicksPerSecond of 48 this is 1000000 / 48 = 20833 after truncation.
				microsecondsPerTick = (long) (1000000L / nextScoreMeasure.startTicksPerSecond);
				nextScoreMeasure.increaseTicks(tickPos);
				nextScoreMeasure.sendInstrumentChangeMessages(recv, tickPos, sampleTimePos, microsecondsPerTick);
				nextScoreMeasure.sendControlChangeMessages(recv, tickPos, sampleTimePos, microsecondsPerTick);
				nextScoreMeasure.sendNotesToReceiver(recv, tickPos, sampleTimePos, microsecondsPerTick, notes);
				tickPos += measureTicks;
				// A 96-tick measure at 48 ticks per second adds 2.0 seconds.
				timePos += (double) measureTicks / nextScoreMeasure.startTicksPerSecond;
			}
			// This frame count bounds what AudioSystem.write reads: 2.0 seconds at 44100 Hz gives
			// 88200 frames.
			long frameCount = (long) (af.getFrameRate() * timePos);
			AudioInputStream numberedStream = new AudioInputStream(outStream, af, frameCount);
			AudioSystem.write(numberedStream, AudioFileFormat.Type.WAVE, f);
		} finally {
			synth.close();
		}
	}
	
	@Override
	public void run() {
		SoftSynthesizer synth = null;

		try {
			synth = new SoftSynthesizer();		
			AudioFormat af =  new AudioFormat(44100, 16, 2, true, false);
			synth.open(AudioSystem.getSourceDataLine(af), new HashMap<String, Object>());

			// Load the current soundbank into this synthesizer
			if (soundbank != null) {
				synth.getLoadedInstruments();
				if (oldSoundbank != null) {
					synth.unloadAllInstruments(oldSoundbank);
					synth.getLoadedInstruments();
				}
				synth.loadAllInstruments(soundbank);
				synth.getLoadedInstruments();
				oldSoundbank = soundbank;
			}
			Receiver recv = synth.getReceiver();
			int measurePos = 0;
			
			long microsecondPosition = synth.getMicrosecondPosition();
			long microsecondsPerSecond = 1000000L;
			long microsecondsPerTick = microsecondsPerSecond / 32;
			recv.send(MidiUtils.getNoteOnMessage(10,  1, 1), -1L);
			// Measure when the last one started
			long lastStartMicrosecondTimestamp = synth.getMicrosecondPosition();		
			long diff = 0;
			LinkedHashMap<Integer, NoteOnOffInfo> notes = new LinkedHashMap<Integer, NoteOnOffInfo>();
			while (true) {
				MusicalScore nextScoreMeasure = score.getNextMeasure();
				// Recomputed for every measure, so tempo can change between measures.
				long scoreMicrosecondsPerTick = (long) (microsecondsPerSecond / nextScoreMeasure.startTicksPerSecond);
				int measureTicks = nextScoreMeasure.msInfo.measure_length;
				nextScoreMeasure.increaseTicks(measurePos);
				nextScoreMeasure.sendInstrumentChangeMessages(recv, measurePos, microsecondPosition, scoreMicrosecondsPerTick);
				nextScoreMeasure.sendControlChangeMessages(recv, measurePos, microsecondPosition, scoreMicrosecondsPerTick);
				nextScoreMeasure.sendNotesToReceiver(recv, measurePos, microsecondPosition, scoreMicrosecondsPerTick, notes);
				measurePos += measureTicks;
				// Time at which the next measure should start; 96 ticks at 20833 microseconds adds
				// 1999968.
				lastStartMicrosecondTimestamp += scoreMicrosecondsPerTick * measureTicks;
				diff = lastStartMicrosecondTimestamp - synth.getMicrosecondPosition();
				// When more than half a second ahead of playback, sleep until shortly before the scheduled time
				if (diff > 0.5 * microsecondsPerSecond) {
					recv.send(MidiUtils.getNoteOnMessage(10, 1, 1), -1L);
					// Sleeps in milliseconds and wakes 100 ms early so the next measure is queued
					// in time; a diff of 800000 microseconds sleeps 700 ms, and since diff exceeds
					// 500000 the argument is at least 400.
					Thread.sleep(diff / 1000L - 100);
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (synth != null && synth.isOpen()) {
			synth.close();
		}
	}
}
