/*
 * Renders generated music scores as stacked piano-roll graphics with Java2D. paintUsingInfo is the
 * main layout. It picks channels and a note range from a MusicGeneratorResultPaintInfo, then fills
 * horizontal bands from the top: header, note grid, note velocities, pitch bends and MIDI control
 * data. Each band is split into one column per channel per score, and the method returns the union
 * of what it painted; generateImage uses that union to size its final image.
 * paintCompleteMusicalScore lays out one score across the full 128-note range inside a given width
 * and height. Both layouts share the low-level helpers (paintTangent, paintChessboard,
 * paintBorder, paintAxis, paintPiano), which keep no state and set the Graphics color before each
 * shape.
 */
package com.talmerix.musicgenerator;

import com.talmerix.multimap.LinkedHashSetMultiMap;
import com.talmerix.music.ChannelSemantics;
import com.talmerix.music.MidiInfo;
import com.talmerix.music.MidiInstrument;
import com.talmerix.music.MusicInfo;
import com.talmerix.primitive.Triple;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import javax.imageio.ImageIO;

public class MusicalScorePaintUtils {
	/**
	 * Columns are grouped by channel, with the scores of that channel side by side, and bands
	 * advance currentY downward in a fixed order. The returned rectangle starts as a zero-size
	 * rectangle at the origin, so its width and height measure from (0,0); this is how
	 * generateImage sizes its image.
	 */
	public static Rectangle2D paintUsingInfo(Graphics2D g, ArrayList<MusicalScore> musicalScoreList, ArrayList<MeasureInfo> measureInfoList, MusicGeneratorResultPaintInfo paintInfo) {
		Rectangle2D retval = new Rectangle2D.Double();
		if (musicalScoreList.size() == 0) return retval;
		// A LinkedHashSet keeps first-seen order across the scores, which fixes the left-to-right
		// channel order and drops channels that appear in several scores.
		LinkedHashSet<Integer> usedChannels = new LinkedHashSet<Integer>();
		for (MusicalScore musicalScore : musicalScoreList)
			usedChannels.addAll(musicalScore.getActiveChannels());
		for (ChannelSemantics c : paintInfo.noShowChannels) usedChannels.remove(c.getMidiChannel());
		// A non-empty onlyShowChannels replaces the whole set, so noShowChannels has no effect
		// then, and listed channels get columns even if no score uses them.
		if (paintInfo.onlyShowChannels.length > 0) {
			usedChannels.clear();
			for (ChannelSemantics c : paintInfo.onlyShowChannels)
				usedChannels.add(c.getMidiChannel());
		}
		// With no channels left there is nothing to lay out, and the empty rectangle tells callers
		// not to allocate an image.
		if (usedChannels.size() == 0) return retval;
		int noteRangeStart = paintInfo.noteStart;
		int noteRangeEnd = paintInfo.noteEnd;
		// The compressed range covers the lowest to highest note across all scores, padded with
		// empty rows; e.g. a highest note of 72 with emptyNoteRowsAbove 2 gives noteRangeEnd 74.
		// The seeds 0 and 127 are overwritten by the first score.
		if (paintInfo.compressNoteView) {
			int maxNote = 0, minNote = 127;
			for (MusicalScore musicalScore : musicalScoreList) {
				maxNote = Math.max(musicalScore.getMaxNote(usedChannels) + paintInfo.emptyNoteRowsAbove, maxNote);
				minNote = Math.min(musicalScore.getMinNote(usedChannels) - paintInfo.emptyNoteRowsBelow, minNote);
			}
			noteRangeStart = minNote;
			noteRangeEnd = maxNote;
		}
		// Inclusive row count; e.g. notes 60..71 give 12 rows.
		int noteRange = noteRangeEnd - noteRangeStart + 1;
		// The largest control-function count over every channel and score, so all control panels
		// get the same number of rows and line up across columns.
		int controlRowsPerChannel = 0;
		for (Integer channel : usedChannels) for (MusicalScore musicalScore : musicalScoreList) {
			ControlDataList controlDataList = musicalScore.getControl(channel);
			if (controlDataList != null) controlRowsPerChannel = Math.max(controlRowsPerChannel, controlDataList.getFunctionCount());
		}
		
		FontMetrics fontMetrics = g.getFontMetrics();
		// The bounds of "fy" cover both ascender and descender, giving one full text line height
		// for the header rows.
		Rectangle2D fontCharBounds = fontMetrics.getStringBounds("fy", g);
		
		int headerHeight = 0;
		if (paintInfo.headerVisible) {
			// Each visible header line adds one text height plus 2 pixels of spacing.
			if (paintInfo.headerChannelNameVisible) headerHeight += (int)(fontCharBounds.getHeight() + 2);
			if (paintInfo.headerInstrumentVisible) headerHeight += (int)(fontCharBounds.getHeight() + 2);
		}
		
		if (paintInfo.fillBackground) {
			g.setColor(new Color(paintInfo.backgroundRed, paintInfo.backgroundGreen, paintInfo.backgroundBlue, paintInfo.backgroundAlpha));
			// The fill spans every channel column plus the piano roll, with 100 extra pixels at
			// the bottom for the lower bands.
			g.fillRect(0, 0, usedChannels.size() * musicalScoreList.size() * paintInfo.channelViewWidth + paintInfo.pianoRollWidth, paintInfo.noteRowHeight * noteRange + controlRowsPerChannel * paintInfo.midiControlHeight + paintInfo.noteVelocitiesHeight + headerHeight + 100);
		}
		
		// When the piano roll is visible, the channel columns start just right of it.
		int currentX = paintInfo.pianoRollVisible ? paintInfo.pianoRollWidth : 0;
		int currentY = 0;
		if (paintInfo.pianoRollVisible) {
			// The keyboard starts below the header so its rows line up with the note grid drawn in
			// the next band.
			paintPiano(g, 0, headerHeight, paintInfo.pianoRollWidth, paintInfo.noteRowHeight, noteRangeStart, noteRangeEnd, paintInfo.pianoRollShowOctave);
			retval = retval.createUnion(new Rectangle2D.Double(0, headerHeight, paintInfo.pianoRollWidth, paintInfo.noteRowHeight * noteRange));
		}
		if (paintInfo.headerVisible) {
			g.setColor(Color.black);
			int channeli = 0;
			for (Integer channel : usedChannels) {
				for (int musicalScorei = 0; musicalScorei < musicalScoreList.size(); ++musicalScorei) {
					MusicalScore musicalScore = musicalScoreList.get(musicalScorei);
					
					// Example: pianoRollWidth 50, channelViewWidth 100 and two scores put channel
					// index 1, score 0 at 50 + 0 + 1*100*2 = 250.
					int x = currentX + musicalScorei * paintInfo.channelViewWidth + channeli * paintInfo.channelViewWidth * musicalScoreList.size();
					int y = currentY;
					// Text is drawn at its baseline, so the first line starts one text height
					// down.
					double startY = fontCharBounds.getHeight();
					if (paintInfo.headerChannelNameVisible) {
						// The channel name is drawn once per channel group, but startY still
						// advances for every score so the instrument names stay on the same row.
						if (musicalScorei == 0) g.drawString(MidiInfo.getChannelString(channel), x, (int)(y + startY));
						startY += fontCharBounds.getHeight();
					}
					if (paintInfo.headerInstrumentVisible) {
						MidiInstrument instrument = musicalScore.getMidiInstrument(channel);
						if (instrument != null) g.drawString(MidiInfo.getInstrumentName(instrument), x, (int)(y + startY));
					}
					retval = retval.createUnion(new Rectangle2D.Double(x, y, paintInfo.channelViewWidth, headerHeight));
				}
				++channeli;
			}
			currentY += headerHeight;
		}
		if (paintInfo.notesVisible) {
			int channeli = 0;
			for (Integer channel : usedChannels) {
				for (int musicalScorei = 0; musicalScorei < musicalScoreList.size(); ++musicalScorei) {					
					// Can be null when a score has no notes on this channel; paintNotes and
					// paintNoteVelocities return early on null.
					AbsoluteNoteInfoList noteInfoList = musicalScoreList.get(musicalScorei).get(channel);
					int x = currentX + musicalScorei * paintInfo.channelViewWidth + channeli * paintInfo.channelViewWidth * musicalScoreList.size();
					int y = currentY;
					int currentWidth = paintInfo.channelViewWidth;
					// The background must go first because the notes are painted over it with the
					// same row mapping.
					paintBackground(g, x, y, currentWidth, paintInfo.noteRowHeight, noteRangeStart, noteRangeEnd, measureInfoList.get(musicalScorei));
					paintNotes(g, measureInfoList.get(musicalScorei), noteInfoList, x, y, currentWidth, paintInfo.noteRowHeight, noteRangeStart, noteRangeEnd);					
					retval = retval.createUnion(new Rectangle2D.Double(x, y, currentWidth, noteRange * paintInfo.noteRowHeight));
				}
				++channeli;
			}
			currentY += noteRange * paintInfo.noteRowHeight;
		}
		// Maps each channel to its column-group index in the same order as usedChannels; the
		// control band looks positions up here instead of counting.
		LinkedHashMap<Integer,Integer> channelIndices = new LinkedHashMap<Integer,Integer>();
		{
			int indexCounter = 0;
			for (Integer channel : usedChannels) {
				channelIndices.put(channel, indexCounter);
				++indexCounter;
			}   
		}
		// Velocity panels sit directly under the note grid and share its column x positions, so a
		// note's dot lines up with its bar above.
		if (paintInfo.noteVelocitiesVisible) {
			int channeli = 0;
			for (Integer channel : usedChannels) {
				for (int musicalScorei = 0; musicalScorei < musicalScoreList.size(); ++musicalScorei) {
					AbsoluteNoteInfoList noteInfoList = musicalScoreList.get(musicalScorei).get(channel);
					Rectangle2D.Double noteVelocitiesRect = 
						new Rectangle2D.Double(currentX + channeli * paintInfo.channelViewWidth * musicalScoreList.size() + musicalScorei * paintInfo.channelViewWidth, 
											   currentY, 
											   paintInfo.channelViewWidth, 
											   paintInfo.noteVelocitiesHeight);
					paintNoteVelocities(g, measureInfoList.get(musicalScorei), noteInfoList, channelIndices, noteVelocitiesRect, paintInfo.noteVelocitiesLeftBorder, paintInfo.noteVelocitiesTopBorder, paintInfo.noteVelocitiesRightBorder, paintInfo.noteVelocitiesBottomBorder);
					retval = retval.createUnion(noteVelocitiesRect);
				}
				++channeli;
			}
			currentY += paintInfo.noteVelocitiesHeight;
		}
		if (paintInfo.pitchBendsVisible) {
			int channeli = 0;
			for (Integer channel : usedChannels) {
				for (int musicalScorei = 0; musicalScorei < musicalScoreList.size(); ++musicalScorei) {
					// A missing channel gives null here, and paintPitchBends stops after drawing
					// its grid in that case.
					ChannelMessagesList channelMessagesList = musicalScoreList.get(musicalScorei).channelMessagesMap.get(channel);
					
					Rectangle2D.Double pitchBendsRect = 
						new Rectangle2D.Double(currentX + channeli * paintInfo.channelViewWidth * musicalScoreList.size() + musicalScorei * paintInfo.channelViewWidth, 
											   currentY, 
											   paintInfo.channelViewWidth, 
											   paintInfo.pitchBendsHeight);
					paintPitchBends(g, measureInfoList.get(musicalScorei), channelMessagesList, channelIndices, pitchBendsRect, paintInfo.pitchBendsLeftBorder, paintInfo.pitchBendsTopBorder, paintInfo.pitchBendsRightBorder, paintInfo.pitchBendsBottomBorder);
					retval = retval.createUnion(pitchBendsRect);
				}
				++channeli;
			}
			currentY += paintInfo.pitchBendsHeight;
		}
		// Columns without control data are skipped, so their panels stay blank. This is the last
		// band, so currentY is not advanced.
		if (paintInfo.midiControlVisible) {
			for (Integer channel : usedChannels) for (int musicalScorei = 0; musicalScorei < musicalScoreList.size(); ++musicalScorei) {
				ControlDataList controlDataList = musicalScoreList.get(musicalScorei).getControl(channel);
				if (controlDataList != null) {
					Integer channeli = channelIndices.get(channel);
					int controlCount = controlDataList.getFunctionCount();
					// The 5-pixel drop separates the control panels from the band above; the
					// height uses the shared maximum row count so the bands line up across
					// columns.
					Rectangle2D.Double rect = 
						new Rectangle2D.Double(currentX + channeli * paintInfo.channelViewWidth * musicalScoreList.size() + musicalScorei * paintInfo.channelViewWidth,
											   currentY + 5, 
											   paintInfo.channelViewWidth,
											   paintInfo.midiControlHeight * controlRowsPerChannel);
					paintControlData(g, measureInfoList.get(musicalScorei), controlDataList, controlRowsPerChannel, channelIndices, rect, paintInfo.midiControlLeftBorder, paintInfo.midiControlTopBorder, paintInfo.midiControlRightBorder, paintInfo.midiControlBottomBorder);
					retval = retval.createUnion(rect);
				}
			}
		}
		
		return retval;
	}
	
	
	
	
	
