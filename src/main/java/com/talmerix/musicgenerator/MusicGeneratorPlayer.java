/*
 * Plays generated music live on a shared software synthesizer, and renders lists of measures to
 * MIDI or WAV files. Live play runs through tick(): while the state is PLAYING and a receiver
 * exists, the nested SynthState takes one measure from the generator. It sends that measure's
 * instrument, control, pitch-bend and note messages, timestamped on a running timeline, then waits
 * until shortly before the measure ends to send the next. open() must attach a receiver first.
 * stop() and pause() reset the timeline, and stop() can close the synth, after which the next tick
 * reopens it.
 */
package com.talmerix.musicgenerator;

import com.talmerix.gameengine.execution.TickInfo;
import com.talmerix.gameengine.execution.Tickable;
import com.talmerix.music.MidiUtils;
import com.talmerix.music.SoftSynthesizerResource;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.resourcemanager.ResourceIndex;
import com.sun.media.sound.SoftSynthesizer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.sound.midi.MidiChannel;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Receiver;
import javax.sound.midi.Sequence;
import javax.sound.midi.Soundbank;
import javax.sound.midi.Track;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

public class MusicGeneratorPlayer extends DefaultXMLWritableReadableObject implements Tickable {

	enum PlayerState {
		PLAYING, PAUSED, STOPPED
	}
	public PlayerState play_state = PlayerState.STOPPED;
	public boolean close_when_stop = true;

	public String sf2_soundbank_resource;
	public String dls_soundbank_resource;

	/**
	 * Holds one playback timeline: the synth clock at the first send, the microseconds and ticks
	 * scheduled since then, and the time the next measure is due.
	 */
	static class SynthState {

		/**
		 * When false, every sendToSynth call sends a measure at once, which the offline WAV render
		 * relies on.
		 */
		public boolean waitBeforeSend = true;
		Receiver receiver;
		MusicGenerator musicGenerator;

		boolean doneFirstSend;
		boolean autoStepGenerator = true;
		/**
		 * measureTickTime counts the ticks of all measures sent so far and is the tick offset
		 * passed to each measure's send calls.
		 */
		long firstSendMicroSeconds, microsPassed, measureTickTime;
		long currentMicroSecondPosition, nextSendMicroSecond;
		long startMicroSecondsPerTick;
		double microSecondsPerTickPerTick;


		// states for continuing the notes in the channels
		LinkedHashMap<Integer, AbsoluteNoteInfo> playingContinueNotes = new LinkedHashMap<>();

		SoftSynthesizer softSynth;
		long safetyMarginLengthMicros = 500000L; // half a second



		/**
		 * When false, measures and measureInfos are replayed in a cycle by measureCounter instead
		 * of calling the generator.
		 */
		boolean useGenerator = true;
		ArrayList<MeasureInfo> measureInfos = new ArrayList<>();
		ArrayList<MusicalScore> measures = new ArrayList<>();
		int measureCounter = 0;


		public SynthState() {
		}
		public void sendToSynth() throws Exception {
			currentMicroSecondPosition = softSynth.getMicrosecondPosition(); //TODO might	 be using something like this to figure out how much to offset events

			// Sends when waiting is off, when the synth clock has reached the due time, or on the
			// first call after a reset; that first call also pins the timeline start to the
			// current clock.
			if (!waitBeforeSend || currentMicroSecondPosition >= nextSendMicroSecond || !doneFirstSend) {
				if (!doneFirstSend) {
					firstSendMicroSeconds = currentMicroSecondPosition;
					doneFirstSend = true;
				}
				MusicalScore cmeasure = null;
				MeasureInfo minfo = null;
				if (useGenerator) {
					cmeasure = musicGenerator.generateMeasure();
					minfo = musicGenerator.getMeasureInfo();

					if (autoStepGenerator) musicGenerator.stepGenerator();
				} else {
					// Modulo wraps the lists so playback loops; an empty list makes it throw
					// ArithmeticException.
					cmeasure = measures.get(measureCounter%measures.size());
					minfo = measureInfos.get(measureCounter%measureInfos.size());
					measureCounter++;
				}
				// Tick lengths ramp linearly from the start tempo to the end tempo. For example,
				// 100 and 50 ticks per second give 10000 and 20000 µs per tick, a change of 10000,
				// which over 100 ticks is a step of 100 µs per tick.
				long startMicroSecondsPerTick = (long)(1000000d/cmeasure.startTicksPerSecond); 
				long nextMicroSecondsPerTick = (long)(1000000d/cmeasure.endTicksPerSecond);
				long microSecondsPerTickPerTick = nextMicroSecondsPerTick - startMicroSecondsPerTick;
				double microSecondsPerTickPerTickPerTick = microSecondsPerTickPerTick/ minfo.ticksPerMeasure;
				// Measure length is the average tick length times the tick count: 10000*100 +
				// 10000*100/2 = 1,500,000 µs in that example.
				long currentMeasureMicroSeconds = (long)(startMicroSecondsPerTick*minfo.ticksPerMeasure + (microSecondsPerTickPerTick*minfo.ticksPerMeasure)/2d);
				// Uses the scheduled timeline rather than the synth clock read above, so measures
				// join end to end however late the call comes.
				currentMicroSecondPosition = firstSendMicroSeconds + microsPassed;
				cmeasure.sendInstrumentChangeMessages(receiver, measureTickTime, currentMicroSecondPosition, startMicroSecondsPerTick);
				cmeasure.sendControlChangeMessages(receiver, measureTickTime, currentMicroSecondPosition, startMicroSecondsPerTick, microSecondsPerTickPerTickPerTick);
				cmeasure.sendPitchBendMessages(receiver, measureTickTime, currentMicroSecondPosition, startMicroSecondsPerTick, microSecondsPerTickPerTickPerTick);
				cmeasure.sendNotesToReceiver(receiver, measureTickTime, currentMicroSecondPosition, startMicroSecondsPerTick, microSecondsPerTickPerTickPerTick, playingContinueNotes);
				measureTickTime += minfo.ticksPerMeasure;

				// Adding the length moves the timeline to this measure's end; with the 500,000 µs
				// margin, the example's next send falls 1,000,000 µs after this measure's start.
				microsPassed += currentMeasureMicroSeconds;
				// The next send is due safetyMarginLengthMicros before this measure ends.
				nextSendMicroSecond = currentMeasureMicroSeconds + currentMicroSecondPosition - safetyMarginLengthMicros;
			}
		}

	}
	SynthState state = new SynthState();

