package com.talmerix.specialeffect;

/**
 * Stand-in for the engine's sound player lookup (not in this tree): one shared player.
 */
public class SFXPlayerUtils {
	static SFXPlayer defaultPlayer = new SFXPlayer();

	public static SFXPlayer getFirstDefaultSFXPlayer() {
		return defaultPlayer;
	}
}