	/**
	 * Draws a checkerboard grid with one column per sixteenth of the measure, then one dot per
	 * note with a stem down to the panel floor. A note's x comes from its on tick and its height
	 * from its on velocity.
	 */
	private static void paintNoteVelocities(Graphics2D g, MeasureInfo measureInfo, AbsoluteNoteInfoList noteInfoList, LinkedHashMap<Integer,Integer> channelIndices, Rectangle2D.Double rect, int leftBorder, int topBorder, int rightBorder, int bottomBorder) {
		double ticksPerMeasure = measureInfo.ticksPerMeasure;
		Color usedColor = new Color(100, 100, 255), darker = usedColor.darker();
		
		// Inner area after removing the four borders; every mark and the label are placed against
		// this rectangle.
		Rectangle2D.Double contentRect = new Rectangle2D.Double(rect.x + leftBorder, rect.y + topBorder, rect.width - leftBorder - rightBorder, rect.height - topBorder - bottomBorder);
		double targetDivisionSize = 30;
		int[] yDivisions = {10, 5, 4, 2, 1};
		// Picks the largest divisor in the list that leaves rows taller than 30 pixels; e.g. a
		// height of 100 fails 10, 5 and 4 (10, 20, 25) and takes 2 (50). The yDivision == 1 test
		// keeps the first divisor that fits.
		int yDivision = 1;
		for (int i = 0; i < yDivisions.length; ++i)
			if (contentRect.height / yDivisions[i] > targetDivisionSize && yDivision == 1) yDivision = yDivisions[i];
		
		// Ticks per sixteenth; dividing the measure by it gives the number of grid columns, e.g.
		// 16 for a measure of sixteen sixteenths.
		double gridMeasureSize = measureInfo.toTicks(1, PositionUnit.SIXTEENTH_NOTES);
		int gridSubDivisions = (int)Math.round(measureInfo.ticksPerMeasure / gridMeasureSize);
		paintChessboard(g, gridSubDivisions, yDivision, contentRect, createGray(210), createGray(220));
		
		String velocityString = "On Velocities";
		int textOffsetX = 5, textOffsetY = -2;
		g.setColor(Color.lightGray);
		// The label is drawn first in light gray one pixel up-left, then in black, giving a drop
		// shadow just above the grid.
		g.drawString(velocityString, (int)contentRect.x - 1 + textOffsetX, (int)contentRect.y - 1 + textOffsetY);
		g.setColor(Color.black);
		g.drawString(velocityString, (int)contentRect.x + 0 + textOffsetX, (int)contentRect.y + 0 + textOffsetY);
		
		
		// Dot size scales with the panel width and is clamped to 3..7 pixels; e.g. width 600 gives
		// 4 and width 300 gives 3 (2 clamped up).
		int note_size = Math.max(3, Math.min((int)(contentRect.width / 150.0), 7));
		int note_offset = note_size/2;
		// The grid and label are drawn even when the channel has no notes, so empty columns still
		// show the panel.
		if (noteInfoList == null) return;
		for (AbsoluteNoteInfo note : noteInfoList) {
			double onrel = note.onTick / ticksPerMeasure;
			// onVelocity is used directly as a fraction of the height: 1 reaches the top edge and
			// 0 the bottom.
			double velrel = note.onVelocity;

			// Example: onTick 960 in a 1920-tick measure gives onrel 0.5, so the dot sits
			// mid-column.
			int x = (int)(onrel * contentRect.width + contentRect.x);
			int y = (int)(contentRect.y + (1 - velrel)* contentRect.height);
			
			g.setColor(usedColor);
			// A lighter dot one pixel up-left under the darker one gives the same shadow effect as
			// the label.
			g.fillOval(x - note_offset - 1, y - note_offset - 1, note_size, note_size);
			g.setColor(darker);
			g.fillOval(x - note_offset, y - note_offset, note_size, note_size);
			g.drawLine(x, y, x, (int)(contentRect.y + contentRect.height));
		}
	}

