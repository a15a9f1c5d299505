/*
 * Lists the two modes, DIATONIC and ABSOLUTE.
 */
package com.talmerix.musicgenerator;

public enum HarmonicRythmMode {
	DIATONIC, ABSOLUTE
}
