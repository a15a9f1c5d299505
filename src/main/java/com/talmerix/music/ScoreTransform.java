package com.talmerix.music;

/**
 * Both methods take the channel, so a transform may act differently per channel.
 */
public interface ScoreTransform {
	// returns true if transform does not alter previous score passed in
	public boolean onlyTransformsMusicSectionInfo(int channel);
	// transforms a score
	public MusicalScore transform(MusicalScore exampleScore, int channel);
}