	/**
	 * Uses the same grid, label and dot style as the velocity panel, but plots pitch-wheel
	 * messages from channelMessagesList. Each message row is read as status, two data bytes and a
	 * tick.
	 */
	private static void paintPitchBends(Graphics2D g, MeasureInfo measureInfo, ChannelMessagesList channelMessagesList, LinkedHashMap<Integer,Integer> channelIndices, Rectangle2D.Double rect, int leftBorder, int topBorder, int rightBorder, int bottomBorder) {
		double ticksPerMeasure = measureInfo.ticksPerMeasure;
		Color usedColor = new Color(100, 100, 255), darker = usedColor.darker();
		
		// Only the top and bottom borders are removed, so points span the full column width.
		Rectangle2D.Double contentRect = new Rectangle2D.Double(rect.x, rect.y + topBorder, rect.width, rect.height - topBorder - bottomBorder);
		double targetDivisionSize = 30;
		int[] yDivisions = {10, 5, 4, 2, 1};
		int yDivision = 1;
		for (int i = 0; i < yDivisions.length; ++i)
			if (contentRect.height / yDivisions[i] > targetDivisionSize && yDivision == 1) yDivision = yDivisions[i];
		
		double gridMeasureSize = measureInfo.toTicks(1, PositionUnit.SIXTEENTH_NOTES);
		int gridSubDivisions = (int)Math.round(measureInfo.ticksPerMeasure / gridMeasureSize);
		paintChessboard(g, gridSubDivisions, yDivision, contentRect, createGray(210), createGray(220));
		
		String velocityString = "Pitch Bends";
		int textOffsetX = 5, textOffsetY = -2;
		g.setColor(Color.lightGray);
		g.drawString(velocityString, (int)contentRect.x - 1 + textOffsetX, (int)contentRect.y - 1 + textOffsetY);
		g.setColor(Color.black);
		g.drawString(velocityString, (int)contentRect.x + 0 + textOffsetX, (int)contentRect.y + 0 + textOffsetY);		
		
		
		int note_size = Math.max(3, Math.min((int)(contentRect.width / 150.0), 7));
		int note_offset = note_size/2;

		if (channelMessagesList == null || channelMessagesList.data == null) return;
		
		for (int[] data : channelMessagesList.data) {
			// pitch wheel only
			if (data[0] != 224) continue;
			
			// data[3] holds the message tick and places the point across the measure like a note's
			// on tick.
			double rel = data[3] / ticksPerMeasure;
			// Joins the two 7-bit data bytes into the 14-bit pitch-wheel value (low byte first)
			// and scales it to 0..1; e.g. the centre value 8192 gives about 0.5, mid panel.
			double pitch = (double)(data[1] + data[2] * 128) / (16384.0 - 1);
			
			int x = (int)(rel * contentRect.width + contentRect.x);
			int y = (int)(contentRect.y + (1 - pitch) * contentRect.height);
			
			g.setColor(usedColor);
			g.fillOval(x - note_offset - 1, y - note_offset - 1, note_size, note_size);
			g.setColor(darker);
			g.fillOval(x - note_offset, y - note_offset, note_size, note_size);
			g.drawLine(x, y, x, (int)(contentRect.y + contentRect.height));
		}		
	}

