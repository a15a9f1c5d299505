/*
 * Shared state handed to actions, events and reactions: the song, its variables by name, and the
 * score generator.
 */
package com.talmerix.music.reactive;

import com.talmerix.music.ControllableScoreGenerator;

import java.util.LinkedHashMap;

public class ReactiveSongPlayerContext {
	public ControllableScoreGenerator scoreGenerator;
	public ReactiveSong song;
	public LinkedHashMap<String, Variable> variables = new LinkedHashMap<>();
}
