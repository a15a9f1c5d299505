/*
 * Two scale modes, CUSTOM and PREDEFINED.
 */
package com.talmerix.musicgenerator;

public enum ScaleMode {
	CUSTOM, PREDEFINED;
}