	/**
	 * Fits one score into width by height, always over the full 128-note range. From top to bottom
	 * it draws the note grid, a velocity strip and the control panels. Column width is the width
	 * left after the piano, split evenly between the active channels.
	 */
	public static void paintCompleteMusicalScore(Graphics2D g, MusicalScore musicalScore, MeasureInfo measureInfo, int width, int height) {
		ArrayList<Integer> usedChannels = musicalScore.getActiveChannels();
		int maxControlRows = 0;
		for (Integer channel : usedChannels) {
			ControlDataList controlDataList = musicalScore.getControl(channel);
			if (controlDataList != null) maxControlRows = Math.max(maxControlRows, controlDataList.getFunctionCount());
		}
		double proportionNotes, proportionControl;
		// With control data, the notes take 0.75 minus 0.05 per control row, floored at 0.65 (one
		// row gives 0.70, two or more give 0.65). Velocities get 0.1 and the control panels get
		// what remains. Without control data the notes get 0.9 and velocities 0.1.
		if (maxControlRows > 0) {
			double val = 0.75 - 0.05 * maxControlRows;
			double cut = Math.max(0.65, val);
			proportionNotes = cut;
			proportionControl = 0.1;
		} else {
			proportionNotes = 0.9;
			proportionControl = 0.1;
		}
		double notesheight = proportionNotes * height;
		double controlheight = proportionControl * height;
		// Piano width is 5% of the notes height, clamped to 20..100; e.g. height 800 without
		// controls gives 720 * 0.05 = 36.
		double pianowidth = Math.max(20, Math.min(100, proportionNotes * height * 0.05));
		double channelwidth = (width - pianowidth) / usedChannels.size();
		LinkedHashMap<Integer,Integer> channelIndices = new LinkedHashMap<Integer,Integer>();
		
		// The Rectangle2D overloads below size each of the 128 rows as floor(height / 128), so the
		// piano, grid and notes share one row mapping.
		paintPiano(g, new Rectangle2D.Double(0, 0, pianowidth, notesheight));
		for (int i = 0; i < usedChannels.size(); ++i) {
			int channel = usedChannels.get(i);
			channelIndices.put(channel, i);
		}
		for (int i = 0; i < usedChannels.size(); ++i) {
			AbsoluteNoteInfoList noteInfoList = musicalScore.get(usedChannels.get(i)); 
			Rectangle2D.Double rect = new Rectangle2D.Double(pianowidth + i * channelwidth, 0, channelwidth, notesheight);
			paintBackground(g, rect, measureInfo);
			paint(g, measureInfo, noteInfoList, rect);
		}
		for (int i = 0; i < usedChannels.size(); ++i) {
			AbsoluteNoteInfoList noteInfoList = musicalScore.get(usedChannels.get(i)); 
			paintNoteVelocities(g, measureInfo, noteInfoList, channelIndices, new Rectangle2D.Double(pianowidth + i * channelwidth, notesheight, channelwidth, controlheight), 10, 10, 10, 10);
		}
		// Control panels get maxControlRows rows so they align across channels; channels without
		// control data leave their panel empty.
		for (Integer channel : usedChannels) {
			ControlDataList controlDataList = musicalScore.getControl(channel);
			if (controlDataList != null) {
				Integer i = channelIndices.get(channel);
				paintControlData(g, measureInfo, controlDataList, maxControlRows, channelIndices, new Rectangle2D.Double(pianowidth + i * channelwidth, notesheight + controlheight, channelwidth, height - controlheight - notesheight), 10, 10, 10, 10);
			}
		}
		
	}
	/**
	 * Style 1 draws a single base-color outline. Style 2 with direction 0 draws two nested base
	 * outlines; any other direction draws an inner base outline with shadow lines on the top-left
	 * edge and inset bottom-right lines. Any other style draws nothing.
	 */
	public static void paintBorder(Graphics g, int x, int y, int w, int h, int style, int direction, Color shadow, Color base, Color surface) {
		switch (style) {
		case 1: // plain outline
			g.setColor(base);
			g.drawRect(x, y, w - 1, h - 1);
			break;
		case 2: // beveled
			g.setColor(base);
			if (direction == 0) {
				g.drawRect(x, y, w - 1, h - 1);
				g.drawRect(x + 1, y + 1, w - 2, h - 2);
			} else {
				g.drawRect(x + 1, y + 1, w - 2, h - 2);
				g.setColor(shadow);
				g.drawLine(x, y, x + w - 1, y); // top
				g.drawLine(x, y, x, y + h - 1); // left
				g.drawLine(x + 2, y + h - 2, x + w - 2, y + h - 2); // bottom
				g.drawLine(x + w - 2, y + 2, x + w - 2, y + h - 2); // right
			}
			break;
		}
	}
	
	/**
	 * Draws the note grid for rows noteStart..noteEnd: alternating row shades, a vertical line per
	 * sixteenth, then a beveled frame around it. The highest note sits in the top row.
	 */
	public static void paintBackground(Graphics g, int x, int y, int w, int rowHeight, int noteStart, int noteEnd, MeasureInfo measureInfo) {
		int startY = y, startX = x;
		int endX = x + w;
		int r = 200, g2 = r, b = r;
		int r2 = 230, g22 = r2, b2 = r2;
		int r3 = 180, g23 = r3, b3 = r3;
		Color c = new Color(r, g2, b), c2 = new Color(r2, g22, b2), c3 = new Color(r3, g23, b3);
		// Inclusive count, matching noteRange in paintUsingInfo so the grid and the notes share
		// the same row positions.
		int rowCount = (noteEnd + 1) - noteStart;
		for (int i = noteStart; i < noteEnd + 1; ++i) {
			// Example with noteStart 60, noteEnd 71, rowHeight 10: rowCount is 12. Note 60 fills
			// y+110..y+120 at the bottom and note 71 fills y..y+10 at the top.
			int currentY = startY + (rowCount - i + noteStart) * rowHeight;
			// The shade follows the parity of the note number, not its white or black key.
			if (i % 2 == 0) {
				g.setColor(c);
			} else {
				g.setColor(c2);
			}
			g.fillRect(startX, currentY - rowHeight, endX - startX, rowHeight);
		}
		
		// One vertical line per sixteenth; the loop needs a positive step to end. E.g. 16 steps
		// across a measure put lines at 0, w/16, 2w/16 and so on.
		double subDivisionUnitTicks = measureInfo.toTicks(1, PositionUnit.SIXTEENTH_NOTES);
		
		double sampleAt = 0;
		g.setColor(c3);
		while (sampleAt < measureInfo.ticksPerMeasure) {
			int currentX = (int)(startX + sampleAt / measureInfo.ticksPerMeasure * w);
			g.drawLine(currentX, startY, currentX, startY + rowHeight * rowCount - 1);
			
			sampleAt += subDivisionUnitTicks;
		}
		
		// The frame is drawn last so it stays on top of the rows and lines.
		Color surface = new Color(120, 120, 255), base = surface.darker().darker(), shadow = base.darker().darker();
		// beveled border, outside direction
		paintBorder(g, startX, startY, endX - startX, rowHeight * rowCount, 2, 1, surface, base, shadow);
	}
	
