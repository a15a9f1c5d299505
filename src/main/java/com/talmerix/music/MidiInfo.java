package com.talmerix.music;

import com.talmerix.utils.StringUtils;

/**
 * Readable names for MIDI channels, instruments and controllers.
 */
public class MidiInfo
{
	/**
	 * Example: 9 gives "Channel 10 (percussion)". A channel no role uses gives only its number.
	 */
	public static String getChannelString( int channel )
	{
		for (ChannelSemantics semantics : ChannelSemantics.values())
		{
			if (semantics.getMidiChannel() == channel)
				return "Channel " + (channel + 1) + " (" + StringUtils.constantToNormalString(semantics.name()) + ")";
		}
		return "Channel " + (channel + 1);
	}

	/**
	 * Example: ACOUSTIC_GRAND_PIANO gives "acoustic grand piano".
	 */
	public static String getInstrumentName( MidiInstrument instrument )
	{
		return StringUtils.constantToNormalString(instrument.name());
	}

	public static int getInstrumentIndex( MidiInstrument instrument )
	{
		return instrument.getPatch();
	}

	/**
	 * The controllers the generators set, by the names of their properties; "CC n" otherwise.
	 */
	public static String getMidiControlString( int control )
	{
		switch (control)
		{
			case 5: return "portamento time";
			case 7: return "volume";
			case 10: return "pan";
			case 65: return "portamento";
			case 71: return "resonance";
			case 72: return "release time";
			case 73: return "attack time";
			case 74: return "cutoff frequency";
			case 75: return "decay time";
			case 76: return "vibrato rate";
			case 77: return "vibrato depth";
			case 78: return "vibrato delay";
			case 91: return "reverb send";
			case 92: return "tremolo depth";
			case 93: return "chorus send";
			default: return "CC " + control;
		}
	}
}
