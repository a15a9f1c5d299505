package com.talmerix.nodesystem.nodes.music;

import com.talmerix.music.DottedNoteSplitStrategy;
import com.talmerix.music.NoteLengthSemantics;
import com.talmerix.music.NoteSplitStrategy;

/**
 * One split zone of the reactive player: notes of noteType that lie in measureLocation (read in
 * measureLocationUnit) are split with the given strategies and likelihood.
 */
public class SplitZone {
	public NoteLengthSemantics noteType;
	public NoteSplitStrategy splitStrategy;
	public DottedNoteSplitStrategy dottedSplitStrategy;
	public double likelihood;
	public double[] measureLocation;
	public NoteLengthSemantics measureLocationUnit;
	public double[] keepTimes;
	public int[] keepPattern;

	public SplitZone(NoteLengthSemantics noteType, NoteSplitStrategy splitStrategy, DottedNoteSplitStrategy dottedSplitStrategy, double likelihood,
			double[] measureLocation, NoteLengthSemantics measureLocationUnit, double[] keepTimes, int[] keepPattern) {
		this.noteType = noteType;
		this.splitStrategy = splitStrategy;
		this.dottedSplitStrategy = dottedSplitStrategy;
		this.likelihood = likelihood;
		this.measureLocation = measureLocation;
		this.measureLocationUnit = measureLocationUnit;
		this.keepTimes = keepTimes;
		this.keepPattern = keepPattern;
	}
}