	/**
	 * Full-range version of the grid: 128 rows, with the row height derived from the rectangle and
	 * note 0 at the bottom.
	 */
	public static void paintBackground(Graphics g, Rectangle2D.Double rect, MeasureInfo measureInfo) {
		// Flooring can leave up to 127 pixels unused at the bottom of the rectangle; e.g. height
		// 700 gives rowHeight 5 and uses 640.
		int rowHeight = (int)Math.floor(rect.height / 128.0);
		int startY = (int)rect.y, startX = (int)rect.x;
		int endX = (int)(rect.width + rect.x);
		int endY = (int)(rect.height + rect.y);
		int r = 200, g2 = r, b = r;
		int r2 = 230, g22 = r2, b2 = r2;
		int r3 = 180, g23 = r3, b3 = r3;
		Color c = new Color(r, g2, b), c2 = new Color(r2, g22, b2), c3 = new Color(r3, g23, b3);
		int rowCount = 128;
		
		for (int i = 0; i < 128; ++i) {
			int currentY = startY + (rowCount - i) * rowHeight;
			if (i % 2 == 0) {
				g.setColor(c);
			} else {
				g.setColor(c2);
			}
			g.fillRect(startX, currentY - rowHeight, endX - startX, rowHeight);
		}
		
		double subDivisionUnitTicks = measureInfo.toTicks(1, PositionUnit.SIXTEENTH_NOTES);
		
		double sampleAt = 0;
		g.setColor(c3);
		while (sampleAt < measureInfo.ticksPerMeasure) {
			double rel = sampleAt / measureInfo.ticksPerMeasure;
			int currentX = (int)(rect.x + rel * rect.width);
			g.drawLine(currentX, startY, currentX, startY + rowHeight * rowCount - 1);
			
			sampleAt += subDivisionUnitTicks;
		}
		
		Color surface = new Color(120, 120, 255), base = surface.darker().darker(), shadow = base.darker().darker();
		// beveled border, outside direction
		paintBorder(g, startX, startY, endX - startX, rowHeight * rowCount, 2, 1, surface, base, shadow);		
	}
	/**
	 * Draws an L-shaped axis pair with arrowheads. The horizontal axis runs along the bottom and
	 * is extended into the right border. The vertical axis runs up from just below the bottom to 2
	 * pixels inside the top border.
	 */
	public static void paintAxis(Graphics g, Rectangle2D.Double rect, int xDivision, int yDivision, double xSize, double ySize, int leftBorder, int topBorder, int rightBorder, int bottomBorder, Color color) {
		double usedXOffset = 0, usedYOffset = 0;
		
		g.setColor(color);
		int y = (int)rect.y, y2 = (int)(rect.y + rect.height), x = (int)rect.x, x2 = (int)(rect.x + rect.width) + rightBorder - 2;
		int yStart = y - topBorder + 2;
		int axisSize = 3;
		// The horizontal line starts 2 pixels left of the vertical axis so the two lines cross at
		// the corner.
		g.drawLine(x-2, y2, x2, y2);
		g.drawLine(x2, y2, x2 - axisSize, y2 - axisSize);
		g.drawLine(x2, y2, x2 - axisSize, y2 + axisSize);
		
		g.drawLine(x, y2 + 2, x, yStart);
		g.drawLine(x, yStart, x - axisSize, yStart + axisSize);
		g.drawLine(x, yStart, x + axisSize, yStart + axisSize);
		
	}	
	
	
	/**
	 * Splits rect vertically into controlCount equal bands, one per control number, in the
	 * multimap's key order. Each band gets a checkerboard, the control's name, one dot per (tick,
	 * value) point and axes. Callers pass the largest function count so the bands align between
	 * channels.
	 */
	public static void paintControlData(Graphics g, MeasureInfo measureInfo, ControlDataList controlDataList, int controlCount, LinkedHashMap<Integer,Integer> channelIndices, Rectangle2D.Double rect, int leftBorder, int topBorder, int rightBorder, int bottomBorder) {
		double ticksPerMeasure = measureInfo.ticksPerMeasure;
		LinkedHashSetMultiMap<Integer, Triple<Integer>> functionMultimap = controlDataList.getFunctionMultimapTriples();
		// If this list has fewer controls than controlCount, the lower bands are left blank.
		double currentY = rect.y, dy = rect.height / controlCount; 
		Color usedColor = new Color(255, 100, 100), darker = usedColor.darker();
		for (Integer control : functionMultimap.keySet()) {
			
			// The top and bottom borders are taken out of each band's height, so the label above
			// the grid sits inside its own band.
			Rectangle2D.Double contentRect = new Rectangle2D.Double(rect.x + leftBorder, topBorder + currentY, rect.width - leftBorder - rightBorder, dy - topBorder - bottomBorder);
			double targetDivisionSize = 30;
			int[] yDivisions = {10, 5, 4, 2, 1};
			int yDivision = 1;
			int xDivision = 1;
			// The same divisor choice is applied to the width for columns; e.g. width 400 gives
			// 400/10 = 40 > 30, so 10 columns.
			for (int i = 0; i < yDivisions.length; ++i) {
				if (contentRect.width / yDivisions[i] > targetDivisionSize && xDivision == 1) xDivision = yDivisions[i];
				if (contentRect.height / yDivisions[i] > targetDivisionSize && yDivision == 1) yDivision = yDivisions[i];
			}			
			
			paintChessboard(g, xDivision, yDivision, contentRect, createGray(210), createGray(220));
			
			String controlString = MidiInfo.getMidiControlString(control);
			int textOffsetX = 5, textOffsetY = -2;
			g.setColor(Color.lightGray);
			g.drawString(controlString, (int)contentRect.x - 1 + textOffsetX, (int)contentRect.y - 1 + textOffsetY);
			g.setColor(Color.black);
			g.drawString(controlString, (int)contentRect.x + 0 + textOffsetX, (int)contentRect.y + 0 + textOffsetY);
			
			int note_size = Math.max(3, Math.min((int)(contentRect.width / 150.0), 7));
			int note_offset = note_size/2;
			for (Triple<Integer> function : functionMultimap.get(control)) {
				// function.second is the tick and function.third the value; the value is scaled by
				// 128, so 127 plots just under the top (about 0.99).
				double currentX = function.second / ticksPerMeasure;
				double value = function.third / 128.0;
				
				int x = (int)(currentX * contentRect.width + contentRect.x);
				int y = (int)(contentRect.y + (1 - value) * contentRect.height);
				
				g.setColor(usedColor);
				g.fillOval(x - note_offset - 1, y - note_offset - 1, note_size, note_size);
				g.setColor(darker);
				g.fillOval(x - note_offset, y - note_offset, note_size, note_size);
			}
			// Moving to the next band before the axes are drawn does not affect them; they use
			// contentRect, which was computed first.
			currentY += dy;
			
			// paint axis
			paintAxis(g, new Rectangle2D.Double(contentRect.x - 1, contentRect.y - 1, contentRect.width, contentRect.height), xDivision, yDivision, 1, 1, leftBorder, topBorder, rightBorder, bottomBorder, Color.lightGray);
			// This black copy is drawn over a light-gray copy shifted one pixel up-left, giving
			// the axes the same shadow as the label.
			paintAxis(g, contentRect, xDivision, yDivision, 1, 1, leftBorder, topBorder, rightBorder, bottomBorder, Color.black);
			
		}
	}
	
