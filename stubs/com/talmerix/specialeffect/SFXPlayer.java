package com.talmerix.specialeffect;

import java.util.ArrayList;

/**
 * Stand-in for the engine's sound effect player (not in this tree): it plays nothing and records
 * the names it was asked to play, in order.
 */
public class SFXPlayer {
	public ArrayList<String> played = new ArrayList<String>();

	public void playSFXAtListenerPosition(String sfxName, double volume, double pitch, double speed, SFXPlayerUser user) {
		played.add(sfxName);
	}
}
