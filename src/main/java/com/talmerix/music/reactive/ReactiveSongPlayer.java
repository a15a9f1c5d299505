/*
 * Plays the loaded reactive song by sending one measure at a time to a software MIDI synthesizer.
 * Each tick in the PLAYING state checks the synthesizer clock. Once the next send time is reached,
 * it runs one song step, takes the next measure from the score generator and sends its timestamped
 * instrument, control and note messages. It then schedules the following send a safety margin
 * before that measure ends. A song and a score generator must both be set before play, since the
 * send path uses them. stop and pause rewind the time base, so the next send starts from the
 * current synthesizer position.
 */
package com.talmerix.music.reactive;

import com.talmerix.gameengine.execution.TickInfo;
import com.talmerix.gameengine.execution.Tickable;
import com.talmerix.music.ControllableScoreGenerator;
import com.talmerix.music.MusicalScore;
import com.talmerix.music.NoteOnOffInfo;
import com.talmerix.music.SoftSynthesizerResource;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.resourcemanager.ResourceIndex;
import com.sun.media.sound.SoftSynthesizer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.sound.midi.Receiver;

public class ReactiveSongPlayer extends DefaultXMLWritableReadableObject implements Tickable {
	public String init_song_resource;
	public String dls_soundbank_resource;
	public String sf2_soundbank_resource;
	public PlayerState play_state = PlayerState.STOPPED;
	public ResourceIndex resourceIndex;
	enum PlayerState {
		PLAYING,
		PAUSED,
		STOPPED
	}
	ReactiveSongPlayerContext context;
	SoftSynthesizer softSynth;
	Receiver receiver;
	private ReactiveSong currentSong;
	private ControllableScoreGenerator scoreGenerator;
	final static long microSecondsPerSecond = 1000000;
	/**
	 * Synthesizer time, in microseconds, at or after which the next measure is sent.
	 */
	long nextSendMicroSecond;
	/**
	 * The same map goes to sendNotesToReceiver on every send, so it carries note state from one
	 * measure to the next.
	 */
	LinkedHashMap<Integer, NoteOnOffInfo> playingContinueNotes = new LinkedHashMap<>();
	/**
	 * Tick position where the next measure starts; stop and pause do not reset it.
	 */
	int measureTickTime;
	/**
	 * Length in microseconds of the measures sent since the first send. Adding it to
	 * firstSendMicroSeconds gives the start time of the next measure.
	 */
	long microsPassed;

	/**
	 * in-micros. The time between the x ms endtime of a measure and the y ms starttime of the next measure
	 * where we start preparing and then sending the next measure (= resting - waking up - executing -
	 * sending until received - until next measure starttime)  
	 */
	long safetyMarginLengthMicros = 500 * 1000;

	/**
	 * Synthesizer position at the first send after play, stop or pause.
	 */
	long firstSendMicroSeconds;
	boolean doneFirstSend =  false;

	/**
	 * Soundbanks are loaded only when the synthesizer is not yet open; an already open synthesizer
	 * is reused as it is.
	 */
	public void open() throws Exception {
		this.softSynth = SoftSynthesizerResource.getDefaultSoftSynthesizer();

		if (!softSynth.isOpen()) {
			SoftSynthesizerResource softSynthResource = SoftSynthesizerResource.getDefaultSoftSynthesizerResource();
			SoftSynthesizerResource.openSynthesizerWithSoundbankResource(resourceIndex, softSynthResource, sf2_soundbank_resource, dls_soundbank_resource);
		}
		setReceiver(this.softSynth.getReceiver());
	}

	@Override
	public void init(HashMap<String, ReadableObject> readableObjectsMap, ObjectReader reader) throws Exception {
		super.init(readableObjectsMap, reader);
		open();
	}

	@Override
	public void setProperty(String property, Object value) {
		if (currentSong != null)  {
			if (currentSong.hasVariable(property)) {
				currentSong.setVariable(property, value);
			}
			else {
				System.out.println(this + " don't know what to do with property " + property + " value: " + value);
			}
		}
	}

	public void play() {
		play_state = PlayerState.PLAYING;
	}

	public void stop() {
		play_state = PlayerState.STOPPED;
		microsPassed = 0;
		doneFirstSend = false;
	}
	