	/**
	 * Despite their names, xTileSize and yTileSize are tile counts; each tile is rect size divided
	 * by the count.
	 */
	public static void paintChessboard(Graphics g, int xTileSize, int yTileSize, Rectangle2D.Double rect, Color color1, Color color2) {
		double currentXUnits = rect.width / xTileSize;
		double currentYUnits = rect.height / yTileSize;
		for (int x = 0; x < xTileSize; ++x) {
			int currentX = (int)(x * currentXUnits + rect.x);
			for (int y = 0; y < yTileSize; ++y) {
				int currentY = (int)(y * currentYUnits + rect.y);
				// Colors alternate with the parity of x + y, giving a checkerboard pattern.
				if (x % 2 == 0) {
					if (y % 2 == 0) {
						g.setColor(color1);
					} else {
						g.setColor(color2);
					}
					
				} else {
					if (y % 2 == 0) {
						g.setColor(color2);
					} else {
						g.setColor(color1);
					}
				}
				// Each tile is one pixel larger than its truncated size so rounding leaves no
				// gaps; e.g. width 100 in 3 tiles gives x at 0, 33, 66, each 34 wide.
				g.fillRect(currentX, currentY, (int)currentXUnits + 1, (int)currentYUnits + 1);
			}
		}
	}
	
	/**
	 * Draws a beveled bar: the shadow color on the top and left, the base in the centre, and the
	 * surface color on the bottom and right. Bars 3 pixels high or less get single-pixel lines,
	 * where scaledBorder-thick rectangles would not fit.
	 */
	public static void paintTangent(Graphics g, int x, int y, int w, int h, Color shadow, Color base, Color surface, int scaledBorder) {
		// A bar 0 or 1 pixel high becomes one base line with a shadow pixel at its left end and a
		// surface pixel at its right end.
		if (h < 2) {
			g.setColor(base);
			g.drawLine(x, y, x + w - 1, y);
			g.setColor(shadow);
			g.drawLine(x, y, x, y);
			g.setColor(surface);
			g.drawLine(x + w - 1, y, x + w - 1, y);
		} else if (h == 2) {
			g.setColor(base);
			g.drawLine(x, y + 1, x + w - 1, y + 1);
			g.setColor(shadow);
			g.drawLine(x, y, x + w - 1, y);
			g.drawLine(x, y + 1, x, y + 1);
			g.setColor(surface);
			g.drawLine(x + w - 1, y + 1, x + w - 1, y + 1);
		} else if (h == 3) {
			// three rows: shadow, base, surface
			g.setColor(shadow);
			g.drawLine(x, y, x + w - 1, y);
			g.drawLine(x, y + 1, x, y + 1);
			g.setColor(base);
			g.drawLine(x + 1, y + 1, x + w - 1, y + 1);
			g.setColor(surface);
			g.drawLine(x, y + 2, x + w - 1, y + 2);
			g.drawLine(x + w - 1, y + 1, x + w - 1, y + 1);
		} else {
			g.setColor(shadow);
			g.fillRect(x, y, w, scaledBorder); // top
			g.fillRect(x, y, scaledBorder, h); // left
			g.setColor(base);
			g.fillRect(x + scaledBorder, y + scaledBorder, w - 2 * scaledBorder, h - 2 * scaledBorder); // center
			g.setColor(surface);
			g.fillRect(x, y + h - scaledBorder, w, scaledBorder); // bottom
			g.fillRect(x + w - scaledBorder, y, scaledBorder, h); // right
		}
	}
	
	private static Color createGray(int value) {
		return new Color(value, value, value);
	}