	public void setAutoStepGenerator(boolean b) {
		this.state.autoStepGenerator = b;
	}
	public boolean isOpen() {
		if (state.softSynth != null && state.softSynth.isOpen()) {
			return true;
		}
		return false;
	}

	/**
	 * Always uses the shared default synth, so several players share it; resourceIndex and the two
	 * soundbank names are used only when the synth must be opened.
	 */
	public void open() throws Exception{
		state.softSynth = SoftSynthesizerResource.getDefaultSoftSynthesizer();
		SoftSynthesizerResource softSynthRes = SoftSynthesizerResource.getDefaultSoftSynthesizerResource();
		// Opens the shared synth only if it is closed, then attaches a receiver either way.
		if (!state.softSynth.isOpen()) {
			SoftSynthesizerResource.openSynthesizerWithSoundbankResource(resourceIndex, softSynthRes, sf2_soundbank_resource, dls_soundbank_resource);
		}
		setReceiver(state.softSynth.getReceiver());
	}
	public static void writeToMidiFile(File fname, ArrayList<MusicalScore> measures, ArrayList<MeasureInfo> measureInfos) throws Exception {
		try {
			// resolution is the measure's ticks per quarter note divided by the file's 48, and it
			// scales the tempos; e.g. 96 measure ticks per quarter note gives 2, so 120 bpm is
			// passed as 240.
			int ticksPerQuarterNote = 48;
			Sequence seq = null;
			Track track = null;
			seq = new Sequence(Sequence.PPQ, ticksPerQuarterNote);
			track = seq.createTrack();
			int currentTick = 0;
			for (int mi = 0; mi < measures.size(); ++mi) {
				MusicalScore cmeasure = measures.get(mi);
				cmeasure.increaseTicks(currentTick);
				MeasureInfo minfo = measureInfos.get(mi);
				double resolution = minfo.toTicks(1d, PositionUnit.QUARTER_NOTES)/ticksPerQuarterNote;
				if (Math.abs(minfo.bpm - minfo.bpmTarget) > 0.01d) {
					// A changing tempo gets one tempo event per tick, blended linearly; going from
					// bpm 100 to 140 over 100 ticks gives 120, times resolution, at tick 50.
					for (int i = 0; i < minfo.ticksPerMeasure; ++i) {
						double alpha = (double)i/minfo.ticksPerMeasure;
						int bpmTween = (int)((minfo.bpm*(1d-alpha) + minfo.bpmTarget*alpha)*resolution);
						MidiMessage midmsg = MidiUtils.getSetTempoMessage(bpmTween);
						track.add(new MidiEvent(midmsg, (long)(currentTick+i)));
					}
				}
				// Each constant-tempo measure writes one tempo event at its start.
				if (Math.abs(minfo.bpm - minfo.bpmTarget) <= 0.01d) {
					MidiMessage midmsg = MidiUtils.getSetTempoMessage((int)(minfo.bpm*resolution));
					track.add(new MidiEvent(midmsg, (long)currentTick));
				}
				
				cmeasure.addToTrack(track, currentTick);
				currentTick += minfo.ticksPerMeasure;
			}
	
			int[] supportTypes = MidiSystem.getMidiFileTypes();
			System.out.println("suported types " + Arrays.toString(supportTypes));
			// Uses the first file type the system reports. Exceptions anywhere above are printed,
			// then thrown.
			MidiSystem.write(seq, supportTypes[0], fname);
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	/**
	 * Renders the measures offline through a private SoftSynthesizer into a 44.1 kHz, 16-bit,
	 * stereo WAVE file, with the default soundbank turned off so instruments come from sb.
	 */
	public static void writeToFile(File fname, ArrayList<MusicalScore> measures, ArrayList<MeasureInfo> measureInfos, Soundbank sb) throws Exception {
		SynthState state = new SynthState();
		state.softSynth = new SoftSynthesizer();
		state.useGenerator = false;
		state.measures = measures;
		state.measureInfos = measureInfos;
		javax.sound.sampled.AudioFormat format = new javax.sound.sampled.AudioFormat(44100, 16, 2, true, false);
		HashMap<String, Object> info = new HashMap<String, Object>();
		info.put("load default soundbank", false);
		double totalLength = 0d;
		for (int mi = 0; mi < measures.size(); ++mi) {
			MusicalScore cmeasure = measures.get(mi);
			MeasureInfo minfo = measureInfos.get(mi);
			// Dividing by the slower of the two tick rates bounds each measure's seconds from
			// above; 100 ticks at a slower rate of 50 per second adds 2 s, which is 88,200 frames.
			totalLength += minfo.ticksPerMeasure/Math.min(cmeasure.endTicksPerSecond, cmeasure.startTicksPerSecond);

		}
		long frameLength = (long)(totalLength * format.getFrameRate());

		try {
			AudioInputStream ais = state.softSynth.openStream(format, info);
			// Caps the synth's stream at frameLength frames so that AudioSystem.write finishes.
			AudioInputStream ais2 = new AudioInputStream(ais, format, frameLength);
			state.receiver = state.softSynth.getReceiver();
			state.softSynth.loadAllInstruments(sb);
			state.waitBeforeSend = false;
			// Each call sends the next measure at once on the timeline, and the audio is rendered
			// as write reads the stream; the finally block closes the synth even if writing
			// throws.
			for (int mi = 0; mi < measures.size(); ++mi) {
				state.sendToSynth();
			}
			AudioSystem.write(ais2, AudioFileFormat.Type.WAVE, fname);
		} finally {
			state.softSynth.close();
		}
	}

	ResourceIndex resourceIndex;
	@Override
	public void init(HashMap<String, ReadableObject> objects, ObjectReader reader) throws Exception {
		// Opening on init means the shared synth and the receiver are ready before the first tick.
		open();

	}

	@Override
	public void setProperty(String path, Object newValue) {

	}

	public void play() {
		play_state = PlayerState.PLAYING;
	}

	public void stop() {

		// Clearing doneFirstSend and microsPassed makes the next send restart the timeline at the
		// synth's clock; errors while silencing channels are printed, not thrown, so closing still
		// happens.
		play_state = PlayerState.STOPPED;
		state.microsPassed = 0;
		state.doneFirstSend = false;
		try {
			MidiChannel[] chan = state.softSynth.getChannels();
			for (MidiChannel c : chan) {
				c.allNotesOff();
				c.allSoundOff();
			}
			state.playingContinueNotes.clear();
		} catch(Exception e) {
			e.printStackTrace();
		}
		// Closing drops the receiver, so the next tick() calls open() again.
		if (close_when_stop) {
			state.softSynth.close();
			state.receiver = null;
		}
	}

	/**
	 * Resets the timeline like stop(), but leaves the synth open and leaves notes that are still
	 * sounding untouched.
	 */
	public void pause() {
		play_state = PlayerState.PAUSED;
		state.microsPassed = 0;
		state.doneFirstSend = false;
	}

	public void setMusicGenerator(MusicGenerator generator) {
		state.musicGenerator = generator;
	}

	synchronized void setReceiver(Receiver rec) {
		this.state.receiver = rec;
	}
	synchronized Receiver getReceiver() {
		return state.receiver;
	}

	@Override
	public void tick(TickInfo ti) throws Exception {
		// A null receiver means the player is not yet open or was closed by stop(), so this tick
		// opens it instead of sending. Only PLAYING sends, and timing comes from the synth clock
		// inside SynthState, not from ti.
		if (getReceiver() != null) {
			switch (play_state) {
			case PLAYING:
				sendToSynth(ti);
				break;
			}
		} else {
			open();
		}

	}

	final static long microSecondsPerSecond = 1000000L;


	private void sendToSynth(TickInfo ti) throws Exception {
		state.sendToSynth();
	}




}
