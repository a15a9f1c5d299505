package com.talmerix.nodesystem.nodes.music;

import com.talmerix.music.ChordSet;
import com.talmerix.music.DiatonicChordType;
import com.talmerix.music.ScaleInfo;
import com.talmerix.nodesystem.core.GraphicsNode;

/**
 * A node for a harmonic rhythm. Only its class is named so far (GraphEditor registers its package).
 */
@SuppressWarnings("serial")
public class DefaultHarmonicRythmNode extends GraphicsNode {

	/**
	 * The chords of the given type on each degree of the scale.
	 */
	public static ChordSet buildChordSet(ScaleInfo scale, DiatonicChordType type) {
		return new ChordSet(scale, type.toChordType());
	}
}
