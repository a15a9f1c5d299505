/*
 * Contract for producers that build a named MusicalScore for a channel from section info.
 */
package com.talmerix.music;

public interface ScoreGenerator {
	public String getMusicalScoreName();
	public MusicalScore getMusicalScore(int channel, MusicSectionInfo musicSectionInfo);
}