	/**
	 * Draws a vertical keyboard for noteStart..noteEnd using the same row mapping as
	 * paintBackground. An optional strip of octave numbers on the left is rowHeight wide.
	 */
	public static void paintPiano(Graphics g, int x, int y, int w, int rowHeight, int noteStart, int noteEnd, boolean drawOctaveNumbers) {
		int octaveOffset = rowHeight;
		Font originalFont = g.getFont();
		Font octaveFont = originalFont.deriveFont((float)(rowHeight * 1.5));
		// The keys move right by one row height but keep width w, so with octave numbers the
		// drawing reaches x + rowHeight + w.
		if (drawOctaveNumbers) x += octaveOffset;
		
		// gray key colors
		Color blackFill = createGray(50), blackEdge = createGray(20), blackShadow = createGray(0),
			  whiteFill  = createGray(255), whiteEdge  = createGray(240), whiteShadow = createGray(150);
		// The pitch classes listed in MusicInfo.majorAbsSteps are treated as white keys; all other
		// classes are black keys.
		boolean[] absSteps = new boolean[12];
		for (int i = 0; i < MusicInfo.majorAbsSteps.length; ++i) absSteps[MusicInfo.majorAbsSteps[i]] = true;
		
		// Bevel thickness is 20% of the row height and at least 1 pixel; e.g. rowHeight 10 gives
		// 2.
		int scaledBorder = Math.max(1, (int)Math.round(rowHeight * 0.2));
		int halfRowHeight = (int)Math.round(rowHeight * 0.5);
		
		int startX = x, startY = y;
		int endX = x + w;
		int rowCount = noteEnd + 1 - noteStart;
		// Pass 0 draws the white keys and pass 1 the black keys over them; in one pass, a later
		// white key would cover a black key.
		for (int iteration = 0; iteration < 2; ++iteration) {
			for (int i = noteStart; i < noteEnd + 1; ++i) {
				// Same mapping as paintBackground: the highest note is in the top row and each row
				// ends at currentY.
				int currentY = (rowCount - i + noteStart) * rowHeight + startY;
				boolean isWhite = absSteps[i % absSteps.length];
				// Note 0 has no lower neighbour; the guard also avoids a negative index, since -1
				// % 12 is -1 in Java.
				boolean hasBlackAbove = !absSteps[(i + 1) % absSteps.length], hasBlackBelow = (i > 0 ) ? !absSteps[(i - 1) % absSteps.length] : false;
				if (isWhite && iteration == 0) {
					int extraHeight = 0, yExtraStart = 0;
					// A white key grows half a row up into a black neighbour above and the other
					// half down into one below, so white keys tile without gaps under the shorter
					// black keys. E.g. rowHeight 10 with black on both sides gives a key 20 high
					// starting 5 above its row.
					if (hasBlackAbove) {
						extraHeight = halfRowHeight;
						yExtraStart = -halfRowHeight;
					}
					if (hasBlackBelow) {
						extraHeight += (rowHeight - halfRowHeight);
					}
					paintTangent(g, startX, currentY - rowHeight + yExtraStart, endX - startX, rowHeight + extraHeight, whiteFill, whiteEdge, whiteShadow, scaledBorder);
				} else if (!isWhite && iteration == 1) {
					// Black keys are 60% of the keyboard width, so the white keys show to their
					// right.
					paintTangent(g, startX, currentY - rowHeight, (int)(0.6 * (endX - startX)), rowHeight, blackFill, blackEdge, blackShadow, scaledBorder);
				}
				if (i % 12 == 0 && drawOctaveNumbers) {
					// Numbering puts note 60 in octave 4 (60 / 12 - 1); note 0 gets -1.
					int octaveNumber = i / 12 - 1;
					g.setColor(Color.black);
					g.setFont(octaveFont);
					g.drawString(octaveNumber + "", startX - octaveOffset, currentY);
					g.setFont(originalFont);
				}
			}
		}
	}
	
	/**
	 * Full-range keyboard over 128 rows with the height derived from the rectangle, and no octave
	 * numbers. It matches the Rectangle2D paintBackground and paint.
	 */
	public static void paintPiano(Graphics g, Rectangle2D.Double rect) {
		// gray key colors
		Color blackFill = createGray(50), blackEdge = createGray(20), blackShadow = createGray(0),
			  whiteFill  = createGray(255), whiteEdge  = createGray(240), whiteShadow = createGray(150);
		boolean[] absSteps = new boolean[12];
		for (int i = 0; i < MusicInfo.majorAbsSteps.length; ++i) absSteps[MusicInfo.majorAbsSteps[i]] = true;
		
		int rowHeight = (int)Math.floor(rect.height / 128.0);
		int scaledBorder = Math.max(1, (int)Math.round(rowHeight * 0.2));
		int halfRowHeight = (int)Math.round(rowHeight * 0.5);
		
		int startY = (int)rect.y, startX = (int)rect.x;
		int endX = (int)(rect.width + rect.x);
		for (int iteration = 0; iteration < 2; ++iteration) {
			for (int i = 0; i < 128; ++i) {
				// Row bottoms run from startY + 128 * rowHeight for note 0 up to startY +
				// rowHeight for note 127.
				int currentY = (128 - i) * rowHeight + startY;
				boolean isWhite = absSteps[i % absSteps.length];
				boolean hasBlackAbove = !absSteps[(i + 1) % absSteps.length], hasBlackBelow = (i > 0 ) ? !absSteps[(i - 1) % absSteps.length] : false;
				if (isWhite && iteration == 0) {
					int extraHeight = 0, yExtraStart = 0;
					if (hasBlackAbove) {
						extraHeight = halfRowHeight;
						yExtraStart = -halfRowHeight;
					}
					if (hasBlackBelow) {
						extraHeight += (rowHeight - halfRowHeight);
					}
					paintTangent(g, startX, currentY - rowHeight + yExtraStart, endX - startX, rowHeight + extraHeight, whiteFill, whiteEdge, whiteShadow, scaledBorder);
				} else if (!isWhite && iteration == 1) {
					paintTangent(g, startX, currentY - rowHeight, (int)(0.6 * (endX - startX)), rowHeight, blackFill, blackEdge, blackShadow, scaledBorder);
				}
			}
		}
	}
	
	/**
	 * Draws each note as a beveled bar from its on tick to its off tick, on the full 128-row
	 * mapping. Any continue mode other than the two switched ones keeps the green bar.
	 */
	public static void paint(Graphics g, MeasureInfo measureInfo, AbsoluteNoteInfoList noteInfoList, Rectangle2D.Double rect) {
		double ticksPerMeasure = measureInfo.ticksPerMeasure;
		// note colors per continue mode
		Color green1 = Color.GREEN, green2 = green1.darker().darker(), green3 = green2.darker().darker();
		Color[] green = {green1, green2, green3};
		Color yellow1 = Color.YELLOW, yellow2 = yellow1.darker().darker(), yellow3 = yellow2.darker().darker();
		Color[] yellow = {yellow1, yellow2, yellow3};
		Color red1 = Color.RED, red2 = red1.darker().darker(), red3 = red2.darker().darker();
		Color[] red = {red1, red2, red3};
		
		// The same floored row height as the Rectangle2D paintBackground and paintPiano, so bars
		// line up with those rows.
		int rowHeight = (int)Math.floor(rect.height / 128.0);
		int scaledBorder = (int)Math.round(rowHeight * 0.25);
		
		for (AbsoluteNoteInfo noteInfo : noteInfoList) {
			Color colors[]  = green;
			
			switch (noteInfo.continueMode) {
			case NO_CONTINUE_NOTE:
				break;
			case CREATE_OR_CONTINUE:
				colors = yellow;
				break;
			case SEND_OFF:
				colors = red;
				break;
			}
			
			double onrel = noteInfo.onTick / ticksPerMeasure;
			double offrel = noteInfo.offTick / ticksPerMeasure;
			double notesize = noteInfo.note / 128.0;

			int startX = (int)(onrel * rect.width + rect.x);
			int endX = (int)(offrel * rect.width + rect.x);
			
			// The y value counts down from the top: note 127 gets row 0 and note 0 the lowest row.
			paintTangent(g, startX, (128 - noteInfo.note) * rowHeight - rowHeight, endX - startX, rowHeight, colors[0], colors[1], colors[2], scaledBorder);
		}
		
	}
	
