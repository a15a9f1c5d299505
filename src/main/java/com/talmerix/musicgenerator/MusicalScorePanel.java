/*
 * Swing panel that asks its generator for a measure the first time it paints, then draws that
 * score with its measure info. generateNewMeasure replaces both; the caller must repaint to show
 * the result.
 */
package com.talmerix.musicgenerator;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

public class MusicalScorePanel extends JPanel{
	MusicGeneratorImpl musicGenerator;
	MusicalScore currentScore;
	
	MeasureInfo currentMeasureInfo;
	
	enum NotePaintMode{
		PIANO_ROLL,NOTE_PAPER
	}
	
	public MusicalScorePanel(MusicGeneratorImpl musicGenerator){
		this.musicGenerator = musicGenerator;
	}
	
	public void paint(Graphics painter){
		super.paint(painter);
		// The first paint triggers generation. If the generator returns null, a short message is
		// drawn instead.
		if(this.currentScore==null){
			generateNewMeasure();
		}
		if(currentScore!=null){
			MusicalScorePaintUtils.paintCompleteMusicalScore((Graphics2D)painter, currentScore, currentMeasureInfo, this.getWidth(), this.getHeight());
		}
		else{
			painter.drawString("Measure was null", 10, 10);
		}
	}
	
	
	public void generateNewMeasure(){
		currentScore = musicGenerator.generateMeasure();
		// Read after generateMeasure, so the info is taken from the same generation step as the
		// score.
		currentMeasureInfo = musicGenerator.getMeasureInfo();
	}
}