	public void pause() {
		play_state = PlayerState.PAUSED;
		microsPassed = 0;
		doneFirstSend = false;
	}

	public void loadSong(String init_song_resource) throws Exception {
		currentSong = ReactiveSongResource.getReactiveSong(init_song_resource);
		currentSong.reset();
		// A new context is built from the freshly reset song, and the generator already held by
		// the player is attached to it.
		context = currentSong.createContext();
		context.scoreGenerator = this.scoreGenerator;
	}

	public void loadSongFromString(String songString) throws Exception {
		currentSong = ReactiveSongResource.getReactiveSongFromString(songString);
		currentSong.reset();
		context = currentSong.createContext();
		context.scoreGenerator = this.scoreGenerator;
	}

	public ReactiveSong getCurrentSong() {
		return currentSong;
	}

	public void setControllableScoreGenerator(ControllableScoreGenerator scoreGenerator) {
		this.scoreGenerator = scoreGenerator;
		// Works in either order with loadSong, because both paths copy the generator into the
		// context.
		if (context != null) {
			context.scoreGenerator = scoreGenerator;
		}
	}

	synchronized void setReceiver(Receiver receiver) {
		this.receiver = receiver;
	}

	synchronized Receiver getReceiver() {
		return receiver;
	}

	@Override
	public void tick(TickInfo tickInfo) throws Exception {
		// Nothing is sent until open has set a receiver, and only the PLAYING state sends.
		if (getReceiver() != null) {
			switch (play_state) {
			case PLAYING:
				sendToSynth(tickInfo);
				break;
			}
		}
	}


	private void sendToSynth(TickInfo tickInfo) throws Exception {
		long currentMicros = softSynth.getMicrosecondPosition();
		// The first send after play, stop or pause happens at once and anchors the time base at
		// the current synthesizer position.
		if (currentMicros >= nextSendMicroSecond || !doneFirstSend) {
			if (!doneFirstSend) { //always send if we havn't done a single send before
				firstSendMicroSeconds = currentMicros;
				doneFirstSend = true;
			}
			currentSong.execute(context);
			MusicalScore nextScore = scoreGenerator.getNextMeasure();
			// Truncated to whole microseconds. The change from the start tick length to the end
			// tick length is spread evenly over the measure as microSecondTickDeltaPerTick.
			long microSecondsPerTick = (long) (1E06 / nextScore.startTicksPerSecond);
			long microSecondTickDelta = (long) (1E06 / nextScore.endTicksPerSecond) - microSecondsPerTick;
			int measureLength = nextScore.msInfo.measure_length;
			double microSecondTickDeltaPerTick = microSecondTickDelta / (double)measureLength;
			// For example, 500 and 400 ticks per second give 2000 µs per tick and a delta of 500
			// µs. A 1000-tick measure then lasts 1000 * 2000 + 1000 * 500 / 2 = 2,250,000 µs, and
			// the next send falls 1,750,000 µs after that measure's start.
			long measureMicros = measureLength * microSecondsPerTick + (measureLength * microSecondTickDelta / 2); //add 0.5 * deltamicros * measureLength) to include the graduation steps from start to end tick
			long sendStartMicros = firstSendMicroSeconds + microsPassed; 
			nextScore.sendInstrumentChangeMessages(receiver, measureTickTime, sendStartMicros, microSecondsPerTick);
			nextScore.sendControlChangeMessages(receiver, measureTickTime, sendStartMicros, microSecondsPerTick, microSecondTickDeltaPerTick);
			nextScore.sendNotesToReceiver(receiver, measureTickTime, sendStartMicros, microSecondsPerTick, microSecondTickDeltaPerTick, playingContinueNotes);
			measureTickTime += measureLength;
			microsPassed += measureMicros;
			// The next send is due safetyMarginLengthMicros before this measure ends.
			nextSendMicroSecond = measureMicros + sendStartMicros - safetyMarginLengthMicros;
		}
		
	}

	/**
	 * Returns an empty list instead of null when no song is loaded.
	 */
	public Collection<Variable> getAllSongExternalVariables() {
		if (currentSong != null) {
			return currentSong.getAllExternalVariables(); 
		}
		return new ArrayList<Variable>();
	}

}