	/**
	 * Variant used by paintUsingInfo for a limited note range. The endX parameter receives the
	 * column width (callers pass channelViewWidth), and bar positions are measured from startX.
	 */
	public static void paintNotes(Graphics g, MeasureInfo measureInfo, AbsoluteNoteInfoList noteInfoList, int startX, int startY, int endX, int rowHeight, int noteStart, int noteEnd) {
		if (noteInfoList == null) return;
		double ticksPerMeasure = measureInfo.ticksPerMeasure;
		// note colors per continue mode
		Color green1 = Color.GREEN, green2 = green1.darker().darker(), green3 = green2.darker().darker();
		Color[] green = {green1, green2, green3};
		Color yellow1 = Color.YELLOW, yellow2 = yellow1.darker().darker(), yellow3 = yellow2.darker().darker();
		Color[] yellow = {yellow1, yellow2, yellow3};
		Color red1 = Color.RED, red2 = red1.darker().darker(), red3 = red2.darker().darker();
		Color[] red = {red1, red2, red3};
		
		int scaledBorder = (int)Math.round(rowHeight * 0.25);
		
		// Must match the rowCount used by paintBackground for the same range, or the bars would
		// drift from their grid rows.
		int noteRange = noteEnd - noteStart + 1;
		
		for (AbsoluteNoteInfo noteInfo : noteInfoList) {
			Color colors[]  = green;
			
			switch (noteInfo.continueMode) {
			case NO_CONTINUE_NOTE:
				break;
			case CREATE_OR_CONTINUE:
				colors = yellow;
				break;
			case SEND_OFF:
				colors = red;
				break;
			}
			
			double onrel = noteInfo.onTick / ticksPerMeasure;
			double offrel = noteInfo.offTick / ticksPerMeasure;
			double notesize = noteInfo.note / (double)noteRange;

			// Example: onTick 480 and offTick 960 in a 1920-tick measure with width 200 give a bar
			// from startX + 50 to startX + 100.
			int x1from0 = (int)(onrel * endX + startX);
			int x2from0 = (int)(offrel * endX + startX);
			
			// With noteStart 60, noteEnd 71 and rowHeight 10, note 71 lands at startY and note 60
			// at startY + 110, the same rows as paintBackground.
			paintTangent(g, x1from0, startY + (noteRange - noteInfo.note + noteStart) * rowHeight - rowHeight, x2from0 - x1from0, rowHeight, colors[0], colors[1], colors[2], scaledBorder);
		}
		
	}
	
	/**
	 * Paints twice: first on a 10x10 scratch image only to get the layout bounds, then on a new
	 * image exactly that size. If nothing is laid out, the scratch image is returned.
	 */
	public static BufferedImage generateImage(MusicGeneratorResultPaintInfo paintInfo, ArrayList<MeasureInfo> measureInfo, ArrayList<MusicalScore> musicalScore) {
		BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = image.createGraphics();
		Rectangle2D bounds = MusicalScorePaintUtils.paintUsingInfo(g2, musicalScore, measureInfo, paintInfo);
		// The bounds start at the origin, so their width and height cover everything painted; ceil
		// avoids cutting off fractional edges.
		if (bounds.getWidth() > 0 && bounds.getHeight() > 0) {
			image = new BufferedImage((int)Math.ceil(bounds.getWidth()), (int)Math.ceil(bounds.getHeight()), BufferedImage.TYPE_INT_ARGB);
			g2 = image.createGraphics();
			MusicalScorePaintUtils.paintUsingInfo(g2, musicalScore, measureInfo, paintInfo);
		}
		
		return image;
	}
	
	/**
	 * Demo: generates two consecutive measures and paints them side by side with most bands on. It
	 * measures the layout on an 800x600 image, then repaints at the measured size and writes a
	 * PNG.
	 */
	public static void main(String[] args) throws Exception {
		BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_ARGB);		
		Graphics2D g = image.createGraphics();
		
		MusicGeneratorImpl gen = new MusicGeneratorImpl();
		DiatonicHarmonicRythm dhr = new DiatonicHarmonicRythm();
		dhr.baseNoteIndices = new int[4];
		dhr.baseNoteIndices[1] = 2;
		dhr.baseNoteIndices[2] = 3;
		dhr.baseNoteIndices[3] = 4;
		dhr.lengths = new double[4];		
		dhr.lengths[0] = 1;
		dhr.lengths[1] = 1;
		dhr.lengths[2] = 1;
		dhr.lengths[3] = 1;

		MusicalScore mus1 = gen.generateMeasure();
		MeasureInfo md1 = gen.getMeasureInfo();
		// Advancing the generator between the two calls makes the second score the next measure,
		// not a repeat of the first.
		gen.stepGenerator();
		MusicalScore mus2 = gen.generateMeasure();
		MeasureInfo md2 = gen.getMeasureInfo();
		
		MusicGeneratorResultPaintInfo paint = new MusicGeneratorResultPaintInfo();
		paint.compressNoteView = true;
		paint.noteVelocitiesVisible = true;
		paint.midiControlVisible = true;
		paint.headerVisible = true;
		paint.pianoRollVisible = true;
		paint.notesVisible = true;
		paint.fillBackground = false;
		
		ArrayList<MusicalScore> musicalScoreList = new ArrayList<MusicalScore>();
		musicalScoreList.add(mus1);
		musicalScoreList.add(mus2);
		ArrayList<MeasureInfo> measureInfoList = new ArrayList<MeasureInfo>();
		measureInfoList.add(md1);
		measureInfoList.add(md2);
		
		Rectangle2D bounds = MusicalScorePaintUtils.paintUsingInfo(g, musicalScoreList, measureInfoList, paint);
		if (bounds.getWidth() > 0 && bounds.getHeight() > 0) {
			image = new BufferedImage((int)Math.ceil(bounds.getWidth()), (int)Math.ceil(bounds.getHeight()), BufferedImage.TYPE_INT_ARGB);
			g = image.createGraphics();
			MusicalScorePaintUtils.paintUsingInfo(g, musicalScoreList, measureInfoList, paint);
			// The file is written only when the layout is non-empty; the Temp directory must exist
			// for the write to succeed.
			ImageIO.write(image, "png", new File("Temp/test.png"));
		}
		
	}
}
