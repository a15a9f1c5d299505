/*
 * Holds the display settings for painting a generated measure: which sections are visible, their
 * sizes and borders, the background colour, and the channel and control filters. The static pfa
 * links labels to field names under group names, and every instance returns that one shared table.
 * Fields not linked there, such as borders, background and header flags, have no label.
 */
package com.talmerix.musicgenerator;

import com.talmerix.music.ChannelSemantics;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;

import java.util.LinkedHashMap;

public class MusicGeneratorResultPaintInfo extends DefaultXMLWritableReadableObject {

	
	/**
	 * In each addAssociation call, the second argument names a public field of this class and the
	 * third names its group.
	 */
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	static {
		pfa.addAssociation("Piano Visible", "pianoRollVisible", "Piano");
		pfa.addAssociation("Piano Width", "pianoRollWidth", "Piano");
		pfa.addAssociation("Piano Show Octave", "pianoRollShowOctave", "Piano");

		pfa.addAssociation("Notes Visible", "notesVisible", "Notes");
		pfa.addAssociation("Compress Note View", "compressNoteView", "Notes");
		pfa.addAssociation("Note Row Height", "noteRowHeight", "Notes");
		pfa.addAssociation("Channel View Width", "channelViewWidth", "Notes");

		pfa.addAssociation("Control Visible", "midiControlVisible", "Control");
		
		pfa.addAssociation("Pitch Bend Visible", "pitchBendsVisible", "Control");
		
		pfa.addAssociation("No Show Channels", "noShowChannels", "Channel View");
		pfa.addAssociation("Only Show Channels", "onlyShowChannels", "Channel View");


		pfa.addAssociation("No Show Controls", "noShowControls", "Control View");
		pfa.addAssociation("Only Show Controls", "onlyShowControls", "Control View");
	}

	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		return pfa;
	}

	public int measureNumber = 0;
	public LinkedHashMap<String, Object> generatorProperties = new LinkedHashMap<>();
	
	public boolean fillBackground = false;
	/**
	 * Background colour as red, green, blue and alpha, all 255 by default.
	 */
	public int backgroundRed = 255;
	public int backgroundGreen = 255;
	public int backgroundBlue = 255;
	public int backgroundAlpha = 255;

	/**
	 * The filters start as empty arrays rather than null.
	 */
	public ChannelSemantics[] noShowChannels = new ChannelSemantics[0], onlyShowChannels =  new ChannelSemantics[0];
	public ChannelSemantics[] noShowControls = new ChannelSemantics[0], onlyShowControls =  new ChannelSemantics[0];

	public boolean pianoRollVisible = true;
	public int pianoRollWidth = 40;
	public boolean pianoRollShowOctave = true;

	public int noteRowHeight = 5;
	public int channelViewWidth = 200;
	public boolean notesVisible = true;
	public boolean compressNoteView = true;
	public int emptyNoteRowsAbove = 1;
	public int emptyNoteRowsBelow = 1;
	/**
	 * noteStart and noteEnd default to the full MIDI note range, 0 to 127.
	 */
	public int noteStart = 0;
	public int noteEnd = 127;

	public boolean midiControlVisible = true;
	public int midiControlHeight = 100;
	public int midiControlLeftBorder = 10;
	public int midiControlTopBorder = 15;
	public int midiControlRightBorder = 10;
	public int midiControlBottomBorder = 10;


	/**
	 * The velocity section is hidden by default, and none of its fields has a label in pfa.
	 */
	public boolean noteVelocitiesVisible = false;
	public int noteVelocitiesHeight = 70;
	public int noteVelocitiesLeftBorder = 10;
	public int noteVelocitiesTopBorder = 15;
	public int noteVelocitiesRightBorder = 10;
	public int noteVelocitiesBottomBorder = 10;

	/**
	 * Pitch bends are hidden by default; only their visibility has a label in pfa.
	 */
	public boolean pitchBendsVisible = false;
	public int pitchBendsHeight = 70;
	public int pitchBendsLeftBorder = 10;
	public int pitchBendsTopBorder = 15;
	public int pitchBendsRightBorder = 10;
	public int pitchBendsBottomBorder = 10;

	public boolean headerVisible = true;
	public boolean headerChannelNameVisible = true;
	public boolean headerInstrumentVisible = true;



}
