package com.talmerix.particleengine;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;

/**
 * A type of 2D particle. Only its class is named so far (GraphEditor registers its package).
 */
@SuppressWarnings("serial")
public class ParticleType2D extends DefaultXMLWritableReadableObject {
}
